package competent.groove.feetport.ui.newTask.view;

import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.ui.base.MvpView;

import java.util.List;

public interface FormStateView extends MvpView {
    /**
     * Receives form state settings to display.
     */
    void showFormStates(List<? extends FormStateSettings> list);
}
