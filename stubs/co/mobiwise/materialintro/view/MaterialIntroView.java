// Stand-in for MaterialIntroView (co.mobiwise.materialintro, not served): builds and shows a hint over a view (MaterialIntroView.Builder);
// the hint is a plain overlay here, not a MaterialIntroView.
// The hint darkens the screen, shows its text and closes on a tap; each usage id is shown once
// (remembered in the preferences "material_intro_preferences").
package co.mobiwise.materialintro.view;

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

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

public class MaterialIntroView {
    public static class Builder {
        private final Activity activity;
        private String infoText;
        private View target;
        private String usageId;
        private MaterialIntroListener listener;
        private FocusGravity gravity = FocusGravity.CENTER;
        private int delayMillis;
        private boolean dismissOnTouch;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            dismissOnTouch = dismiss;
            return this;
        }

        /** No animation here. */
        public Builder enableDotAnimation(boolean enable) {
            return this;
        }

        /** No animation here. */
        public Builder enableFadeAnimation(boolean enable) {
            return this;
        }

        /** No icon here. */
        public Builder enableIcon(boolean enable) {
            return this;
        }

        /** The target is not clicked here. */
        public Builder performClick(boolean perform) {
            return this;
        }

        public Builder setDelayMillis(int millis) {
            delayMillis = millis;
            return this;
        }

        public Builder setFocusGravity(FocusGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        /** The whole screen is darkened here. */
        public Builder setFocusType(Focus focus) {
            return this;
        }

        public Builder setInfoText(String text) {
            infoText = text;
            return this;
        }

        public Builder setListener(MaterialIntroListener listener) {
            this.listener = listener;
            return this;
        }

        /** No lit shape is drawn here. */
        public Builder setShape(ShapeType shape) {
            return this;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setUsageId(String id) {
            usageId = id;
            return this;
        }

        /** The hint view, or null when this usage id was shown before. */
        public View show() {
            SharedPreferences shown = activity.getSharedPreferences("material_intro_preferences", Activity.MODE_PRIVATE);
            if (target == null || shown.getBoolean(usageId, false)) return null;
            FrameLayout overlay = new FrameLayout(activity);
            overlay.setBackgroundColor(Color.argb(0xb0, 0, 0, 0));
            TextView text = new TextView(activity);
            text.setText(infoText);
            text.setTextColor(Color.WHITE);
            text.setPadding(48, 48, 48, 48);
            int side = gravity == FocusGravity.LEFT ? Gravity.START : gravity == FocusGravity.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
            overlay.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, side | Gravity.CENTER_VERTICAL));
            overlay.setOnClickListener(v -> {
                if (!dismissOnTouch) return;
                ((ViewGroup) overlay.getParent()).removeView(overlay);
                shown.edit().putBoolean(usageId, true).apply();
                if (listener != null) listener.onUserClicked(usageId);
            });
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content != null && !activity.isFinishing()) content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }, delayMillis);
            return overlay;
        }
    }
}
