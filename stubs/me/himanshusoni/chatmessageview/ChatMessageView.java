// Stand-in for ChatMessageView's me.himanshusoni.chatmessageview.ChatMessageView (library not served):
// a layout drawn as a rounded chat bubble round its content.
package me.himanshusoni.chatmessageview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ChatMessageView extends RelativeLayout {

    public ChatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xFFEEEEEE);
        bubble.setStroke(Math.round(density), 0xFFBDBDBD);
        bubble.setCornerRadius(12 * density);
        setBackground(bubble);
        int pad = Math.round(8 * density);
        setPadding(pad, pad, pad, pad);
    }
}
