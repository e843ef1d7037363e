// Stand-in for WhatsNew (io.github.tonnyl.whatsnew, not served), under the short names the app calls: one item of the list (WhatsNewItem).
package k.a.c.a.h;

public class a {
    public final String title;
    public final CharSequence content;
    public final int imageRes;

    public a(String title, CharSequence content, int imageRes) {
        this.title = title;
        this.content = content;
        this.imageRes = imageRes;
    }
}
