/*
 * Reads the ids of the app's pinned launcher shortcuts through ShortcutManager on API 26 and
 * above. When the launcher cannot pin shortcuts or none are pinned, the result is an empty list.
 * Any exception is printed and swallowed, and the caller gets whatever ids were collected before
 * the failure. The ids keep the order in which getPinnedShortcuts returns the shortcuts.
 */
package competent.groove.feetport.ui.dashboard.shortcuts;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PinnedShortcuts {
    @TargetApi(26)
    public static final ArrayList<String> getPinnedShortcutIds(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<String> shortcutsList = new ArrayList<>();

        try {
            ShortcutManager shortcutManager = (ShortcutManager)context.getSystemService(ShortcutManager.class);
            // When the launcher cannot pin shortcuts, no ids are read and the empty list is
            // returned.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                ArrayList<String> list = new ArrayList<>();

                List<ShortcutInfo> shortcuts = shortcutManager.getPinnedShortcuts();
                Intrinsics.checkNotNullExpressionValue(shortcuts, "shortcutManager.pinnedShortcuts");
                if(!shortcuts.isEmpty()) {
                    // The isEmpty check guarantees at least one element, so the do-while never
                    // reads index 0 of an empty list. With 3 shortcuts, lastIndex is 2 and the
                    // loop visits 0, 1 and 2.
                    int lastIndex = shortcuts.size() - 1;
                    if (lastIndex >= 0) {
                        int nextIndex = 0;

                        do {
                            int i = nextIndex++;
                            timber.log.Timber.d(Intrinsics.stringPlus("getListOfPinnedShortcuts id ", shortcuts.get(i).getId()));
                            shortcutsList.add(shortcuts.get(i).getId());
                        } while(nextIndex <= lastIndex);

                        return shortcutsList;
                    }
                }
            }
        } catch (Exception e) {
            // If a failure happens partway through, the ids already added stay in shortcutsList
            // and are returned below.
            e.printStackTrace();
        }

        return shortcutsList;
    }
}
