package competent.groove.feetport.utils.dialog;

import competent.groove.feetport.utils.callback.IntCallback;

/**
 * The state sheet's row callback under the name that the task list uses: the clicked row's
 * position arrives in onClicked.
 */
public abstract class MoveStateBottomSheetCallback implements IntCallback {

    public abstract void onClicked(int position);

    // The task list also overrides onMapped, with an empty body; the sheet reports only clicks.
    public void onMapped(int position) {
    }

    @Override
    public final void onIntResult(int value) {
        onClicked(value);
    }
}
