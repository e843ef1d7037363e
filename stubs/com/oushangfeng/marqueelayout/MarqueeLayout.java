// Stand-in for MarqueeLayout's com.oushangfeng.marqueelayout.MarqueeLayout (library not served):
// shows the adapter's items one at a time, each scrolling up in turn.
package com.oushangfeng.marqueelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class MarqueeLayout extends ViewFlipper {

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(500);
        return a;
    }

    public <T> void setAdapter(MarqueeLayoutAdapter<T> adapter) {
        stopFlipping();
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.items.size(); i++) {
            View view = inflater.inflate(adapter.getItemLayoutId(), this, false);
            adapter.initView(view, i, adapter.items.get(i));
            addView(view);
        }
    }

    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
