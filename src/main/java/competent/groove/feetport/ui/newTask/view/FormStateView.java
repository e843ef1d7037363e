package competent.groove.feetport.ui.newTask.view;

import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.ui.base.MvpView;

import java.util.List;

public interface FormStateView extends MvpView {
    /**
     * Receives form state settings to display.
     */
    void showFormStates(List<? extends FormStateSettings> list);

    /** Reload the shown stage's tasks; the stage screens name it in three ways. */
    default void onStagesRefreshed() {
        onRefreshRequested();
    }

    default void onRefreshRequested() {
        onDataRefresh();
    }

    default void onDataRefresh() {
    }

    /** Colour the stage tabs, see-through or solid; named in three ways too. */
    default void updateTabTheme(boolean transparent) {
        applyTabTheme(transparent);
    }

    default void applyTabTheme(boolean transparent) {
        applyTabColours(transparent);
    }

    default void applyTabColours(boolean transparent) {
    }
}
