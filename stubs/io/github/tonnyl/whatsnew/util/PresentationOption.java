// Stand-in for WhatsNew (io.github.tonnyl.whatsnew, not served): when the dialog shows (PresentationOption): always, once per app version, or never.
package io.github.tonnyl.whatsnew.util;

public enum PresentationOption {
    DEBUG, IF_NEEDED, NEVER
}
