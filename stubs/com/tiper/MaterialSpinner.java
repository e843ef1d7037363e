// Stand-in for material-spinner's com.tiper.MaterialSpinner (library not served): a plain Spinner that
// reports selections through the library's listener type.
package com.tiper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public class MaterialSpinner extends Spinner {

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner parent, View view, int position, long id);

        void onNothingSelected(MaterialSpinner parent);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(MaterialSpinner.this, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(MaterialSpinner.this);
            }
        });
    }
}
