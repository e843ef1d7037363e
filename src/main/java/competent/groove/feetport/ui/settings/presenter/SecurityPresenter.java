package competent.groove.feetport.ui.settings.presenter;

import android.content.Context;

import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;

import java.io.File;

/**
 * Presenter of the security screen. "Clear data" empties the app's cache folders: the HTTP cache,
 * copies made for upload and temporary downloads. The database, settings and queued work stay.
 */
public class SecurityPresenter extends BasePresenter<MvpView> {

    public void clearData(Context context) {
        long freed = deleteChildren(context.getCacheDir());
        freed += deleteChildren(context.getExternalCacheDir());
        if (getView() != null) {
            getView().showError("Cleared " + (freed / 1024) + " KB of cached data");
        }
    }

    /** Deletes everything inside dir (not dir itself) and returns the bytes removed. */
    private long deleteChildren(File dir) {
        long freed = 0;
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                freed += deleteChildren(child);
            } else {
                freed += child.length();
            }
            if (!child.delete() && child.isFile()) {
                freed -= child.length();
            }
        }
        return freed;
    }
}
