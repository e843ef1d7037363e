package competent.groove.feetport.ui.reminders.presenter;

import android.content.Context;

import dagger.internal.Factory;

public final class RemindersListPresenterFactory implements Factory<RemindersListPresenter> {

  /**
   * Builds the presenter directly. dataManager stays unset until field injection runs.
   */
  public static RemindersListPresenter newInstance( Context context) {
    return new RemindersListPresenter( context);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public RemindersListPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds RemindersListPresenter through RemindersListPresenterFactory.newInstance");
  }
}
