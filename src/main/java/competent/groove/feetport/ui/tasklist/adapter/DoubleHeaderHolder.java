package competent.groove.feetport.ui.tasklist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * Sticky header holder with seven labels (audio, image, signature, collection, complex, video and
 * text), filled by DoubleHeaderHolder_ViewBinding.
 */
public final class DoubleHeaderHolder extends SectioningAdapter.HeaderViewHolder {

    @BindView(R.id.audio)
    public TextView text_audio;

    @BindView(R.id.image)
    public TextView text_image;

    @BindView(R.id.signature)
    public TextView text_signature;

    @BindView(R.id.collection)
    public TextView text_collection;

    @BindView(R.id.complex)
    public TextView text_complex;

    @BindView(R.id.video)
    public TextView text_video;

    @BindView(R.id.text)
    public TextView text_textall;

    public DoubleHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
