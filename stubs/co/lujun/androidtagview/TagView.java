// Stand-in for AndroidTagView's co.lujun.androidtagview.TagView, library not served: only its
// OnTagClickListener, as TagContainerLayout shows each tag as a plain text label.
package co.lujun.androidtagview;

public final class TagView {
    private TagView() {
    }

    public interface OnTagClickListener {

        /** a tag was long-pressed */
        void onTagLongClick(int position, String text);

        /** a tag's cross was tapped */
        void onTagCrossClick(int position);

        /** a tag was tapped */
        void onTagClick(int position, String text);

        /** a tag was dragged while selected */
        void onSelectedTagDrag(int position, String text);
    }
}
