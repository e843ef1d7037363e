package competent.groove.feetport.utils.taptargets;

/**
 * Has a package-private constructor and declares no members of its own.
 */
public final class CustomTapTargetListener implements com.getkeepsafe.taptargetview.TapTargetSequence.Listener {

    CustomTapTargetListener() {
    }
}
