// Stand-in for MaterialIntroView (co.mobiwise.materialintro, not served), under the short names the app calls: builds and shows a hint over a view (MaterialIntroView.Builder).
// The hint darkens the screen, shows its text and closes on a tap; each usage id is shown once
// (remembered in the preferences "material_intro_preferences").
package i.a.a.i.a;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class f {
    private final Activity activity;
    private String infoText;
    private View target;
    private String usageId;
    private i.a.a.d.d listener;
    private i.a.a.f.c gravity = i.a.a.f.c.CENTER;
    private int delayMillis;
    private boolean dismissOnTouch;

    public f(Activity activity) {
        this.activity = activity;
    }

    /** dismissOnTouch(dismiss) */
    public f b(boolean dismiss) {
        dismissOnTouch = dismiss;
        return this;
    }

    /** enableDotAnimation(enable): no animation here. */
    public f c(boolean enable) {
        return this;
    }

    /** enableFadeAnimation(enable): no animation here. */
    public f d(boolean enable) {
        return this;
    }

    /** enableIcon(enable): no icon here. */
    public f e(boolean enable) {
        return this;
    }

    /** performClick(perform): the target is not clicked here. */
    public f f(boolean perform) {
        return this;
    }

    /** setDelayMillis(millis) */
    public f g(int millis) {
        delayMillis = millis;
        return this;
    }

    /** setFocusGravity(gravity) */
    public f h(i.a.a.f.c gravity) {
        this.gravity = gravity;
        return this;
    }

    /** setFocusType(focus): the whole screen is darkened here. */
    public f i(i.a.a.f.b focus) {
        return this;
    }

    /** setInfoText(text) */
    public f j(String text) {
        infoText = text;
        return this;
    }

    /** setListener(listener) */
    public f k(i.a.a.d.d listener) {
        this.listener = listener;
        return this;
    }

    /** setShape(shape): no lit shape is drawn here. */
    public f l(i.a.a.f.f shape) {
        return this;
    }

    /** setTarget(view) */
    public f m(View target) {
        this.target = target;
        return this;
    }

    /** setUsageId(id) */
    public f n(String id) {
        usageId = id;
        return this;
    }

    /** show(): the hint view, or null when this usage id was shown before. */
    public View o() {
        SharedPreferences shown = activity.getSharedPreferences("material_intro_preferences", Activity.MODE_PRIVATE);
        if (target == null || shown.getBoolean(usageId, false)) return null;
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(0xb0, 0, 0, 0));
        TextView text = new TextView(activity);
        text.setText(infoText);
        text.setTextColor(Color.WHITE);
        text.setPadding(48, 48, 48, 48);
        int side = gravity == i.a.a.f.c.LEFT ? Gravity.START : gravity == i.a.a.f.c.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        overlay.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, side | Gravity.CENTER_VERTICAL));
        overlay.setOnClickListener(v -> {
            if (!dismissOnTouch) return;
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            shown.edit().putBoolean(usageId, true).apply();
            if (listener != null) listener.a(usageId);
        });
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && !activity.isFinishing()) content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }, delayMillis);
        return overlay;
    }
}
