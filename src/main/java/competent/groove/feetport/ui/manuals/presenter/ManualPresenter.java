/*
 * Supplies the manuals screens with three stored folder prefixes, each read through its own
 * preferences call, and with the file modules of a task from the data manager. Nothing is cached
 * here: every getter goes to its manager again on each call.
 */
package competent.groove.feetport.ui.manuals.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FileModules;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ManualPresenter extends BasePresenter<Object> {

  private DataManager dataManager;

  private PrefsDataManager prefsDataManager;

  /**
   * Keeps only the data and preference managers, and every argument must be non-null.
   */
  @Inject
  public ManualPresenter(Context context, DataManager mDataManager,
                         PrefsDataManager mPrefsManager) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
    Intrinsics.checkNotNullParameter(mPrefsManager, "mPrefsManager");
    this.dataManager = mDataManager;
    this.prefsDataManager = mPrefsManager;
  }

  /**
   * Each getStoredValue method returns "" when the preferences call throws, so callers see an
   * empty string instead of an exception.
   */
  // The last folder opened in each picker: pictures, videos and docs.
  public final String getPicturePrefix() {
    return getStoredValueOne();
  }

  public final String getVideosPrefix() {
    return getStoredValueTwo();
  }

  public final String getDocsPrefix() {
    return getStoredValueThree();
  }

  /**
   * Backs getPicturePrefix by reading getStoredSetting.
   */
  public final String getStoredValueOne() {
    String str;
    try {
      str = prefsDataManager.getStoredSetting();
    } catch (Exception e) {
      e.printStackTrace();
      str = "";
    }
    return str;
  }

  /**
   * Backs getVideosPrefix by reading getFolderPath.
   */
  public final String getStoredValueTwo() {
    String str;
    try {
      str = prefsDataManager.getFolderPath();
    } catch (Exception e) {
      e.printStackTrace();
      str = "";
    }
    return str;
  }

  /**
   * Backs getDocsPrefix by reading getStoredValue.
   */
  public final String getStoredValueThree() {
    String str;
    try {
      str = prefsDataManager.getStoredValue();
    } catch (Exception e) {
      e.printStackTrace();
      str = "";
    }
    return str;
  }

  /**
   * Passes taskUnqId straight to the data manager; unlike the prefix getters, any exception
   * reaches the caller.
   */
  public final ArrayList<FileModules> getFileModules(String taskUnqId) {
    return dataManager.getFileModules(taskUnqId);
  }
}
