package competent.groove.feetport.ui.dashboard.shortcuts.model;

/**
 * One home shortcut: its module key and whether the company and role allow it.
 */
public class ShortcutModels {
    private final String key;
    private final boolean allowed;

    public ShortcutModels(String key, boolean allowed) {
        this.key = key;
        this.allowed = allowed;
    }

    public String getKey() {
        return key;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
