/*
 * Shows a conversation thread of comments for one item and lets the user post text or a photo to
 * it. The starting request JSON comes in through the launching intent. onCreate wires up the list
 * and input, then asks the presenter for the first page. The presenter answers through the
 * CommentsView callbacks: showComments fills the list and onCommentsSaved appends a newly posted
 * comment. Photos from the camera or gallery are uploaded first, and the URL that onImageUploaded
 * receives is then posted like a text comment. commentCount is the one piece of state shared by
 * these paths, and it doubles as the page offset for later loads.
 */
package competent.groove.feetport.ui.comments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.camera.CameraPortraitActivity;
import competent.groove.feetport.ui.camera.model.CameraSettings;
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity;
import competent.groove.feetport.ui.comments.chat.ChatMessageAdapter;
import competent.groove.feetport.ui.comments.model.ChatMessage;
import competent.groove.feetport.ui.comments.model.CommentsData;
import competent.groove.feetport.ui.comments.presenter.CommentsPresenter;
import competent.groove.feetport.ui.comments.view.CommentsView;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.MediaUtils;
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet;
import competent.groove.feetport.utils.callback.IntCallback;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentsActivity extends BaseActivity implements CommentsView, View.OnClickListener {

    /**
     * Injected in onCreate before attachView; getPresenter returns this field, so it is null until
     * activityComponent().inject(this) has run.
     */
    @Inject
    public CommentsPresenter mPresenter;

    /**
     * Running total of comments received from loads and saves. It starts at 0, so the first load
     * asks for page "0", and it grows by the size of each response.
     */
    private int commentCount;
    /**
     * Created in setupRecyclerView; if that setup fails it stays null, and every add method then
     * fails inside its own catch.
     */
    private ChatMessageAdapter commentsAdapter;
    /**
     * Injected settings read only when the image icon is tapped, to decide whether the gallery
     * option is offered outside the claim flow.
     */
    @Inject
    public FormData formSettings;

    /**
     * Holds the file name last built by handleGalleryResult.
     */
    private String imagePath="";

    /**
     * Raw JSON string from the intent, stored by loadComments and reused as the base object for
     * every comment posted from this screen.
     */
    private String requestData;

    /**
     * Each setup step sits in its own try block, so a failure in one (for example a missing
     * toolbar) does not skip the later steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Injection must come before attachView, because getPresenter returns the injected field.
        activityComponent().inject(this);
        getPresenter().attachView(this);

        try {
            // Must run before loadComments so the adapter exists when the presenter calls
            // showComments.
            setupRecyclerView();
        }catch (Exception e) {
            e.printStackTrace();
        }


        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(""+getResources().getString(R.string.title_conversation));
        }catch (Exception e) {
            e.printStackTrace();
        }


        try {
            getModifyThemeColour().applyToolbarColour(this, (Toolbar) findViewById(R.id.toolbar));
            getModifyThemeColour().applyStatusBarColour(this);

            try {
                Drawable upArrow = ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon();
                // Tints the back arrow to the theme's toolbar icon colour; getNavigationIcon can
                // be null, and that case ends in the inner catch.
                upArrow.setColorFilter(getModifyThemeColour().getToolbarIconColour(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        try {
            ((EditText) findViewById(R.id.et_message)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }


                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // Greys the send icon when the trimmed text is empty and uses the primary
                        // dark colour otherwise, so text made only of spaces still shows the grey
                        // icon.
                        String msg = ((EditText) findViewById(R.id.et_message)).getText().toString().trim();
                        if (msg.length() == 0) {
                            ((MaterialIconView) findViewById(R.id.send)).setColor(getResources().getColor(R.color.grey_dark_secondary));
                        } else {
                            ((MaterialIconView) findViewById(R.id.send)).setColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // commentCount is still 0 here, so the first request carries page "0".
            loadComments(commentCount);
        }catch (Exception e) {
            e.printStackTrace();
        }


        try {
            ((SwipeRefreshLayout) findViewById(R.id.swipe)).setOnRefreshListener(() -> {
                reloadComments();
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // FLAG_SECURE is set only when screenshots are not allowed by preferences and the
            // company flag is exactly "1"; a null flag leaves the window unsecured.
            if(!getMPrefsManager().isScreenshotAllowed()) {
                if (getMDataManager().getCompany().isDeleteScreenShot() != null) {
                    if (getMDataManager().getCompany().isDeleteScreenShot().equals("1")) {
                        try {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                    WindowManager.LayoutParams.FLAG_SECURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        setClickListeners();
    }

    private void setClickListeners() {
        ((MaterialIconView) findViewById(R.id.send)).setOnClickListener(this);
        ((MaterialIconView) findViewById(R.id.ic_image_selection)).setOnClickListener(this);
    }

    /**
     * The spinner is stopped right after the request is handed to the presenter, not when
     * showComments answers.
     */
    private void reloadComments() {
        loadComments(commentCount);
        stopRefreshing();
    }

    /**
     * The offset is written as a string into a fresh JSONObject parsed from the intent extra, so
     * requestData itself never contains the page key. Example: after 10 comments have arrived,
     * commentCount is 10 and the next request carries page "10".
     */
    private void loadComments(int offset) {
        try {
            requestData = getIntent().getStringExtra(AppConstants.INSTANCE.getScannerPackage());
            JSONObject jsonObject = new JSONObject(requestData);
            // the number of comments loaded so far is sent as the page
            jsonObject.put("page", ""+offset);
            getPresenter().fetchComments(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Concatenating with "" turns a null message into the text "null", so isImageUrl is never
     * handed null.
     */
    private void addReceivedMessage(CommentsData.Datum comment) {

        try {
            boolean shouldShowImage = MediaUtils.INSTANCE.isImageUrl("" + comment.getMsg());
            ChatMessage receivedMessage = new ChatMessage(comment, false, shouldShowImage);
            commentsAdapter.prependMessage(receivedMessage);
            ((RecyclerView) findViewById(R.id.rvChatter)).smoothScrollToPosition(0);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The list is given an empty ArrayList; messages reach it only through the adapter's prepend
     * and append methods.
     */
    private void setupRecyclerView() {
        try {
            ((RecyclerView) findViewById(R.id.rvChatter)).setHasFixedSize(false);
            ((RecyclerView) findViewById(R.id.rvChatter)).setLayoutManager(new LinearLayoutManager(this));
            ((RecyclerView) findViewById(R.id.rvChatter)).setFocusableInTouchMode(true);
            ArrayList<ChatMessage> messages = new ArrayList<>();
            commentsAdapter = new ChatMessageAdapter(this, messages);
            ((RecyclerView) findViewById(R.id.rvChatter)).setAdapter(commentsAdapter);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the presenter with one page of comments. The count is saved locally first, under
     * the intent's "unq_id". A failure there is ignored silently so that rendering still happens.
     */
    @Override
    public void showComments(CommentsData comment) {

        try {
            getPresenter().saveCommentLocally(getIntent().getStringExtra("unq_id"), comment.getCount());
        }catch (Exception e) {

        }

        try {
            // The total is raised before rendering, so the next swipe asks for the following page
            // even if drawing an item throws. Example: 10 already loaded plus 5 received gives 15.
            int start = commentCount;
            commentCount = start + comment.getData().size();
            for (int i = 0; i <= comment.getData().size() - 1; i++) {
                // messages of the current user with type "M" are shown as sent, all others as received
                if (comment.getData().get(i).getUsername() == null
                        ? getMDataManager().getUsername() == null
                        : comment.getData().get(i).getUsername().equalsIgnoreCase(getMDataManager().getUsername())) {
                    if ("M".equalsIgnoreCase(comment.getData().get(i).getUserType())) {
                        // History items are passed to prependMessage one by one in response order,
                        // with a scroll to position 0 after each.
                        addSentImageMessage(comment.getData().get(i));
                    } else {
                        addReceivedMessage(comment.getData().get(i));
                    }
                } else {
                    addReceivedMessage(comment.getData().get(i));
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The empty state is checked only after rendering, so an empty first page with nothing
            // already listed shows the placeholder.
            if(((RecyclerView) findViewById(R.id.rvChatter)).getAdapter().getItemCount()==0) {
                showEmptyState();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a sent-side message whether or not msg is an image URL; the image flag comes from
     * isImageUrl. Unlike addSentMessage, it prepends and scrolls to the top, matching how
     * showComments loads history.
     */
    private void addSentImageMessage(CommentsData.Datum comment) {

        try {
            boolean shouldShowImage = MediaUtils.INSTANCE.isImageUrl("" + comment.getMsg());
            timber.log.Timber.d("isimageurl " + MediaUtils.INSTANCE.isImageUrl("" + comment.getMsg()));
            ChatMessage sentMessage = new ChatMessage(comment, true, shouldShowImage);
            commentsAdapter.prependMessage(sentMessage);
            ((RecyclerView) findViewById(R.id.rvChatter)).smoothScrollToPosition(0);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the placeholder layout with the empty-comments icon and texts. onCommentsSaved hides
     * it again once a comment is posted.
     */
    private void showEmptyState() {

        try {
            ((LinearLayout) findViewById(R.id.layout_state)).setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.iv_state)).setImageResource(R.drawable.ic_empty_task_comments);
            ((RobotoRegularTextView) findViewById(R.id.tv_state_title)).setText(""+getResources().getString(R.string.empty_title_task_comments));
            ((RobotoRegularTextView) findViewById(R.id.tv_state_sub_title)).setText(""+getResources().getString(R.string.empty_sub_title_task_comments));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopRefreshing() {
        ((SwipeRefreshLayout) findViewById(R.id.swipe)).setRefreshing(false);
    }


    /**
     * Used for a comment just saved by this user: it is appended at the end, and the list scrolls
     * to the last index. With 5 items, that is position 4.
     */
    private void addSentMessage(CommentsData.Datum comment) {

        try {
            boolean shouldShowImage = MediaUtils.INSTANCE.isImageUrl("" + comment.getMsg());
            ChatMessage sentMessage = new ChatMessage(comment, true, shouldShowImage);
            commentsAdapter.appendMessage(sentMessage);
            ((RecyclerView) findViewById(R.id.rvChatter)).smoothScrollToPosition(commentsAdapter.getItemCount() - 1);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called by the presenter after a post succeeds. The count grows by the full response size,
     * but only the first item is displayed. Example: 11 before and one item returned gives 12.
     */
    @Override
    public void onCommentsSaved(CommentsData model) {
        try {
            int st = commentCount;
            commentCount = st + model.getData().size();

            // With an empty response, get(0) throws, so the local copy is not deleted and the
            // empty state stays as it was.
            addSentMessage(model.getData().get(0));
            getPresenter().deleteCommentLocally(getIntent().getStringExtra("unq_id"));
            ((LinearLayout) findViewById(R.id.layout_state)).setVisibility(View.GONE);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageUploaded(String imageUrl) {

        try {
            // The uploaded image is posted through the same saveComments call as text. Its URL
            // becomes msg, and isImageUrl later marks it for image display.
            JSONObject jsonObject = new JSONObject(requestData);
            jsonObject.put("msg", ""+imageUrl);
            getPresenter().saveComments(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * resultCode is not examined. A cancelled pick with null data is stopped by the null check in
     * handleGalleryResult or by the catch in the camera branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.INSTANCE.getCommentCameraRequestCode()) {
            AppConstants.INSTANCE.setEmptyText("false");
            try {
                // The camera screen returns its CameraSettings under the same key that openCamera
                // used to send them.
                CameraSettings cameraSettings = data.getParcelableExtra(AppConstants.INSTANCE.getScannerPackage());
                String path = cameraSettings.getImagePath();

                // The returned path is resolved to an internal file path before upload, the same
                // way handleGalleryResult resolves its saved bitmap.
                uploadImage(MediaUtils.INSTANCE.getInternalFilePath(this, path));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == AppConstants.INSTANCE.getAddContactItemRequestCode()) {
            handleGalleryResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back press and the toolbar home button route through navigateBack.
        super.onBackPressed();
        try {
            navigateBack();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send: // the send icon, which setClickListeners registers
            case R.id.send_message:
                try {
                    // Only non-empty trimmed text is posted. The field is cleared after the
                    // request is handed off, so the text is gone even before the save is
                    // confirmed.
                    String msg = ((EditText) findViewById(R.id.et_message)).getText().toString().trim();
                    if (msg.length() > 0) {
                        // Built from the raw requestData, so the posted JSON carries msg but not
                        // the page key that loadComments adds.
                        JSONObject jsonObject = new JSONObject(requestData);
                        jsonObject.put("msg", ""+((EditText) findViewById(R.id.et_message)).getText().toString().trim());
                        getPresenter().saveComments(jsonObject);
                        ((EditText) findViewById(R.id.et_message)).setText("");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ic_image_selection:

                try {
                    // In the claim flow, the gallery is offered only when the login user's claim
                    // settings have allow_attach_files equal to "true" (ignoring case). Any other
                    // value or null goes straight to the camera.
                    if(getIntent().getStringExtra(AppConstants.param1Key)!=null) {
                        if (getIntent().getStringExtra(AppConstants.param1Key).equalsIgnoreCase("claim")) {
                            if (getMDataManager().getLoginUser().getClaim_management().getAllow_attach_files() != null) {
                                if (getMDataManager().getLoginUser().getClaim_management().getAllow_attach_files().equalsIgnoreCase("true")) {
                                    WorkflowBottomSheet workflowBottomSheet = new WorkflowBottomSheet();
                                    ArrayList<String> listdata = new ArrayList<>();
                                    listdata.add("Choose from Gallery");
                                    listdata.add("Take Photo");
                                    // Position 0 of the sheet opens the gallery, and any other
                                    // position opens the camera.
                                    workflowBottomSheet.showPhotoTitles(listdata, this, new IntCallback() {
                                        @Override
                                        public void onIntResult(int position) {
                                            workflowBottomSheet.dismiss();
                                            if (position == 0) {
                                                openGalleryPicker();
                                            } else {
                                                openCamera();
                                            }
                                        }
                                    });
                                } else {
                                    openCamera();
                                }
                            } else {
                                openCamera();
                            }
                        } else {
                            // Outside the claim flow, and when no param1Key extra is present, the
                            // injected form settings alone decide whether the sheet is shown.
                            if (getFormSettings().isGalleryAllowed()) {
                                WorkflowBottomSheet workflowBottomSheet = new WorkflowBottomSheet();
                                ArrayList<String> listdata = new ArrayList<>();
                                listdata.add("Choose from Gallery");
                                listdata.add("Take Photo");
                                workflowBottomSheet.showPhotoTitles(listdata, this, new IntCallback() {
                                    @Override
                                    public void onIntResult(int position) {
                                        workflowBottomSheet.dismiss();
                                        if (position == 0) {
                                            openGalleryPicker();
                                        } else {
                                            openCamera();
                                        }
                                    }
                                });
                            } else {
                                openCamera();
                            }
                        }
                    } else {
                        if (getFormSettings().isGalleryAllowed()) {
                            WorkflowBottomSheet workflowBottomSheet = new WorkflowBottomSheet();
                            ArrayList<String> listdata = new ArrayList<>();
                            listdata.add("Choose from Gallery");
                            listdata.add("Take Photo");
                            workflowBottomSheet.showPhotoTitles(listdata, this, new IntCallback() {
                                @Override
                                public void onIntResult(int position) {
                                    workflowBottomSheet.dismiss();
                                    if (position == 0) {
                                        openGalleryPicker();
                                    } else {
                                        openCamera();
                                    }
                                }
                            });
                        } else {
                            openCamera();
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while deciding, such as a null claim settings object, falls back
                    // to the camera.
                    openCamera();
                }
                break;
        }
    }


    /**
     * Sends the file path, the intent's "unq_id" and the stored auth token; the result comes back
     * through onImageUploaded.
     */
    private void uploadImage(String imagePath) {
        try {
            getPresenter().uploadImage(imagePath, getIntent().getStringExtra("unq_id"), getMPrefsManager().getAuthToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is still passed to super after navigateBack, so the method returns
        // whatever the base class returns.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
        }
        return super.onOptionsItemSelected(item);
    }

    private void navigateBack() {

        try {
            // A "claim" source reopens the claim screen with "sent_claims" as its extra before
            // finishing. Any other value, or null, just finishes.
            if ("claim".equalsIgnoreCase(getIntent().getStringExtra(AppConstants.param1Key))) {
                Intent intent = new Intent(this, ClaimManagementActivity.class);
                intent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "sent_claims");
                startActivity(intent);
                finish();
            } else {
               finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    private void openGalleryPicker() {

        try {
            Intent intentAddContact = new Intent();
            intentAddContact.setType("image/*");
            intentAddContact.setAction(Intent.ACTION_GET_CONTENT);
            // The chooser's result returns under the add-contact request code, which
            // onActivityResult routes to handleGalleryResult.
            startActivityForResult(Intent.createChooser(intentAddContact, "Select File"), AppConstants.INSTANCE.getAddContactItemRequestCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only IOException is caught here; other exceptions from decoding or saving reach the caller.
     */
    private void handleGalleryResult(Intent data) {

        if (data != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                // The file name joins user id, current millis and user code with a "_C.JPEG"
                // suffix. For example, user 42 at millis 1000 with code U7 gives
                // 42_1000_U7_C.JPEG.
                imagePath = getMPrefsManager().getUserId() + "_" + DateUtils.INSTANCE.currentMillis() + "_" + getMDataManager().getUserCode() + "_C.JPEG";
                MediaUtils.INSTANCE.saveBitmapToInternal(bitmap, imagePath, this);
                uploadImage(MediaUtils.INSTANCE.getInternalFilePath(this, imagePath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    private void openCamera() {
        try {
            CameraSettings cameraSettings = new CameraSettings();
            cameraSettings.setUserId(getMPrefsManager().getUserId());
            cameraSettings.setCompanyId(getMPrefsManager().getUserId());
            // The request key tells the camera screen which flow it serves; the captured image
            // path comes back inside the same CameraSettings.
            cameraSettings.setRequestKey(AppConstants.INSTANCE.getTaskCommentsKey());

            Intent intentLanding = new Intent(this, CameraPortraitActivity.class);
            intentLanding.putExtra(AppConstants.INSTANCE.getScannerPackage(), cameraSettings);
            // The result comes back through onActivityResult under getCommentCameraRequestCode(), which is the
            // branch that reads CameraSettings.
            startActivityForResult(intentLanding, AppConstants.INSTANCE.getCommentCameraRequestCode());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the injected form settings used to decide gallery access.
     */
    public final FormData getFormSettings() {
        return formSettings;
    }

    /**
     * Every presenter call in this class goes through this getter rather than the field.
     */
    public final CommentsPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Records the current screen each time it resumes, not only on first creation.
            getMPrefsManager().setCurrentScreen(AppConstants.INSTANCE.getTaskCommentsAlt());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
