/*
 * A TapTargetSequence.Listener whose finish, step and cancel callbacks all do nothing; its
 * package-private constructor limits creation to this package.
 */
package competent.groove.feetport.utils.taptargets;

public final class CustomTapTargetListener implements com.getkeepsafe.taptargetview.TapTargetSequence.Listener {

    CustomTapTargetListener() {
    }

    @Override
    public void onSequenceFinish() {
    }

    @Override
    public void onSequenceStep(com.getkeepsafe.taptargetview.TapTarget lastTarget, boolean targetClicked) {
    }

    @Override
    public void onSequenceCanceled(com.getkeepsafe.taptargetview.TapTarget lastTarget) {
    }
}
