package competent.groove.feetport.ui.dynamicform.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.feetport.bsnl.sfas.salesport.R;

public final class DispatchFragment_ViewBinding implements Unbinder {
    public DispatchFragment_ViewBinding(DispatchFragment fragment, View view) {
        fragment.recyclerview = c.d(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        fragment.text_total = c.d(view, R.id.text_total, "field 'text_total'", TextView.class);
        fragment.rel_bottomLayout = c.d(view, R.id.rel_bottomLayout, "field 'rel_bottomLayout'", RelativeLayout.class);
    }
}
