/*
 * A screen of link entries that the presenter loads, shown as a one-column list or a two-column
 * grid depending on a saved view-type preference. The presenter delivers results through
 * showLinks, which stores the items, their raw JSON and an id, then rebuilds the adapter. Adapter
 * callbacks come back through handleItemAction, which can open a folder, track long-press
 * selections, share, download or open an entry. Selected file URLs collect in shareFilesList and
 * feed the toolbar's share and download actions. Flags in the ModelMetaData passed in the
 * arguments decide which share and download options appear.
 */
package competent.groove.feetport.ui.manuals.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.manuals.WebViewActivity;
import competent.groove.feetport.ui.manuals.adapter.GalleryAdapter2;
import competent.groove.feetport.ui.manuals.adapter.ManualsAdapter2;
import competent.groove.feetport.ui.manuals.listener.DownloadProgressListener;
import competent.groove.feetport.ui.manuals.model.ManualModel;
import competent.groove.feetport.ui.manuals.model.ModelMetaData;
import competent.groove.feetport.ui.manuals.presenter.LinksPresenter;
import competent.groove.feetport.ui.manuals.view.LinksView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.dialog.FileActionsBottomSheet;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import org.json.JSONArray;

import timber.log.Timber;

public final class LinksFragment extends BaseFragment implements LinksView {
    /**
     * Both query ids start empty, but Bundle.getString returns null for a missing key, so they can
     * become null in onCreateView.
     */
    private String queryId = "";
    private String queryModuleId = "";
    private GalleryAdapter2 gridAdapter;
    private ManualsAdapter2 listAdapter;
    /**
     * manualModels, manualsJson and manualsId are replaced together by showLinks; a position from
     * an adapter indexes both manualModels and manualsJson.
     */
    private ArrayList<ManualModel> manualModels;
    private JSONArray manualsJson;
    private String manualsId;
    private GridLayoutManager gridLayoutManager;
    private MenuItem listMenuItem;
    private MenuItem gridMenuItem;
    private MenuItem downloadMenuItem;
    private MenuItem shareMenuItem;
    /**
     * Holds the URLs of files picked by long press, each at most once, in the order they were
     * picked.
     */
    private ArrayList<String> shareFilesList;

    @Inject
    public LinksPresenter mPresenter;
    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public DataManager dataManager;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.lnr_empty_wrapper)
    public LinearLayout lnr_empty_wrapper;

    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;

    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;

    @BindView(R.id.text_empty_subtitle)
    public TextView text_empty_subtitle;

    /**
     * Its share, download and form flags are strings, and a feature is on only when its value
     * equals "true".
     */
    private ModelMetaData modelMetaData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual, container, false);
        // Injection must run before attachView, because mPresenter stays null until then.
        activityComponent().inject(this);

        mPresenter.attachView(this);
        // Views are bound before loading starts, so they are ready when results arrive through
        // showLinks.
        ButterKnife.bind(this, view);
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                queryId = bundle.getString(AppConstants.param1Key);
                queryModuleId = bundle.getString(AppConstants.INSTANCE.getKeyModuleId());
                bundle.getString(AppConstants.INSTANCE.getKeyPartNo());
                // Without arguments, modelMetaData stays null; later uses of it throw, and the
                // surrounding catches swallow that.
                modelMetaData = (ModelMetaData) bundle.getParcelable("meta_data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The load runs before shareFilesList is created below, so any use of that list while
            // loading would find it null.
            loadManuals();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            shareFilesList = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Rebuilds the adapter from the current manualModels each time it runs. The "list" preference,
     * matched without regard to case, gives one column with ManualsAdapter2; any other value gives
     * two columns with GalleryAdapter2. The menu then shows only the toggle for the other mode.
     */
    private void applyLayoutMode() {
        boolean listview;
        try {
            listview = StringsKt.equals(prefsDataManager.getViewType(), "list", true);
        } catch (Exception e) {
            e.printStackTrace();
            // If the preference cannot be read, the layout and adapter stay as they were.
            return;
        }
        if (listview) {
            // The menu items are null until onCreateOptionsMenu runs; this try is separate so the
            // adapter is still set up in that case.
            try {
                gridMenuItem.setVisible(true);
                listMenuItem.setVisible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                gridLayoutManager = new GridLayoutManager(getActivity(), 1);

                // requireNonNull makes this throw before showLinks has delivered data, so nothing
                // is attached. The grid branch also requires manualsId, while this branch accepts
                // a null id.
                listAdapter = new ManualsAdapter2(requireActivity(), manualsId, Objects.requireNonNull(manualModels), dataManager,
                        new DownloadProgressListener() {
                            @Override
                            public void onProgress(String action, int position) {
                                try {
                                    handleItemAction(action, position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                recyclerview.setAdapter(listAdapter);
                recyclerview.setLayoutManager(gridLayoutManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                gridMenuItem.setVisible(false);
                listMenuItem.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                gridAdapter = new GalleryAdapter2(requireActivity(), Objects.requireNonNull(manualsId), Objects.requireNonNull(manualModels), dataManager,
                        new DownloadProgressListener() {
                            @Override
                            public void onProgress(String action, int position) {
                                try {
                                    handleItemAction(action, position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                recyclerview.setAdapter(gridAdapter);
                recyclerview.setLayoutManager(gridLayoutManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * INVISIBLE hides the subtitle but keeps its space in the layout, unlike GONE.
     */
    private void showEmptyState() {
        try {
            lnr_empty_wrapper.setVisibility(View.VISIBLE);
            ic_empty_image.setImageResource(R.drawable.empty_link_icon);
            text_empty_title.setText(getResources().getString(R.string.empty_title_links_pending));
            text_empty_subtitle.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadManuals() {
        try {
            // A null query id or module id throws here, and the screen then starts with no request
            // sent.
            mPresenter.loadLinks(Objects.requireNonNull(queryId), Objects.requireNonNull(queryModuleId));
        } catch (Exception ignored) {
            try {
                ignored.printStackTrace();
            } catch (Exception ignored1) {
                ignored1.printStackTrace();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MaterialMenuInflater iconLib = MaterialMenuInflater.with(getActivity());
        // Icons are tinted with the theme's icon colour before inflation, so every item in the
        // menu picks it up.
        iconLib.setDefaultColor(getModifyThemeColour().getIconColor());
        iconLib.inflate(R.menu.menu_manual, menu);
        listMenuItem = menu.findItem(R.id.view_list);
        gridMenuItem = menu.findItem(R.id.view_grid);
        downloadMenuItem = menu.findItem(R.id.download);
        shareMenuItem = menu.findItem(R.id.share);
        // Download and share stay hidden until a long press runs updateMenuVisibility. The grid
        // toggle starts visible whatever the saved preference is, until applyLayoutMode sets it.
        downloadMenuItem.setVisible(false);
        shareMenuItem.setVisible(false);
        gridMenuItem.setVisible(true);
        listMenuItem.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The view-type toggles save the choice before redrawing, so applyLayoutMode reads the new
        // value.
        if (item.getItemId() == R.id.view_list) {
            try {
                prefsDataManager.setViewType("list");
                applyLayoutMode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.view_grid) {
            try {
                prefsDataManager.setViewType("grid");
                applyLayoutMode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.download) {
            try {
                downloadSelectedFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.share) {
            try {
                shareAllFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every item, handled here or not, is also passed to the base class, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Joins every selected URL into one text and offers it through the system chooser. With no
     * selection, an empty text is shared.
     */
    private void shareAllFiles() {
        try {
            Timber.d("shareAllFilesurl shareFilesList " + shareFilesList);
            int upperbound = shareFilesList.size() - 1;
            int i = 0;
            String url = "";
            if (upperbound >= 0) {
                // The do-while increments i before reading index i - 1, so it covers indexes 0 to
                // size - 1; the upperbound check skips it for an empty list.
                do {
                    ++i;
                    int index = i - 1;
                    Timber.d("shareAllFilesurl " + url);
                    // trimIndent drops the first and last blank lines and strips the shared
                    // leading indent. For a single URL "u", the result is "u" followed by two
                    // newlines.
                    url = StringsKt.trimIndent("\n                    " + url + shareFilesList.get(index)
                            + "\n                    \n                    \n                    ");
                } while (i <= upperbound);
            }
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus("", url));
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, null));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one download request per selected URL with an empty file name. Each pass overwrites
     * url, so the log shows the previous URL.
     */
    private void downloadSelectedFiles() {
        try {
            int upperBound = shareFilesList.size() - 1;
            int i;
            String url = "";
            if (upperBound >= 0) {
                i = 0;
                do {
                    i += 1;
                    int index = i - 1;
                    Timber.d("url " + url);
                    url = shareFilesList.get(index);
                    mPresenter.downloadFile("", url);
                } while (i <= upperBound);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLinks(ArrayList<ManualModel> model, JSONArray json, int action, String id) {
        try {
            manualModels = model;
            manualsJson = json;
            manualsId = id;
            try {
                // A null model list throws here; that is caught, and applyLayoutMode still runs.
                if (manualModels.isEmpty()) {
                    showEmptyState();
                } else {
                    lnr_empty_wrapper.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            applyLayoutMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reacts to clicks and long clicks reported by the list and grid adapters
    public final void handleItemAction(String action, int position) {
        try {
            // Opening a folder reads its auto_id and module_id from the raw JSON at the same
            // position. The request's results come back through showLinks and replace the current
            // items.
            if (StringsKt.equals(action, "folder", true)) {
                try {
                    String autoId = manualsJson.getJSONObject(position).getString("auto_id");
                    String moduleId = manualsJson.getJSONObject(position).getString("module_id");
                    mPresenter.loadLinks(autoId, moduleId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(action, "long_click_folder", true)) {
                try {
                    Timber.d("onLong click folder");
                    // Every long-press action shows the allowed toolbar buttons. Unselecting never
                    // hides them again.
                    updateMenuVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(action, "long_click_file", true)) {
                try {
                    Timber.d("onLong click file");
                    updateMenuVisibility();
                    String url = manualModels.get(position).getUrl();
                    // The contains check prevents duplicates, so pressing the same file twice adds
                    // its URL once.
                    if (!shareFilesList.contains(url)) {
                        shareFilesList.add(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(action, "long_click_file_unselected", true)) {
                try {
                    Timber.d("onLong click file unslected");
                    updateMenuVisibility();
                    String url = manualModels.get(position).getUrl();
                    // remove(Object) deletes only the first match, and the add path keeps the URL
                    // unique.
                    if (shareFilesList.contains(url)) {
                        shareFilesList.remove(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(action, "long_click_folder_unselected", true)) {
                try {
                    Timber.d("onLong click folder unseleteced");
                    updateMenuVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(action, "share", true)) {
                try {
                    String link = manualModels.get(position).getUrl();
                    // The form-sharing sheet is used only when formShare is "true" and the
                    // presenter returns a non-empty forms list. In every other case the link is
                    // shared as plain text, but only when externalShare is "true"; otherwise
                    // nothing happens.
                    if (modelMetaData.getFormShare() != null && Intrinsics.areEqual(
                            modelMetaData.getFormShare(), "true")) {
                        ArrayList<FormsMetaData> formsList = mPresenter.getShareForms();
                        if (formsList != null) {
                            if (formsList.size() != 0) {
                                ArrayList<String> formNames = new ArrayList<>();
                                int upperBound = formsList.size() - 1;
                                int i = 0;
                                if (upperBound >= 0) {
                                    // Builds the sheet's labels in the same order as formsList, so
                                    // the index the sheet reports maps straight back to a form.
                                    do {
                                        i += 1;
                                        int index = i - 1;
                                        formNames.add(formsList.get(index).getForm_name());
                                    } while (i <= upperBound);
                                }

                                FileActionsBottomSheet bottomSheet = new FileActionsBottomSheet();
                                // The sheet title is the externalShare value itself, with an empty
                                // body.
                                String title = modelMetaData.getExternalShare();
                                String body = "";
                                bottomSheet.showShareSheet(
                                        title, body, formNames, requireActivity(),
                                        new LinksFragment$ShareFormListener(link, this, formsList));
                            } else {
                                try {
                                    if (modelMetaData.getExternalShare() != null && Intrinsics.areEqual(
                                            modelMetaData.getExternalShare(), "true")) {
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction("android.intent.action.SEND");
                                        shareIntent.putExtra(
                                                "android.intent.extra.TEXT",
                                                Intrinsics.stringPlus("", link));
                                        shareIntent.setType("text/plain");
                                        startActivity(
                                                Intent.createChooser(
                                                        shareIntent,
                                                        null));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                if (modelMetaData.getExternalShare() != null && Intrinsics.areEqual(
                                        modelMetaData.getExternalShare(), "true")) {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction("android.intent.action.SEND");
                                    shareIntent.putExtra(
                                            "android.intent.extra.TEXT",
                                            Intrinsics.stringPlus("", link));
                                    shareIntent.setType("text/plain");
                                    startActivity(
                                            Intent.createChooser(
                                                    shareIntent,
                                                    null));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            if (modelMetaData.getExternalShare() != null && Intrinsics.areEqual(
                                    modelMetaData.getExternalShare(), "true")) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction("android.intent.action.SEND");
                                shareIntent.putExtra(
                                        "android.intent.extra.TEXT",
                                        Intrinsics.stringPlus("", link));
                                shareIntent.setType("text/plain");
                                startActivity(
                                        Intent.createChooser(
                                                shareIntent,
                                                null));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(action, "download", true)) {
                try {
                    // A single item is downloaded with its own file name, unlike the toolbar
                    // download, which passes an empty one.
                    mPresenter.downloadFile(
                            manualModels.get(position).getFileName(),
                            manualModels.get(position).getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(action, "open_card", true)) {
                try {
                    // WebViewActivity gets the item's URL under the shared URL key and its title
                    // under "title".
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra(
                            AppConstants.INSTANCE.getKeyUrl(),
                            manualModels.get(position).getUrl());
                    i.putExtra("title", manualModels.get(position).getTitle());
                    startActivity(i);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Each button is turned on only when its flag equals "true". A null modelMetaData or a menu
     * not yet created throws here, and every caller catches that.
     */
    private void updateMenuVisibility() {
        if (modelMetaData.getDownload() != null && Intrinsics.areEqual(
                modelMetaData.getDownload(), "true")) {
            downloadMenuItem.setVisible(true);
        }
        if (modelMetaData.getShare() != null && Intrinsics.areEqual(modelMetaData.getShare(), "true")) {
            shareMenuItem.setVisible(true);
        }
    }

    /**
     * These accessors expose the injected services and bound views. getModelMetaData is how the
     * share-form listener reaches the metadata it forwards.
     */
    public final DataManager getDataManager() {
        return dataManager;
    }

    public final ImageView getIcEmptyImage() {
        return ic_empty_image;
    }

    public final LinearLayout getLnrEmptyWrapper() {
        return lnr_empty_wrapper;
    }

    public final LinksPresenter getPresenter() {
        return mPresenter;
    }

    public final ModelMetaData getModelMetaData() {
        return modelMetaData;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    public final RecyclerView getRecyclerview() {
        return recyclerview;
    }

    public final TextView getTextEmptySubtitle() {
        return text_empty_subtitle;
    }

    public final TextView getTextEmptyTitle() {
        return text_empty_title;
    }
}
