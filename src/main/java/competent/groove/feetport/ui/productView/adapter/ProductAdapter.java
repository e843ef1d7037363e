/*
 * Lists products in a RecyclerView with two row kinds, chosen for each item by its isAdded flag. A
 * click changes the ProductModel in place, asks RecyclerView to redraw that one row, and then
 * reports the model to the listener. Because the row kind comes from isAdded, redrawing after a
 * pick or after the last unit is taken away makes RecyclerView switch the row to the other holder.
 * setItems must be called before rows show; until then the list is empty.
 */
package competent.groove.feetport.ui.productView.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.productView.model.ProductModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Products already in the order show as ViewHolderOne, the others as ViewHolderTwo.
    private static final int TYPE_ADDED = 1;
    private static final int TYPE_NOT_ADDED = 2;
    /**
     * Stays null until setItems is called, and it may be passed as null; then the icon and text
     * colours are left as the layouts define them.
     */
    private ModifyThemeColour modifyThemeColour;
    /**
     * Starts empty, so getItemCount returns 0 before setItems.
     */
    private ArrayList<ProductModel> productList = new ArrayList<>();
    private final QuantityListener listener;

    /** Told of each pick, each change of quantity and each product taken out (quantity 0). */
    public interface QuantityListener {
        void onQuantityChanged(ProductModel model);
    }

    public ProductAdapter(QuantityListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself, so the caller sees the quantity and added changes
     * made by clicks; the full refresh then rebinds every row.
     */
    public final void setItems( ModifyThemeColour modifyThemeColour, ArrayList<ProductModel> productList) {
        this.modifyThemeColour = modifyThemeColour;
        this.productList = productList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a model with isAdded true gives TYPE_ADDED and is drawn by
        // item_product_selected.
        return productList.get(position).isAdded() ? TYPE_ADDED : TYPE_NOT_ADDED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADDED) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            return new ViewHolderOne(inflater.inflate(R.layout.item_product_selected, parent, false));
        }
        return new ViewHolderTwo(inflater.inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductModel model = productList.get(position);
        // The branch follows the holder's class, which onCreateViewHolder picked from the same
        // isAdded flag.
        if (holder instanceof ViewHolderOne) {
            ViewHolderOne one = (ViewHolderOne) holder;
            one.selected_product_title.setText(model.getPrimary());
            one.selected_product_sub_title.setText(model.getSecondary());
            one.selected_product_price.setText(model.getPrice());
            // Appending to "" turns the currency symbol into text for setText.
            one.selected_product_price_unit.setText("" + AppConstants.currencySymbol);
            one.product_qty.setText("" + model.getQuantity());
            if (modifyThemeColour != null) {
                one.ic_minus.setColor(modifyThemeColour.getTextColour());
                one.ic_plus.setColor(modifyThemeColour.getTextColour());
            }
            // The position is read when the click happens, not when the row is bound, so the row
            // that is redrawn is correct even if items moved since binding.
            one.ic_plus.setOnClickListener(v -> {
                model.setQuantity(model.getQuantity() + 1);
                notifyItemChanged(holder.getAdapterPosition());
                // The listener runs after the model is changed, so it sees the new quantity, for
                // example 3 after a tap on plus at 2.
                listener.onQuantityChanged(model);
            });
            // Taking the last one away takes the product out of the order.
            one.ic_minus.setOnClickListener(v -> {
                model.setQuantity(model.getQuantity() - 1);
                // For example, at quantity 2 a tap on minus gives 1 and the row stays; at 1 it
                // gives 0, isAdded turns false and the redraw shows the row as ViewHolderTwo.
                if (model.getQuantity() <= 0) {
                    // Clamps any negative result back to 0, so a model that was already at 0 never
                    // goes below it.
                    model.setQuantity(0);
                    model.setAdded(false);
                }
                notifyItemChanged(holder.getAdapterPosition());
                listener.onQuantityChanged(model);
            });
        } else {
            ViewHolderTwo two = (ViewHolderTwo) holder;
            two.text_title.setText(model.getPrimary());
            two.text_sub_title.setText(model.getSecondary());
            two.text_price.setText(model.getPrice());
            two.text_price_unit.setText("" + AppConstants.currencySymbol);
            if (modifyThemeColour != null) {
                two.text_add.setTextColor(modifyThemeColour.getTextColour());
                two.icon_add.setColor(modifyThemeColour.getTextColour());
            }
            // Picking always starts the quantity at 1, whatever it was before. Because isAdded
            // becomes true, the redraw changes this row to ViewHolderOne.
            two.layout_add.setOnClickListener(v -> {
                model.setAdded(true);
                model.setQuantity(1);
                notifyItemChanged(holder.getAdapterPosition());
                listener.onQuantityChanged(model);
            });
        }
    }

    /**
     * Holds the views of a row for a product in the order; the bind in the view constructor fills
     * the fields through ProductAdapter$ViewHolderOne_ViewBinding.
     */
    public static final class ViewHolderOne extends RecyclerView.ViewHolder {
        @BindView(R.id.selected_product_layout)
        public LinearLayout selected_product_layout;
        @BindView(R.id.selected_product_title)
        public TextView selected_product_title;
        @BindView(R.id.selected_product_sub_title)
        public TextView selected_product_sub_title;
        @BindView(R.id.selected_product_price)
        public TextView selected_product_price;
        @BindView(R.id.selected_product_price_unit)
        public TextView selected_product_price_unit;
        @BindView(R.id.product_qty)
        public TextView product_qty;
        @BindView(R.id.ic_minus)
        public MaterialIconView ic_minus;
        @BindView(R.id.ic_plus)
        public MaterialIconView ic_plus;
        @BindView(R.id.layout_add_qty)
        public LinearLayout layout_add_qty;
        @BindView(R.id.lnr_price_layout)
        public LinearLayout lnr_price_layout;


        protected ViewHolderOne() {
            super(null);
        }

        ViewHolderOne(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of a row for a product not in the order; its fields are filled by the bind
     * call in the view constructor.
     */
    public static final class ViewHolderTwo extends RecyclerView.ViewHolder {
        @BindView(R.id.parent_layout)
        public LinearLayout parent_layout;
        @BindView(R.id.text_title)
        public TextView text_title;
        @BindView(R.id.text_sub_title)
        public TextView text_sub_title;
        @BindView(R.id.text_price)
        public TextView text_price;
        @BindView(R.id.text_price_unit)
        public TextView text_price_unit;
        @BindView(R.id.layout_add)
        public LinearLayout layout_add;
        @BindView(R.id.layout_add1)
        public LinearLayout layout_add1;
        @BindView(R.id.text_add)
        public TextView text_add;
        @BindView(R.id.icon_add)
        public MaterialIconView icon_add;
        @BindView(R.id.lnr_price_layout)
        public LinearLayout lnr_price_layout;


        protected ViewHolderTwo() {
            super(null);
        }

        ViewHolderTwo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
