package competent.groove.feetport.ui.tasklist.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Task row holder, filled by MyViewHolder_ViewBinding.
 */
public final class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.start_btn)
    public Button btn_start;

    @BindView(R.id.return_btn)
    public Button btn_return;

    @BindView(R.id.action_btn)
    public Button btn_action;

    @BindView(R.id.wrapperLayout)
    public LinearLayout wrapperLayout;

    @BindView(R.id.lnr_layout_icons)
    public LinearLayout iconsLayout;

    @BindView(R.id.priority1)
    public TextView priority1;

    @BindView(R.id.priority2)
    public TextView priority2;

    @BindView(R.id.priority3)
    public TextView priority3;

    @BindView(R.id.assign_time)
    public TextView assign_time;

    @BindView(R.id.text_ic_queue)
    public TextView text_queue;

    @BindView(R.id.cardview1)
    public CardView cardview;

    @BindView(R.id.ic_state)
    public ImageView ic_state;

    @BindView(R.id.ic_task_priority)
    public MaterialIconView task_priority;

    public MyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
