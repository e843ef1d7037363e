/*
 * Supplies ViewPager pages for a home-screen slider, one page per item. Each page shows an image,
 * animated when the item is flagged as a GIF, along with a date and a description styled by the
 * slider layout. setItems and setSliderLayout replace that state and notify the pager, and because
 * getItemPosition reports every page as stale, the pager rebuilds all pages after either call.
 * sliderLayout must be set before any page is built, because instantiateItem reads it outside a
 * catch. Tapping a page sends the item's shortcut to an in-app web view, an external viewer or the
 * shortcut launcher.
 */
package competent.groove.feetport.ui.homeBuilder.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.HomeItems;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.HomeSliderLayout;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.homeBuilder.shortcuts.ShortcutLauncher;
import competent.groove.feetport.ui.manuals.WebViewActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.image.SasUrlResolver;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class HomeSliderAdapter extends PagerAdapter {
    private final Context context;
    private final DataManager dataManager;
    private final ModifyThemeColour themeColour;
    /**
     * Starts empty, so getCount returns 0 until setItems is called.
     */
    private List<? extends HomeItems> items;
    private final ModulesConfigPresenter configPresenter;
    private HomeSliderLayout sliderLayout;

    public HomeSliderAdapter(
            Context context,
            ModifyThemeColour modifyThemeColour,
            DataManager dataManager,
            ModulesConfigPresenter configPresenter
    ) {
        this.context = context;
        this.themeColour = modifyThemeColour;
        this.items = new ArrayList<>();
        this.configPresenter = configPresenter;
        this.dataManager = dataManager;
    }
    @Override
    public int getCount() {
        List<? extends HomeItems> list = this.items;
        return list.size();
    }

    @Override
    public boolean isViewFromObject(android.view.View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view = LayoutInflater.from(this.context).inflate(com.feetport.bsnl.sfas.salesport.R.layout.layout_home_builder_slider, collection, false);

        ImageView imgHomeBuild = view.findViewById(com.feetport.bsnl.sfas.salesport.R.id.imgHomeBuild);
        TextView txtDescription = view.findViewById(com.feetport.bsnl.sfas.salesport.R.id.txtDescription);
        TextView txtDateRight = view.findViewById(com.feetport.bsnl.sfas.salesport.R.id.txtDateRight);
        TextView txtDateLeft = view.findViewById(com.feetport.bsnl.sfas.salesport.R.id.txtDateLeft);

        // A null flag, or any failure while reading it, counts as not a GIF.
        Boolean isGif = false;
        try {
            isGif = items.get(position).is_gif() != null ? items.get(position).is_gif() : false;
        } catch (Exception e) {
            isGif = false;
        }

        if (isGif) {
            // Only GIF URLs go through SasUrlResolver with the company from DataManager. Static
            // images are loaded from the item's image value as it stands.
            RequestBuilder<GifDrawable> gifRequest = Glide.with(this.context).asGif();
            gifRequest.load(SasUrlResolver.instance.resolveUrl(items.get(position).getImage(), dataManager.getCompany()));
            gifRequest.into(imgHomeBuild);
        } else {
            Glide.with(this.context).load(items.get(position).getImage()).into(imgHomeBuild);
        }
        try {
            // A failure here, such as a missing slider layout, is printed and leaves the default
            // date colour.
            txtDateRight.setTextColor(themeColour.parseColorSafe(sliderLayout.getDate_color()));
            txtDateLeft.setTextColor(themeColour.parseColorSafe(sliderLayout.getDate_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        timber.log.Timber.d("Silder date : " + items.get(position).getDate());
        txtDateRight.setText(items.get(position).getDate());
        txtDateLeft.setText(items.get(position).getDate());

        // Any date position other than these two leaves both date views as the inflated layout set
        // them.
        if ("TOP_LEFT".equals(sliderLayout.getDate_position())) {
            txtDateLeft.setVisibility(View.VISIBLE);
            txtDateRight.setVisibility(View.GONE);
        } else if ("TOP_RIGHT".equals(sliderLayout.getDate_position())) {
            txtDateLeft.setVisibility(View.GONE);
            txtDateRight.setVisibility(View.VISIBLE);
        }

        txtDescription.setText(items.get(position).getText());
        txtDescription.setTextColor(themeColour.parseColorSafe(sliderLayout.getText_color()));

        HomeSliderAdapter  homeSliderAdapter = this;

        // The page position is captured when the page is built, and the click handler reads items
        // at that index at tap time.
        view.setOnClickListener(v -> handleSlideClick(homeSliderAdapter,position,v));
        collection.addView(view);
        // The page view itself is the key that the pager later hands to isViewFromObject and
        // destroyItem.
        return view;
    }

    /**
     * Items without a shortcut ignore taps. A link whose open_in is "webview" in any letter case
     * opens in WebViewActivity, titled with the app name. Any other link goes to the system as an
     * ACTION_VIEW intent, and a shortcut with no link is passed to ShortcutLauncher together with
     * the modules config presenter.
     */
    private static void handleSlideClick(HomeSliderAdapter homeSliderAdapter,
                                         int position,
                                         View view) {
        if (homeSliderAdapter.items.get(position).getShortcut() != null) {
            if (homeSliderAdapter.items.get(position).getShortcut().getLink() != null && StringsKt.equals(homeSliderAdapter.items.get(position).getShortcut().getOpen_in(), "webview", true)) {
                Intent intent = new Intent(homeSliderAdapter.context, WebViewActivity.class);
                intent.putExtra("title", homeSliderAdapter.context.getResources().getString(R.string.app_name));
                intent.putExtra("isTitleChange", true);
                // The link is passed under the extra key returned by
                // AppConstants.INSTANCE.scannerPackage().
                intent.putExtra(AppConstants.INSTANCE.scannerPackage(), homeSliderAdapter.items.get(position).getShortcut().getLink());
                homeSliderAdapter.context.startActivity(intent);
            } else if (homeSliderAdapter.items.get(position).getShortcut().getLink() != null) {
                Uri uri = Uri.parse(homeSliderAdapter.items.get(position).getShortcut().getLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    homeSliderAdapter.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                ShortcutLauncher.INSTANCE.openShortcut(homeSliderAdapter.context, homeSliderAdapter.items.get(position).getShortcut(), homeSliderAdapter.configPresenter);
            }

        }
    }

    public void setItems(List<? extends HomeItems> items) {
        // Keeps the given list itself and notifies the pager, which then rebuilds every page.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSliderLayout(HomeSliderLayout sliderLayout) {
        this.sliderLayout = sliderLayout;
        notifyDataSetChanged();

    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE marks every existing page as stale. After notifyDataSetChanged,
        // the pager destroys and re-creates them with the current items and layout instead of
        // keeping the old views.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Removes the view that instantiateItem returned for this page.
        collection.removeView((View) view);
    }
}
