package competent.groove.feetport.ui.dynamicform.followup.presenter;

import competent.groove.feetport.data.db.DataManager;

// Factory for PreviousPresenter
public final class PreviousPresenterFactory implements dagger.internal.Factory<PreviousPresenter> {
  /**
   * Returns a new PreviousPresenter per call, wired only with the DataManager.
   */
  public static PreviousPresenter create(DataManager mDataManager) {
    return new PreviousPresenter(mDataManager);
  }

  /** No providers are held here: the component calls create with its own arguments. */
  @Override
  public PreviousPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds PreviousPresenter through PreviousPresenterFactory.create");
  }
}
