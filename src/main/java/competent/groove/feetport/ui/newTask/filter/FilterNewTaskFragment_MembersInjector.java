package competent.groove.feetport.ui.newTask.filter;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterMvpPresenter;

/**
 * Sets FilterNewTaskFragment's injected fields for the component code.
 */
public final class FilterNewTaskFragment_MembersInjector {
    public static void injectFormData(FilterNewTaskFragment instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMPresenter(FilterNewTaskFragment instance, TaskFilterMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
