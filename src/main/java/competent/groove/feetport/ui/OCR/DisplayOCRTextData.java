/*
 * Shows OCR-extracted text as editable rows beside the scanned image, then returns the rows to the
 * calling screen. onCreate binds views and injects dependencies, attaches the presenter and
 * applies theming. It then loads the image from a file path and reads the template type and a JSON
 * array of detected items from the intent. setupRecyclerView then either asks the presenter for
 * labels or calls showSuggestions directly. Tapping a row's label opens a dialog whose choice is
 * written back into that row. The fab, or the OK branch of the exit question, serialises all rows
 * as label_name/value JSON into the result and finishes.
 */
package competent.groove.feetport.ui.OCR;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.OCR.adapter.DataRowAdapter;
import competent.groove.feetport.ui.OCR.dialog.OCRSuggestionsDialog;
import competent.groove.feetport.ui.OCR.listener.OcrClickListener;
import competent.groove.feetport.ui.OCR.model.DisplayData;
import competent.groove.feetport.ui.OCR.presenter.DisplayOCRDataPresenter;
import competent.groove.feetport.ui.OCR.view.OCRSuggestionsView;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.camera.zoom.TouchImageView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback;
import competent.groove.feetport.utils.IconHelper;

import java.util.ArrayList;

import javax.inject.Inject;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DisplayOCRTextData extends BaseActivity  implements OCRSuggestionsView {
    @Inject
    public DisplayOCRDataPresenter mPresenter;
    @BindView(R.id.ic_image_view)
    public TouchImageView imageView;
    @BindView(R.id.card_data)
    public CardView card_data;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.card_template_image)
    public CardView card_template_image;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    /**
     * Replaced by the parsed intent extra in onCreate; showSuggestions builds one row per element.
     */
    private JSONArray dataArray=new JSONArray();
    /**
     * Null until showSuggestions runs, and while it is null sendResultData does nothing, so the
     * fab and the OK exit choice leave the screen open.
     */
    private DataRowAdapter adapter;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Taken from the inflated menu in onCreateOptionsMenu so the toggle handler can swap its icon.
     */
    private MenuItem menuItem;
/**
 * Stays empty until it is read from the intent in onCreate, before the rows are built.
 */
private String templateType="";
@Inject
public OCRSuggestionsDialog ocrSuggestionsDialog;
@Inject
public PrefsDataManager prefsDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_display_ocrtext_data);

        // Binding must come before anything that reads the view fields, such as the toolbar and
        // fab below.
        ButterKnife.bind(this);

        // Injection must precede attachView, since getPresenter just returns the injected field.
        activityComponent().inject(this);

        getPresenter().attachView(this);
        try {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getToolbar().setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Screenshots are blocked only when all of these hold: the user is not a CRM user, a
            // company is stored, and its delete-screenshot flag equals "1" regardless of case.
            if(!getPrefsDataManager().isCrmUser()) {
                if (getMDataManager().getCompany() != null && getMDataManager().getCompany().getIsDeleteScreenShot() != null) {
                    if (getMDataManager().getCompany().getIsDeleteScreenShot().equalsIgnoreCase("1")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            try {
                                // Block screenshots of this screen
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            timber.log.Timber.d("catalogus  modifyThemeColour " + getModifyThemeColour());
            timber.log.Timber.d("catalogus  toolbar " + getModifyThemeColour());
             getModifyThemeColour().setToolbarTheme(this, getToolbar());
            getModifyThemeColour().setStatusBarTheme(this);

            try {
                // If the toolbar has no navigation icon this throws, and the inner catch keeps the
                // rest of the theming running.
                final Drawable upArrow = getToolbar().getNavigationIcon();

                upArrow.setColorFilter(getModifyThemeColour().getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fab.setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getPrimaryColor()));
                    Drawable  myFabSrc = getResources().getDrawable(R.drawable.ic_done_white_24dp);
                    // The drawable is copied and mutated before tinting because drawables loaded
                    // from the same resource share state, and tinting the shared one would
                    // recolour it wherever else it is used.
                    Drawable copyDrawable = myFabSrc.getConstantState().newDrawable();
                    copyDrawable.mutate().setColorFilter(getModifyThemeColour().getIconTintColor(), PorterDuff.Mode.MULTIPLY);
                    fab.setImageDrawable(copyDrawable);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // The image path comes from the intent under the URI key, the same key the result is
            // later sent back under.
            loadTemplateImage(getIntent().getStringExtra(AppConstants.Companion.getUriKey()));
        }catch (Exception e){
e.printStackTrace();
        }
        try{   templateType=getIntent().getStringExtra(AppConstants.Companion.getTemplateTypeKey());}catch (Exception e){
            e.printStackTrace();
        }
        try{
            // If the extra is not a valid JSON array the constructor throws, setupRecyclerView is
            // skipped, and the screen shows no rows.
            String result=getIntent().getStringExtra(AppConstants.param1Key);
            dataArray=new JSONArray(result);
            setupRecyclerView();
        }catch (Exception e){
        e.printStackTrace();
        }
    }
 /**
  * Only the fab is routed here; any exception from building the result is swallowed and the screen
  * stays open.
  */
 @OnClick({ R.id.fab})
    public final void onCLick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                try{ sendResultData();}catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The save question closes the screen itself, with or without the rows.
        try{ confirmExit();}catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * decodeFile returns null when the file cannot be decoded, and setImageBitmap(null) then
     * leaves the image view empty. The portrait check only logs and does not change the image.
     */
    private void loadTemplateImage(String path){
        try {
            Bitmap myBitmap = BitmapFactory.decodeFile(path,new BitmapFactory.Options());

            try {
                if (myBitmap != null) {

                    if (myBitmap.getWidth() < myBitmap.getHeight()) {
                        timber.log.Timber.d("center crop");
                        timber.log.Timber.d("on activity result code bitmap  "+myBitmap.getWidth()+"hegit "+myBitmap.getHeight());
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
            imageView.setImageBitmap(myBitmap);
        }catch (Exception e){
        e.printStackTrace();
        }
    }
    private void setupRecyclerView(){

        try{
            recyclerview.setHasFixedSize(true);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            timber.log.Timber.d("templateAdapter type  "+templateType);
            // For an activity template the rows are not built here; they come from
            // showSuggestions, the view callback this activity implements. Any other type builds
            // them at once from the label list in the intent.
            if("activity".equalsIgnoreCase(templateType)){
                getPresenter().loadLabels();
            }else{
           try{
               timber.log.Timber.d("templateAdapter type  elseee "+templateType);
               showSuggestions(getIntent().getStringArrayListExtra(AppConstants.Companion.getParam11Key()));}catch (Exception e){
               e.printStackTrace();
           }
            }

        }catch (Exception e){
         e.printStackTrace();
        }
    }
/**
 * The dialog depends on the template type. Activity templates get a suggestions dialog seeded with
 * the row's current label. Other types get a picker over labelNames. In both, the first submitted
 * string becomes the label of the row at position and the dialog is dismissed.
 */
private void showLabelSuggestions(String value, View view ,int position, ArrayList<String> labelNames){
    try{
        if("activity".equalsIgnoreCase(templateType)){
            timber.log.Timber.d("labelNames type suggestionsDialog 111 "+value);
            getSuggestionsDialog().showSuggestionsDialog(this,""+value, new DualStringDialogCallback() {
                @Override
                public void onDialogSubmit(String value1, String value2,Dialog dialog) {
                    try{
                        timber.log.Timber.d("labelNames suggestionsDialog on click listener value1 "+value1);
                        try{ adapter.updateLabelName(position,value1 );}catch (Exception e){
                            e.printStackTrace();
                        }

                        dialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else{
            getSuggestionsDialog().showLabelNamesDialog(this,"",labelNames, new DualStringDialogCallback() {
                @Override
                public void onDialogSubmit(String value1, String value2,Dialog dialog) {
                    try{
                        timber.log.Timber.d("labelNames suggestionsDialog on click listener value1 "+value1);
                        try{ adapter.updateLabelName(position,value1 );}catch (Exception e){
                            e.printStackTrace();
                        }

                        dialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

    }catch (Exception e){
    e.printStackTrace();
    }
}
    /**
     * Each row becomes an object such as {"label_name":"Select","value":"John"}. Because of the
     * +"" concatenation, a null label or value is sent as the text "null". The array is put in the
     * result as a string under the URI key with RESULT_OK, and the screen finishes.
     */
    private void sendResultData(){
        try{

if(adapter!=null) {
    ArrayList<DisplayData> list = adapter.getDataItems();
    JSONArray array=new JSONArray();
    for (int i = 0; i <list.size(); i++) {
       JSONObject object=new JSONObject();
        object.put("label_name",list.get(i).getLabelName()+"");
        object.put("value",list.get(i).getValue()+"");
        array.put(object);
    }
    timber.log.Timber.d("onActivityData displayyy "+array);
    Intent intent = new Intent();
    intent.putExtra(AppConstants.Companion.getUriKey(), "" + array);
    setResult(Activity.RESULT_OK, intent);
    finish();
}
        }catch (Exception e){
        e.printStackTrace();
        }
    }
    @Override
    public void showSuggestions(final ArrayList<String> labelNames) {
        try{
            // Rows are ordered by type: all non-OTHER entries keep their input order first, then
            // all OTHER entries. For example, [{name:A,type:OTHER},{name:B,type:TEXT}] gives rows
            // B, A.
            ArrayList<DisplayData> list=new ArrayList<>();
            timber.log.Timber.d("templateAdapter array  "+dataArray);
            timber.log.Timber.d("templateAdapter labelNames  "+labelNames);
            ArrayList<DisplayData> queryArray=new ArrayList<>();
            ArrayList<DisplayData> otherArray=new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
              DisplayData object=new DisplayData();
              // Every row starts with the placeholder label "Select" until the user picks one, and
              // an unchanged row is returned with that label.
              object.setLabelName("Select");
                // getString throws if an entry lacks name or type; the outer catch then skips the
                // whole build, so one bad entry leaves no adapter and no rows.
                object.setValue(""+dataArray.getJSONObject(i).getString("name"));
                object.setType(""+dataArray.getJSONObject(i).getString("type"));

                if(dataArray.getJSONObject(i).getString("type").equalsIgnoreCase("OTHER")) {
                    otherArray.add(object);
                }else{
                    queryArray.add(object);
                }
            }
            if(queryArray.size()!=0){
                list.addAll(queryArray);
            }
            if(otherArray.size()!=0){

                list.addAll(otherArray);
            }
            // labelNames is captured by the click listener so each label tap offers the same list
            // the adapter received.
            adapter=new DataRowAdapter(this, list, labelNames, new OcrClickListener() {
                @Override
                public void onLabelClick(String value, View view,int position) {
                    try{
                        handleLabelClick(DisplayOCRTextData.this,value,view,position,labelNames);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            recyclerview.setAdapter(adapter);
        }catch (Exception e){
        e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try{
            MaterialMenuInflater menuInflater = MaterialMenuInflater.with(this);
            menuInflater.setDefaultColor(getModifyThemeColour().getPrimaryColor());
            menuInflater.inflate(R.menu.menu_display_ocr_data, menu);
            menuItem = menu.findItem(R.id.toggle_view);
            // When the isConvergeChat extra is true, the image card and its toggle are both
            // hidden, so only the rows are shown.
            if (getIntent().getBooleanExtra("isConvergeChat", false)) {
                menuItem.setVisible(false);
                card_template_image.setVisibility(View.GONE);
            }

        }catch (Exception e){
        e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toggle_view) {
            try{
                // The icon shows the action still available: EYE while the image is hidden and
                // EYE_OFF while it is shown.
                if(card_template_image.getVisibility()==View.VISIBLE){
                    card_template_image.setVisibility(View.GONE);
                    int color = getModifyThemeColour().getMenuIconColor();
                    Drawable drawable = IconHelper.iconBuilder.buildIcon(this, MaterialDrawableBuilder.IconValue.EYE, color);

                   menuItem.setIcon(drawable);
                }else{
                    card_template_image.setVisibility(View.VISIBLE);
                    int color = getModifyThemeColour().getMenuIconColor();
                    Drawable drawable = IconHelper.iconBuilder.buildIcon(this, MaterialDrawableBuilder.IconValue.EYE_OFF, color);

                    menuItem.setIcon(drawable);
                }
            }catch (Exception e){
            e.printStackTrace();
            }

            // Returning true marks the toggle as handled so the superclass never sees it.
            return true;
        }
        // The toolbar up button asks the same save question as the back key, then still falls
        // through to the superclass handler.
        if (item.getItemId()==android.R.id.home) {

            try{
                confirmExit();
            }catch (Exception e){
            e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }
    private void confirmExit(){
        try{
            // The callback compares the button text. Cancel returns RESULT_OK with the string
            // "[]", so callers tell a discard apart by the empty array and not by the result code.
            // OK goes through sendResultData. Any other value does nothing.
            CustomAlerts.alertDialogs.showConfirmationDialog(this, "", getResources().getString(R.string.alert_message_to_save_data), new DualStringDialogCallback() {
                @Override
                public void onDialogSubmit(String value, String value2, Dialog dialog) {
                    if("Cancel".equalsIgnoreCase(value)){
                        try{
                            Intent intent = new Intent();
                            intent.putExtra(AppConstants.Companion.getUriKey(), "" + new JSONArray());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }catch (Exception e){
                        e.printStackTrace();
                        }

                    }else if("OK".equalsIgnoreCase(value)){
                      try{  confirmSaveData(DisplayOCRTextData.this);}catch (Exception e){
                          e.printStackTrace();
                      }
                    }
                }
            });
        }catch (Exception e){
        e.printStackTrace();
        }
    }
    /**
     * Lets the anonymous dialog callback reach the private sendResultData through the activity
     * instance.
     */
    public static final void confirmSaveData(DisplayOCRTextData activity){

            activity.sendResultData();

    }
    /**
     * Static bridge from the adapter's click listener to the private showLabelSuggestions; all
     * arguments are passed through unchanged.
     */
    public static final void handleLabelClick(DisplayOCRTextData activity,
                                         String labelName,
                                         View view,
                                         int position,ArrayList<String> labelNames) {

        activity.showLabelSuggestions(labelName,view,position,labelNames);
    }

    /**
     * Plain getters over the bound and injected fields; they return null before binding or
     * injection in onCreate.
     */
    public final DataRowAdapter getAdapter() {
        return adapter;
    }

    public final DisplayOCRDataPresenter getPresenter() {
        return mPresenter;
    }

    public final TouchImageView getImageView() {
        return imageView;
    }

    public final FloatingActionButton getFab() {
        return fab;
    }

    public final CardView getCardTemplateImage() {
        return card_template_image;
    }

    public final RecyclerView getRecyclerview() {
        return recyclerview;
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    public final OCRSuggestionsDialog getSuggestionsDialog() {
        return ocrSuggestionsDialog;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
