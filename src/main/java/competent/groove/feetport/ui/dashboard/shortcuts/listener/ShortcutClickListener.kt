package competent.groove.feetport.ui.dashboard.shortcuts.listener

/**
 * A tap on a home shortcut: the module key and a title (for createShortcut, the key to pin).
 */
interface ShortcutClickListener {
    fun onShortcutClick(module: String, title: String)

    /** ShortcutAdapter reports taps under this name. */
    fun onShortcutAction(module: String, title: String) = onShortcutClick(module, title)
}
