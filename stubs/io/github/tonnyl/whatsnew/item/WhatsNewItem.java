// Stand-in for WhatsNew (io.github.tonnyl.whatsnew, not served): one item of the list (WhatsNewItem).
package io.github.tonnyl.whatsnew.item;

public class WhatsNewItem {
    public final String title;
    public final CharSequence content;
    public final int imageRes;

    public WhatsNewItem(String title, CharSequence content, int imageRes) {
        this.title = title;
        this.content = content;
        this.imageRes = imageRes;
    }
}
