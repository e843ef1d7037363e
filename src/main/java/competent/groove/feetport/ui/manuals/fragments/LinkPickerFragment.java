/*
 * Shows one folder's links and files fetched through LinksPresenter, as a one-column FileAdapter
 * list or a two-column GalleryAdapter2 grid chosen by a stored layout preference. Both adapters
 * report user actions as a string plus a position. handleItemAction turns these into opening a
 * subfolder, selecting files for bulk download or share, sharing one link, downloading, opening in
 * WebViewActivity, or notifying the host activity. Selected file URLs collect in shareFilesList,
 * which drives the download and share menu items and the bulk actions. String flags in the
 * metadata argument, compared with "true", decide which of these actions are offered.
 */
package competent.groove.feetport.ui.manuals.fragments;

import android.content.Context;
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

import androidx.fragment.app.FragmentActivity;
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
import competent.groove.feetport.ui.manuals.adapter.FileAdapter;
import competent.groove.feetport.ui.manuals.adapter.GalleryAdapter2;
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

import kotlin.text.StringsKt;

import org.json.JSONArray;

import timber.log.Timber;

public final class LinkPickerFragment extends BaseFragment implements LinksView {

    /**
     * Ids of the folder loaded first. They start empty and are replaced by the argument values
     * whenever arguments exist, even if a key is absent.
     */
    private String autoId = "";
    private String moduleId = "";


    /**
     * Bound by ButterKnife in onCreateView and null until then.
     */
    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;
    @BindView(R.id.lnr_empty_wrapper)
    public  LinearLayout lnr_empty_wrapper;
    @BindView(R.id.text_empty_title)
    public  TextView text_empty_title;
    @BindView(R.id.text_empty_subtitle)
    public TextView text_empty_subtitle;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    /**
     * Only the adapter matching the current layout is attached; refreshLayout builds a new one on
     * every call.
     */
    private FileAdapter listAdapter;
    private GalleryAdapter2 gridAdapter;
    private GridLayoutManager layoutManager;


    @Inject
    public LinksPresenter mPresenter;

    /**
     * Assigned in onCreateOptionsMenu. refreshLayout wraps its own uses in a separate try, so a
     * failure there still lets the adapter be set up.
     */
    private MenuItem viewListItem;
    private MenuItem viewGridItem;
    private MenuItem downloadItem;
    private MenuItem shareItem;

    /**
     * Both come from the same presenter reply. Files are looked up by position in manuals and
     * folders by position in manualsJson, so the two must keep the same order.
     */
    private ArrayList<ManualModel> manuals;
    private JSONArray manualsJson;

    private String parentFolderId;

    /**
     * URLs of the currently selected files. The contains check keeps each URL at most once, and
     * the list feeds downloadAllFiles and shareAllFiles.
     */
    private ArrayList<String> shareFilesList;
    /**
     * Read from the meta_data argument. Its download, share, internal-share and external-share
     * flags are compared case-sensitively with "true".
     */
    private ModelMetaData metaData;

    /**
     * Set in onAttach; the select action forwards to it.
     */
    private DocPickerFragment.SelectionListener pickerListener;


    // Dependencies
    @Inject
    public DataManager dataManager;
    @Inject
    public PrefsDataManager prefsDataManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual, container, false);
        // Injection must come first, since mPresenter and the data managers are null until it runs
        // and getPresenter is used on the next line.
        activityComponent().inject(this);
        getPresenter().attachView(this);
        // Binding after inflation fills the view fields used by showLinks, refreshLayout and
        // showEmptyState.
        ButterKnife.bind(this, view);


        try {
            final Bundle b = getArguments();
            if (b != null) {
                // Bundle.getString returns null for a missing key, so these can become null rather
                // than empty.
                autoId = b.getString(AppConstants.AUTO_ID_KEY);
                moduleId = b.getString(AppConstants.INSTANCE.getModuleIdKey());
                b.getString(AppConstants.INSTANCE.getExtraKey());

                metaData = b.getParcelable("meta_data");


            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            // Starts the fetch with the ids just read; the arguments must be parsed before this
            // call.
            loadLinks();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Created after the fetch starts; showLinks and refreshLayout do not use this list.
            shareFilesList = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the menu through MaterialMenuInflater so its icons take the theme's icon
        // colour.
        net.steamcrafted.materialiconlib.MaterialMenuInflater iconLib = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(getActivity());
        iconLib.setDefaultColor(getModifyThemeColour().getIconColor());
        iconLib.inflate(R.menu.menu_manual, menu);

        // menu_manual must define all four ids, or the setVisible calls below throw.
        viewListItem = menu.findItem(R.id.view_list);
        viewGridItem = menu.findItem(R.id.view_grid);
        downloadItem = menu.findItem(R.id.download);
        shareItem = menu.findItem(R.id.share);

        // Hide all menu items by default
        downloadItem.setVisible(false);
        shareItem.setVisible(false);
        viewGridItem.setVisible(false);
        viewListItem.setVisible(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String caller_type = "";

        if (item.getItemId() == R.id.view_list) {
            try {
                caller_type = "list";

                // The choice is stored in preferences, so refreshLayout, which reads it back,
                // keeps it on later loads.
                getPrefsDataManager().setManualLayoutType(caller_type);

                refreshLayout();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.view_grid) {
            caller_type = "grid";

            try {


                getPrefsDataManager().setManualLayoutType(caller_type);

                refreshLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.download) {
            try {


                // Acts on every URL currently in shareFilesList.
                downloadAllFiles();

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

        // Returns the base class result for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showLinks(ArrayList<ManualModel> manuals, JSONArray response, int isAdmin, String parentId) {
        try {
            this.manuals = manuals;
            this.manualsJson = response;
            this.parentFolderId = parentId;

            try {
                // A null list throws here and is caught, and refreshLayout below still runs.
                if (manuals.size() == 0) {

                    showEmptyState();

                } else {

                    // Hidden explicitly because an earlier empty folder may have left the wrapper
                    // showing.
                    lnr_empty_wrapper.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DocPickerFragment.SelectionListener, or this cast
        // throws ClassCastException.
        pickerListener = (DocPickerFragment.SelectionListener) context;
    }

    private void refreshLayout() {
        try {


            // A value of "list" in any case gives one column. Any other value, including null or
            // empty, falls to the grid branch, so a fresh install shows the grid.
            String manualFileLayoutManager = getPrefsDataManager().getManualLayoutType();
            if (StringsKt.equals(manualFileLayoutManager, "list", true)) {
                try {
                    // In list mode only view_grid shows; grid mode shows view_list.
                    viewGridItem.setVisible(true);
                    viewListItem.setVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();

                }


                // One span makes the GridLayoutManager lay items out as a single-column list.
                layoutManager = new GridLayoutManager(getActivity(), 1);
                FragmentActivity FragmentActivity = requireActivity();
                String parentIdC = parentFolderId;
                ArrayList<ManualModel> manualsC = manuals;

                DataManager dataManagerC = getDataManager();
                // Forwards each adapter event to handleItemAction. The try keeps an exception
                // there from reaching the adapter.
                DownloadProgressListener downloadProgressListenerC = new DownloadProgressListener() {
                    @Override
                    public void onProgress(String progress, int parentNew) {
                        try {


                            handleItemAction(progress, parentNew);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                listAdapter = new FileAdapter(FragmentActivity, parentIdC, manualsC, dataManagerC, downloadProgressListenerC);
                recyclerview.setAdapter(listAdapter);
                recyclerview.setLayoutManager(layoutManager);
            } else {
                try {

                    viewGridItem.setVisible(false);
                    viewListItem.setVisible(true);


                } catch (Exception e) {
                    e.printStackTrace();

                }

                // Two spans give the two-column grid.
                layoutManager = new GridLayoutManager(getActivity(), 2);


                FragmentActivity FragmentActivity = requireActivity();
                String parentIdC = parentFolderId;
                ArrayList<ManualModel> manualsC = manuals;
                DataManager dataManagerC = getDataManager();
                DownloadProgressListener downloadProgressListenerC = new DownloadProgressListener() {
                    @Override
                    public void onProgress(String progress, int parentNew) {
                        try {

                            handleItemAction(progress, parentNew);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                gridAdapter = new GalleryAdapter2(FragmentActivity, parentIdC, manualsC, dataManagerC, downloadProgressListenerC);
                recyclerview.setAdapter(gridAdapter);
                recyclerview.setLayoutManager(layoutManager);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles an action reported by the adapters for the item at the given position.
     */
    public void handleItemAction(String PositionPzz, int id) {
        // PositionPzz names the action, matched ignoring case; id is the item position. An unknown
        // action does nothing.
        try {
            // For a folder, id indexes manualsJson. Refetching with that folder's own auto_id and
            // module_id makes showLinks replace the list with the subfolder's contents.
            if (StringsKt.equals(PositionPzz, "folder", true)) {
                try {


                    int parentNew = id;


                    // getJSONObject and getString throw on a bad position or missing key; the
                    // catch below only prints, and the list stays as it was.
                    String folder_auto_id = manualsJson.getJSONObject(parentNew).getString("auto_id");
                    String folder_module_id = manualsJson.getJSONObject(parentNew).getString("module_id");
                    getPresenter().fetchLinks(folder_auto_id, folder_module_id);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(PositionPzz, ("long_click_folder"), true)) {
                try {
                    Timber.d("onLong click folder");
                    // updateMenuItems only ever makes items visible. The file unselect branch hides
                    // download and share again once no selected file URL remains.
                    updateMenuItems();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(PositionPzz, ("long_click_file"), true)) {
                try {
                    Timber.d("onLong click file");
                    // Shows download and share according to the flags; the URL is then added to
                    // the selection.
                    updateMenuItems();


                    Object o = manuals.get(id);
                    String url = ((ManualModel) o).getUrl();
                    // Selecting the same file twice adds one entry only.
                    if (!shareFilesList.contains(url)) {
                        shareFilesList.add(url);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(PositionPzz, ("long_click_file_unselected"), true)) {
                try {
                    Timber.d("onLong click file unslected");
                    updateMenuItems();

                    Object o = manuals.get(id);
                    String url = ((ManualModel) o).getUrl();
                    // remove(Object) drops the matching URL. An unknown URL leaves the list
                    // unchanged.
                    if (shareFilesList.contains(url)) {
                        shareFilesList.remove(url);

                    }
                    // Items hide only when no selection remains. With A and B selected,
                    // unselecting A leaves [B] and both items stay visible.
                    if (shareFilesList.isEmpty()) {
                        downloadItem.setVisible(false);
                        shareItem.setVisible(false);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(PositionPzz, ("long_click_folder_unselected"), true)) {
                try {
                    Timber.d("onLong click folder unseleteced");
                    // Folder unselect changes no selection list and only re-applies the flags.
                    updateMenuItems();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (StringsKt.equals(PositionPzz, ("share"), true)) {

                try {


                    // id indexes manuals. The share path picks one of two outcomes: a forms sheet
                    // or the system chooser.
                    Object o = manuals.get(id);
                    String url = ((ManualModel) o).getUrl();


                    // The forms sheet opens only when internal share is "true" and the presenter
                    // has at least one form. In every other case the URL goes to the system
                    // chooser, and only if external share is "true". For example, internal "true"
                    // with no forms and external "false" does nothing.
                    if (metaData.getIsInternalShare() != null) {
                        if (Objects.equals(metaData.getIsInternalShare(), "true")) {

                            // The presenter's form list can be null, and that case is handled the
                            // same as a list with no forms.
                            ArrayList<FormsMetaData> formsList = getPresenter().getFormsList();

                            if (formsList != null) {

                                if (formsList.size() == 0) {

                                    try {

                                        if (metaData.getIsExternalShare() != null) {

                                            if (Objects.equals(metaData.getIsExternalShare(), "true")) {

                                                Intent sendIntent = new Intent();
                                                sendIntent.setAction(Intent.ACTION_SEND);
                                                sendIntent.putExtra(Intent.EXTRA_TEXT, ("" + url));
                                                sendIntent.setType("text/plain");
                                                Intent chooser = Intent.createChooser(sendIntent, null);

                                                startActivity(chooser);
                                            }


                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } else {

                                    // Names are added in formsList order, which FormShareCallback
                                    // relies on to map a picked position back to its form.
                                    ArrayList<String> filter_names = new ArrayList<>();
                                    int last = formsList.size() - 1;
                                    if (0 <= last) {
                                        int index = 0;
                                        while (true) {
                                            Object o1 = formsList.get(index);
                                            String names = ((FormsMetaData) o1).getForm_name();
                                            filter_names.add(names);
                                            if (index == last) {
                                                break;
                                            }
                                            index += 1;
                                        }
                                    }


                                    FileActionsBottomSheet actionsBottomSheet = new FileActionsBottomSheet();
                                    // The external-share flag string itself is passed as the
                                    // sheet's first argument.
                                    String shareExternalTitle = metaData.getIsExternalShare();
                                    FragmentActivity FragmentActivity = requireActivity();
                                    // FormShareCallback gets the same formsList that supplied the
                                    // names, plus this fragment for starting activities and
                                    // reading metadata.
                                    actionsBottomSheet.showShareSheet(shareExternalTitle, "", filter_names, FragmentActivity, new FormShareCallback(url, this, formsList));
                                }
                            } else {

                                try {

                                    if (metaData.getIsExternalShare() != null) {

                                        if (Objects.equals(metaData.getIsExternalShare(), "true")) {

                                            Intent sendIntent = new Intent();
                                            sendIntent.setAction(Intent.ACTION_SEND);
                                            sendIntent.putExtra(Intent.EXTRA_TEXT, ("" + url));
                                            sendIntent.setType("text/plain");
                                            Intent chooser = Intent.createChooser(sendIntent, null);

                                            startActivity(chooser);
                                        }


                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        } else {


                            try {

                                if (metaData.getIsExternalShare() != null) {

                                    if (Objects.equals(metaData.getIsExternalShare(), "true")) {

                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, ("" + url));
                                        sendIntent.setType("text/plain");
                                        Intent chooser = Intent.createChooser(sendIntent, null);

                                        startActivity(chooser);
                                    }


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {


                        try {

                            if (metaData.getIsExternalShare() != null) {

                                if (Objects.equals(metaData.getIsExternalShare(), "true")) {

                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, ("" + url));
                                    sendIntent.setType("text/plain");
                                    Intent chooser = Intent.createChooser(sendIntent, null);

                                    startActivity(chooser);
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (StringsKt.equals(PositionPzz, ("download"), true)) {
                try {
                    // Downloads a single file using that item's own file name and URL.
                    getPresenter().saveDownload(manuals.get(id).getFileName(),

                            manuals.get(id).getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(PositionPzz, ("open_card"), true)) {
                try {
                    // Opens the item in WebViewActivity, passing its URL under the shared URL key
                    // and its title.
                    Intent webViewIntentC = new Intent(getActivity(), WebViewActivity.class);
                    webViewIntentC.putExtra(AppConstants.INSTANCE.getUrlKey(), manuals.get(id).getUrl());
                    webViewIntentC.putExtra("title", manuals.get(id).getTitle());
                    startActivity(webViewIntentC);
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
            else if(StringsKt.equals(PositionPzz, ("select"), true)){
                // Hands the selection to the host activity attached in onAttach.
                pickerListener.onSelect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Asks the presenter to save each selected URL in list order, passing an empty file name for
     * every one.
     */
    private void downloadAllFiles() {
        try {
            // last is size minus one, so three URLs give passes 0, 1 and 2, and an empty list
            // skips the loop.
            int last = shareFilesList.size() - 1;
            String url = "";
            if (0 <= last) {
                int index = 0;
                while (true) {
                    Timber.d("url " + (url));

                    url = shareFilesList.get(index);
                    getPresenter().saveDownload("", url);
                    if (index == last) {
                        break;
                    }
                    index += 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins every selected URL into one text and offers it through the system chooser.
     */
    private void shareAllFiles() {
        try {
            Timber.d("shareAllFilesurl" + " " + "shareFilesList " + shareFilesList);
            int last = shareFilesList.size() - 1;
            String url = "";
            // With no selection the loop is skipped and the chooser still opens, with empty text.
            if (0 <= last) {
                int index = 0;
                while (true) {
                    Timber.d("shareAllFilesurl" + " " + (url));
                    // Each pass wraps the text so far plus the next URL in newline-and-indent
                    // padding. trimIndent then drops the first and last blank lines and the
                    // smallest indentation shared by the non-blank lines.
                    url = StringsKt.trimIndent("\n                    " + (((url) + ((shareFilesList.get(index)))) + "\n                    \n                    ") + "\n                    ");
                    if (index == last) {
                        break;
                    }
                    index += 1;
                }
            }


            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, ("" + url));
                sendIntent.setType("text/plain");
                Intent chooser = Intent.createChooser(sendIntent, null);

                startActivity(chooser);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the no-links message for a folder with no items.
     */
    private void showEmptyState() {

        try {


            lnr_empty_wrapper.setVisibility(View.VISIBLE);
            getIcEmptyImage().setImageResource(R.drawable.empty_link_icon);
            getTextEmptyTitle().setText(getResources().getString(R.string.empty_title_links_pending));
            // INVISIBLE rather than GONE keeps the subtitle's space, so the icon and title stay
            // where the layout puts them.
            getTextEmptySubtitle().setVisibility(View.INVISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLinks() {
        try {

            // Uses the ids from the arguments. handleItemAction reaches subfolders by calling
            // fetchLinks with a folder's own ids.
            getPresenter().fetchLinks(autoId, moduleId);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Only ever makes items visible, and each flag must equal "true" exactly. With download "true"
     * and share "True", only download shows.
     */
    private void updateMenuItems() {
        if (metaData.getIsDownload() != null) {
            if (Objects.equals(metaData.getIsDownload(), "true")) {
                downloadItem.setVisible(true);

            }
        }

        if (metaData.getIsShare() != null) {
            if (Objects.equals(metaData.getIsShare(), "true")) {
                shareItem.setVisible(true);

            }
        }
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public LinearLayout getLnrEmptyWrapper() {
        return lnr_empty_wrapper;
    }

    public ImageView getIcEmptyImage() {
        return ic_empty_image;
    }

    public RecyclerView getRecyclerview() {
        return recyclerview;
    }

    public PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    public TextView getTextEmptySubtitle() {
        return text_empty_subtitle;
    }

    public TextView getTextEmptyTitle() {
        return text_empty_title;
    }

    public LinksPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * FormShareCallback reads this to pass the same metadata on to ShareCustomer.
     */
    public ModelMetaData getMetaData() {
        return metaData;
    }


}
