/*
 * A ViewPager that, when its height is not fixed by the parent, sizes itself to its tallest page
 * plus any decor views at the top or bottom plus vertical padding. onMeasure measures the
 * children, keeps the results in fields and builds an exact height spec for ViewPager.onMeasure. A
 * parent that sends an EXACTLY height spec gets normal ViewPager sizing.
 */
package competent.groove.feetport.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DynamicHeightViewPager extends ViewPager {

    /**
     * maxChildHeight and decorHeight carry the measured heights between passes; widthSpec keeps
     * the current width spec for measureChildHeight.
     */
    private int maxChildHeight;
    private int widthSpec;
    private int decorHeight;

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The child gets the pager's width spec minus its horizontal padding and an UNSPECIFIED
     * height, so the result is its natural height.
     */
    private int measureChildHeight(View view) {
        int childWidthSpec =
                ViewPager.getChildMeasureSpec(
                        widthSpec, getPaddingLeft() + getPaddingRight(), view.getLayoutParams().width);
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(childWidthSpec, spec);
        return view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        widthSpec = widthMeasureSpec;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // Once a nonzero height is stored, later passes reuse it and decorHeight without
            // measuring again. A zero result, for example when there are no pages yet, makes the
            // next pass measure again.
            if (maxChildHeight == 0) {
                /* Child heights are measured only once */
                decorHeight = 0;
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = getChildAt(i);
                    ViewPager.LayoutParams childLayoutParams = (ViewPager.LayoutParams) childView.getLayoutParams();
                    if (childLayoutParams != null) {
                        if (childLayoutParams.isDecor) {
                            final int vgravity = childLayoutParams.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                            // Only decor views at the top or bottom stack above or below the
                            // pages, so only they add to the height.
                            boolean consumeVertical = vgravity == Gravity.TOP || vgravity == Gravity.BOTTOM;
                            if (consumeVertical) {
                                decorHeight += measureChildHeight(childView);
                            }
                        } else {
                            int h = measureChildHeight(childView);
                            if (h > maxChildHeight) maxChildHeight = h;
                        }
                    }
                }
            }

            // For example, a tallest page of 300 px, a 48 px top decor and 8 px of padding above
            // and below give an exact height of 364 px.
            heightSpec =
                    MeasureSpec.makeMeasureSpec(
                            maxChildHeight + decorHeight + getPaddingBottom() + getPaddingTop(),
                            MeasureSpec.EXACTLY);
        } else {
            heightSpec = heightMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
