// Stand-in for WhatsNew (io.github.tonnyl.whatsnew, not served), under the short names the app calls: when the dialog shows (PresentationOption): always, once per app version, or never.
package k.a.c.a.i;

public enum b {
    DEBUG, IF_NEEDED, NEVER
}
