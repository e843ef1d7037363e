package competent.groove.feetport.ui.dynamicform.followup.presenter;

import competent.groove.feetport.data.db.DataManager;

// Factory for FollowUpPresenter
public final class FollowUpPresenterFactory implements dagger.internal.Factory<FollowUpPresenter> {
  /**
   * Builds a new FollowUpPresenter on every call; no instance is cached.
   */
  public static FollowUpPresenter create(DataManager mDataManager) {
    return new FollowUpPresenter(mDataManager);
  }

  /** No providers are held here: the component calls create with its own arguments. */
  @Override
  public FollowUpPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds FollowUpPresenter through FollowUpPresenterFactory.create");
  }
}
