// Stand-in for AndroidTagView's obfuscated co.lujun.androidtagview.c.c (TagView.OnTagClickListener),
// library not served.
package co.lujun.androidtagview.c;

public interface c {

    /** a tag was long-pressed */
    void a(int position, String text);

    /** a tag was dragged while selected */
    void b(int position);

    /** a tag was tapped */
    void c(int position, String text);

    /** a tag's cross was tapped */
    void d(int position, String text);
}
