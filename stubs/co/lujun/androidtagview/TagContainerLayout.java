// Stand-in for AndroidTagView's co.lujun.androidtagview.TagContainerLayout (library not served).
// Shows each tag as a rounded text label, laid out in rows that wrap.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TagContainerLayout extends ViewGroup {

    private boolean tagViewClickable, tagViewSelectable;
    private int tagBorderColor = 0xFF888888, tagBackgroundColor = 0xFFDDDDDD, tagTextColor = 0xFF000000;
    private int backgroundColor, borderColor, theme;
    private int tagVerticalPadding = 8, tagHorizontalPadding = 16;
    private float tagTextSize = 30f;
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextColor(tagTextColor);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
        tag.setPadding(tagHorizontalPadding, tagVerticalPadding, tagHorizontalPadding, tagVerticalPadding);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(tagBackgroundColor);
        shape.setStroke(2, tagBorderColor);
        shape.setCornerRadius(tagTextSize);
        tag.setBackground(shape);
        tag.setOnClickListener(v -> {
            if (tagViewClickable && listener != null) {
                listener.onTagClick(indexOfChild(v), text);
            }
        });
        tag.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onTagLongClick(indexOfChild(v), text);
            }
            return listener != null;
        });
        addView(tag);
    }

    public void removeAllTags() {
        removeAllViews();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), gap = tagHorizontalPadding / 2;
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (bounded && x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, gap = tagHorizontalPadding / 2, x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    private void paintBox() {
        GradientDrawable box = new GradientDrawable();
        box.setColor(backgroundColor);
        box.setStroke(2, borderColor);
        setBackground(box);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        paintBox();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBorderColor(int color) {
        borderColor = color;
        paintBox();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public boolean getIsTagViewClickable() {
        return tagViewClickable;
    }

    public void setIsTagViewClickable(boolean clickable) {
        tagViewClickable = clickable;
    }

    public boolean getIsTagViewSelectable() {
        return tagViewSelectable;
    }

    public void setIsTagViewSelectable(boolean selectable) {
        tagViewSelectable = selectable;
    }

    public int getTagBorderColor() {
        return tagBorderColor;
    }

    public void setTagBorderColor(int color) {
        tagBorderColor = color;
    }

    public int getTagBackgroundColor() {
        return tagBackgroundColor;
    }

    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
    }

    public int getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(int color) {
        tagTextColor = color;
    }

    /** The colour theme; -1 keeps the colours set here. */
    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getTagVerticalPadding() {
        return tagVerticalPadding;
    }

    public void setTagVerticalPadding(int padding) {
        tagVerticalPadding = padding;
    }

    public int getTagHorizontalPadding() {
        return tagHorizontalPadding;
    }

    public void setTagHorizontalPadding(int padding) {
        tagHorizontalPadding = padding;
    }

    public float getTagTextSize() {
        return tagTextSize;
    }

    public void setTagTextSize(float size) {
        tagTextSize = size;
    }
}
