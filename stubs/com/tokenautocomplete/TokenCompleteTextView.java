// Stand-in for TokenAutoComplete's com.tokenautocomplete.TokenCompleteTextView (library not served):
// text typed and ended with a comma or picked from the suggestions becomes a token object, shown as
// the view its subclass makes for it.
package com.tokenautocomplete;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

public abstract class TokenCompleteTextView<T> extends MultiAutoCompleteTextView {

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(new CommaTokenizer());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                tokenize(text);
            }
        });
    }

    /** defaultObject: the token object for the text typed */
    public abstract T y(String completionText);

    /** getViewForObject */
    public abstract View B(T object);

    // Each comma-ended run of text that is not a token yet becomes one.
    private void tokenize(Editable text) {
        int start = 0;
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            start = Math.max(start, text.getSpanEnd(span));
        }
        int comma = text.toString().indexOf(',', start);
        if (comma < 0) {
            return;
        }
        String typed = text.subSequence(start, comma).toString().trim();
        if (typed.isEmpty()) {
            return;
        }
        T object = y(typed);
        View view = B(object);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()));
        Bitmap image = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(image));
        text.setSpan(new ImageSpan(getContext(), image), start, comma + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
