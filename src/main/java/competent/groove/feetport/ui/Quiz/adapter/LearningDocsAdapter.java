/*
 * Displays a list of learning documents for a quiz in a RecyclerView, one inflated row per
 * document. updateItems swaps in the document list and the click listener and then redraws;
 * onBindViewHolder fills each row with an icon picked from the document type, its title and
 * description, an optional reading time and a second icon shown for valid documents. Tapping a row
 * reports its position to the listener, read when the tap happens.
 */
package competent.groove.feetport.ui.Quiz.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.Quiz.listener.ItemSelectionListener;
import competent.groove.feetport.ui.Quiz.model.QuizLearningModel;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public final class LearningDocsAdapter extends RecyclerView.Adapter<LearningDocsAdapter.MyViewHolder> {
    /**
     * Starts as an empty list, so getItemCount reports 0 until updateItems is called.
     */
    private List<QuizLearningModel> models = new ArrayList<>();
    private ItemSelectionListener clickListener;
    /**
     * Set on every bind, so it always refers to the holder being filled at that moment.
     */
    private MyViewHolder currentViewHolder;

    public LearningDocsAdapter(Context context, Activity activity) {
    }

    /**
     * The caller's list is kept as given, not copied. With a null list, the logging line throws
     * after both fields are assigned; the exception is caught, notifyDataSetChanged is skipped and
     * getItemCount reports 0.
     */
    public final void updateItems(ModifyThemeColour modifyThemeColour, List<QuizLearningModel> arrayList, ItemSelectionListener clickListener) {
        try {
            this.models = arrayList;
            this.clickListener = clickListener;
            timber.log.Timber.d("modelArrayList " + arrayList.size());
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ItemSelectionListener getClickListener() {
        return clickListener;
    }

    public final class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ic_icon)
        public MaterialIconView ic_icon;

        @BindView(R.id.ic_icon1)
        public MaterialIconView ic_icon1;

        @BindView(R.id.text_title)
        public TextView text_title;

        @BindView(R.id.text_time)
        public TextView text_time;

        @BindView(R.id.wrapper_layout)
        public LinearLayout wrapper_layout;

        @BindView(R.id.text_description)
        public TextView text_description;

        /**
         * itemView is the field set by the super call, so binding has to come after it.
         */
        public MyViewHolder(View itemView1) {
            super(itemView1);
            ButterKnife.bind(this, itemView);
        }

        public final MaterialIconView getIc_icon() {
            return ic_icon;
        }

        public final MaterialIconView getIc_icon1() {
            return ic_icon1;
        }

        public final TextView getText_description() {
            return text_description;
        }

        public final TextView getText_time() {
            return text_time;
        }

        public final TextView getText_title() {
            return text_title;
        }

        public final LinearLayout getWrapper_layout() {
            return wrapper_layout;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, @SuppressLint("RecyclerView") int position) {
        try {
            // The holder is stored first because every step below reaches the views through this
            // field.
            this.currentViewHolder = myViewHolder;
            // Each step runs in its own try, so an error in one, such as a null type, leaves the
            // later steps of the row running.
            try {
                // Type is matched without regard to case. For any other type a generic file icon
                // is shown.
                if ("pdf".equalsIgnoreCase(models.get(position).getType())) {
                    currentViewHolder.getIc_icon().setIcon(MaterialDrawableBuilder.IconValue.FILE_PDF);
                } else if ("link".equalsIgnoreCase(models.get(position).getType())) {
                    currentViewHolder.getIc_icon().setIcon(MaterialDrawableBuilder.IconValue.LINK);
                } else if ("video".equalsIgnoreCase(models.get(position).getType())) {
                    currentViewHolder.getIc_icon().setIcon(MaterialDrawableBuilder.IconValue.VIDEO);
                } else {
                    currentViewHolder.getIc_icon().setIcon(MaterialDrawableBuilder.IconValue.FILE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                currentViewHolder.getText_title().setText(models.get(position).getTitle());
                currentViewHolder.getText_description().setText(models.get(position).getDescription());
                // The time is shown only when subType matches "time_spent", case ignored, and it
                // shows the raw timeToRead number, so 90 gives "90". Otherwise the view is hidden,
                // so no value is left over from a recycled row.
                if ("time_spent".equalsIgnoreCase(models.get(position).getSubType())) {
                    currentViewHolder.getText_time().setText("" + models.get(position).getTimeToRead());
                    currentViewHolder.getText_time().setVisibility(View.VISIBLE);
                } else {
                    currentViewHolder.getText_time().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The lambda captures position at bind time, but the listener is fetched when the
                // tap happens. A null listener throws inside the try and the tap is ignored.
                currentViewHolder.getWrapper_layout().setOnClickListener(v -> {
                    try {
                        ItemSelectionListener listener = getClickListener();
                        listener.onItemSelected(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            timber.log.Timber.d("modelisvalidd modelArrayList  " + models.get(position).isValid());
            // When the document is valid, ic_icon1 is made visible for every type. Otherwise it is
            // hidden.
            if (models.get(position).isValid()) {
                if ("video".equalsIgnoreCase(models.get(position).getType())) {
                    currentViewHolder.getIc_icon1().setVisibility(View.VISIBLE);
                } else {
                    currentViewHolder.getIc_icon1().setVisibility(View.VISIBLE);
                }
            } else {
                currentViewHolder.getIc_icon1().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quiz_learning_row, viewGroup, false);
        return new MyViewHolder(itemView1);
    }

    @Override
    public int getItemCount() {
        // Guards against updateItems having stored a null list.
        if (models == null) {
            return 0;
        }
        return models.size();
    }
}
