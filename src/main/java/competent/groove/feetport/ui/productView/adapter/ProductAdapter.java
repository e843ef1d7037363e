package competent.groove.feetport.ui.productView.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.productView.model.ProductModel;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Adapter over ProductModel items with two holder types, colored through ModifyThemeColour.
 */
public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final void setItems( ModifyThemeColour modifyThemeColour, ArrayList<ProductModel> productList) {
        throw null;
    }

    /**
     * Row holder with quantity controls: ic_minus, ic_plus and product_qty inside layout_add_qty.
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
    }

    /**
     * Row holder with an add action (layout_add, layout_add1, text_add, icon_add) in place of
     * quantity controls. Like ViewHolderOne it uses the lnr_price_layout id, so both row layouts
     * must define it.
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
    }
}
