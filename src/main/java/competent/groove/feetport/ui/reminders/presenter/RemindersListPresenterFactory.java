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
}
