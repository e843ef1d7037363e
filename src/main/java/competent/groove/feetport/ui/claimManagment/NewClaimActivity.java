/*
 * Shows the claim items of one trip and lets the user add, open or delete them. onCreate injects
 * and attaches the presenter, styles the toolbar and the floating button menu, and reads the
 * intent to decide whether the list is the read-only "sent_claims" kind. It then asks the
 * presenter for cadres, and showCadres reveals one add button per matching cadre name. onResume
 * asks for the trip title, and showTripTitle sets it and requests the items, which showTripItems
 * hands to the adapter together with a delete-or-open listener. Back, home and destruction save a
 * non-empty trip unless the list is "sent_claims"; back and home then relaunch the management
 * screen.
 */
package competent.groove.feetport.ui.claimManagment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import competent.groove.feetport.data.db.model.CadreInfo;
import competent.groove.feetport.data.db.model.ClaimTripItemData;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.claimManagment.adapter.ClaimTripAdapter;
import competent.groove.feetport.ui.claimManagment.adapter.ItemSelectListener;
import competent.groove.feetport.ui.claimManagment.presenter.NewClaimPresenter;
import competent.groove.feetport.ui.claimManagment.view.NewClaimView;
import competent.groove.feetport.ui.comments.CommentsActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the presenter's view through the NewClaimView callbacks, and as the single click handler
 * for the five add-claim floating buttons.
 */
public final class NewClaimActivity extends BaseActivity
        implements NewClaimView, View.OnClickListener {
    /**
     * Filled by component.inject in onCreate and attached right after, so every presenter call in
     * this class depends on onCreate having run first.
     */
    @Inject
    public NewClaimPresenter mPresenter;
    private ClaimTripAdapter claimsAdapter;
    /**
     * Holds the last list delivered by showTripItems and is assigned nowhere else. Its size
     * decides whether exits save the trip and whether an add button starts a new trip id.
     */
    private ArrayList<ClaimTripItemData> tripItems;
    /**
     * Starts as "pending" and becomes "sent_claims" in onCreate when the intent extra matches,
     * ignoring case. The value is passed to the adapter and forwarded to ClaimFormActivity, and
     * "sent_claims" also switches off saving on exit.
     */
    private String listType = "pending";

    public final NewClaimPresenter getMPresenter() {
        return mPresenter;
    }

    public final String getListType() {
        return listType;
    }

    /**
     * Creates the adapter with no data; rows appear only once showTripItems calls setData.
     * setHasFixedSize(true) tells RecyclerView that changes to the item contents do not change the
     * size of the list view itself.
     */
    public final void setupRecyclerView(RecyclerView claimsRecyclerView) {
        try {
            claimsRecyclerView.setHasFixedSize(true);
            // use a linear layout manager
            claimsAdapter = new ClaimTripAdapter();
            claimsRecyclerView.setAdapter(claimsAdapter);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            claimsRecyclerView.setLayoutManager(layoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCadres(ArrayList<CadreInfo> mCadres) {
        try {
            int i = 0;
            for (i = 0; i < mCadres.size(); i++) {
                if (StringsKt.equals(mCadres.get(i).getName(), "travel", true)) {
                    ((FloatingActionButton) findViewById(R.id.fabTravelClaims)).setVisibility(View.VISIBLE);
                } else if (StringsKt.equals(mCadres.get(i).getName(), "food", true)) {
                    ((FloatingActionButton) findViewById(R.id.fabFoodClaims)).setVisibility(View.VISIBLE);
                } else if (StringsKt.equals(mCadres.get(i).getName(), "stay", true)) {
                    ((FloatingActionButton) findViewById(R.id.fabStayClaims)).setVisibility(View.VISIBLE);
                } else if (StringsKt.equals(mCadres.get(i).getName(), "other", true)) {
                    ((FloatingActionButton) findViewById(R.id.fabOtherClaims)).setVisibility(View.VISIBLE);
                } else if (StringsKt.equals(mCadres.get(i).getName(), "fuel", true)) {
                    // The inner try sits inside the loop, so a failure in the fuel check is
                    // printed and the loop goes on with the remaining cadres.
                    try {
                        if (getMPresenter().isFuelClaimAllowed()) {
                            ((FloatingActionButton) findViewById(R.id.fabFuelClaims)).setVisibility(View.VISIBLE);
                        } else {
                            ((FloatingActionButton) findViewById(R.id.fabFuelClaims)).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTripItems(ArrayList<ClaimTripItemData> mTripItems) {
        try {
            tripItems = mTripItems;
            try {
                // An empty trip opens the floating menu with animation to prompt the first claim,
                // shows the placeholder, and asks the presenter to clear the trip stored under the
                // preferences trip id. Each step has its own try, so one failure does not skip the
                // others.
                if (tripItems.size() == 0) {
                    try {
                        ((FloatingActionMenu) findViewById(R.id.fabMenu)).open(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showEmptyState();
                    try {
                        getMPresenter().clearTrip(getMPrefsManager().getTripId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-empty list only hides the placeholder; the rows themselves come from
                    // the adapter call below.
                    findViewById(R.id.emptyLayout).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Timber.d("getClaims tripItemData  " + tripItems.size());
            // The adapter receives the theme helper, this activity as its context, the list type,
            // the items and a listener. The listener gets a trip name and an action string for
            // each row tapped.
            claimsAdapter.setData(getModifyThemeColour(), this, listType, tripItems, new ItemSelectListener() {
                @Override
                public void onItemSelected(final String tripName, String action) {
                    try {
                        // The action "delete" (any case) asks for confirmation first. Any other
                        // action string is treated as a claim type and opens the claim form for
                        // that row.
                        if (StringsKt.equals(action, "delete", true)) {
                            try {
                                CustomAlerts.alertDialogs.showYesNoListenerDialog(NewClaimActivity.this, "", "" +
                                                getResources().getString(R.string.alert_delete_claim_message),
                                        new DualStringDialogCallback() {

                                            @Override
                                            public void onDialogSubmit(String type, String type1, Dialog dialog) {
                                                // Only the "ok" answer deletes. The presenter
                                                // reloads the items only when deleteClaim reports
                                                // success.
                                                if (StringsKt.equals(type, "ok", true)) {
                                                    boolean del_flag = getMPresenter().deleteClaim(tripName);
                                                    if (del_flag) {
                                                        getMPresenter().loadTripItems();
                                                    }
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // The claim form gets the action under the getScannerPackage key,
                                // the trip name under param1Key and the list type under the
                                // getCode3d key. This screen then finishes, so returning from the
                                // form does not come back to this instance.
                                Intent refreshIntent =
                                        new Intent(NewClaimActivity.this, ClaimFormActivity.class);
                                refreshIntent.putExtra(AppConstants.INSTANCE.getScannerPackage(), action);
                                refreshIntent.putExtra(AppConstants.param1Key, "" + tripName);
                                refreshIntent.putExtra("" + AppConstants.INSTANCE.getCode3d(), getListType());
                                refreshIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                refreshIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(refreshIntent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTripTitle(String tripTitle) {
        try {
            Timber.d("setTitle  " + tripTitle);
            if (tripTitle.trim().length() == 0) {
                getSupportActionBar().setTitle("" + getResources().getString(R.string.new_trip));
            } else {
                getSupportActionBar().setTitle("" + tripTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getMPresenter().loadTripItems();
    }

    /**
     * Fills the shared empty layout with the claim icon and the empty-claims title. The subtitle
     * is set to INVISIBLE rather than GONE, so it still keeps its space in the layout.
     */
    private void showEmptyState() {

        try {
            LinearLayout emptyTripLayout = findViewById(R.id.emptyLayout);
            emptyTripLayout.setVisibility(View.VISIBLE);
            ImageView emptyImageView = findViewById(R.id.emptyImage);
            emptyImageView.setImageResource(R.drawable.ic_claim);
            RobotoRegularTextView emptyTitleView = findViewById(R.id.emptyTitle);
            emptyTitleView.setText(getResources().getString(R.string.empty_title_claims));
            RobotoRegularTextView emptySubTitleView = findViewById(R.id.emptySubtitle);
            emptySubTitleView.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (!StringsKt.equals(listType, "sent_claims", true)) {
                if (tripItems.size() != 0) {
                    getMPresenter().saveTrip();
                }
            }
            returnToManagement();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes all five add buttons to onClick. onCreate calls this last, after the cadre load has
     * been requested.
     */
    private void setupFabListeners() {
        ((FloatingActionButton) findViewById(R.id.fabTravelClaims)).setOnClickListener(this);
        ((FloatingActionButton) findViewById(R.id.fabFuelClaims)).setOnClickListener(this);
        ((FloatingActionButton) findViewById(R.id.fabStayClaims)).setOnClickListener(this);
        ((FloatingActionButton) findViewById(R.id.fabFoodClaims)).setOnClickListener(this);
        ((FloatingActionButton) findViewById(R.id.fabOtherClaims)).setOnClickListener(this);

    }

    /**
     * Starts the load chain. The cadre list comes back through showCadres, which decides which of
     * the add buttons become visible.
     */
    private void fetchClaims() {
        try {
            getMPresenter().loadCadres();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Every case follows the same steps. If the trip has no items yet, a fresh trip id is
        // stored as "tr_" plus the current epoch seconds, so 12345 seconds gives "tr_12345". The
        // claim form then opens with the claim type under the getScannerPackage key, and the menu
        // closes. This screen stays open, so onResume asks for the title again when the user comes
        // back.
        switch (view.getId()) {

            // Opens a "food" claim form.
            case R.id.fabFoodClaims:
                try {
                    if (tripItems.size() == 0) {
                        getMPrefsManager().setClaimTripId("tr_" + DateUtils.INSTANCE.currentEpochSeconds());
                    }
                    Intent accomodationIntent = new Intent(this, ClaimFormActivity.class);
                    accomodationIntent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "food");
                    startActivity(accomodationIntent);
                    ((FloatingActionMenu) findViewById(R.id.fabMenu)).close(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Opens a "travel" claim form.
            case R.id.fabTravelClaims:
                try {
                    if (tripItems.size() == 0) {
                        getMPrefsManager().setClaimTripId("tr_" + DateUtils.INSTANCE.currentEpochSeconds());
                    }
                    Intent travelIntent = new Intent(this, ClaimFormActivity.class);
                    travelIntent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "travel");
                    startActivity(travelIntent);
                    ((FloatingActionMenu) findViewById(R.id.fabMenu)).close(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Opens a "fuel" claim form; this button is only shown when showCadres found a fuel
            // cadre and the presenter allowed it.
            case R.id.fabFuelClaims:
                try {
                    if (tripItems.size() == 0) {
                        getMPrefsManager().setClaimTripId("tr_" + DateUtils.INSTANCE.currentEpochSeconds());
                    }
                    Intent fuelIntent = new Intent(this, ClaimFormActivity.class);
                    fuelIntent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "fuel");
                    startActivity(fuelIntent);
                    ((FloatingActionMenu) findViewById(R.id.fabMenu)).close(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Opens a "stay" claim form.
            case R.id.fabStayClaims:
                try {
                    if (tripItems.size() == 0) {
                        getMPrefsManager().setClaimTripId("tr_" + DateUtils.INSTANCE.currentEpochSeconds());
                    }
                    Intent accIntent = new Intent(this, ClaimFormActivity.class);
                    accIntent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "stay");
                    startActivity(accIntent);
                    ((FloatingActionMenu) findViewById(R.id.fabMenu)).close(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Opens an "other" claim form.
            case R.id.fabOtherClaims:
                try {
                    if (tripItems.size() == 0) {
                        getMPrefsManager().setClaimTripId("tr_" + DateUtils.INSTANCE.currentEpochSeconds());
                    }
                    Intent otherIntent = new Intent(this, ClaimFormActivity.class);
                    otherIntent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "other");
                    startActivity(otherIntent);
                    ((FloatingActionMenu) findViewById(R.id.fabMenu)).close(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before any findViewById, and the injection and attach calls
        // must come before any presenter use below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_claim);
        ActivityComponent component = activityComponent();
        component.inject(this);
        getMPresenter().onAttach(this);
        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            try {
                // The toolbar title comes from the param1Key extra. A missing or blank value falls
                // back to the new_trip string.
                if (getIntent().getStringExtra(AppConstants.param1Key) != null) {
                    Timber.d("newclaim title  " + getIntent().getStringExtra(AppConstants.param1Key));
                    if (getIntent().getStringExtra(AppConstants.param1Key).trim().length() > 0) {
                        getSupportActionBar().setTitle("" + getIntent().getStringExtra(AppConstants.param1Key));
                    } else {
                        getSupportActionBar().setTitle("" + getResources().getString(R.string.new_trip));
                    }
                } else {
                    getSupportActionBar().setTitle("" + getResources().getString(R.string.new_trip));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //*******set toolbar colour
            try {
                // Applies the theme colours to the toolbar and status bar, then tints the up arrow
                // with the toolbar icon colour. The arrow has its own try, so a failure there
                // leaves the toolbar colours in place.
                getModifyThemeColour().setToolbarColour(NewClaimActivity.this, (Toolbar) findViewById(R.id.toolbar));
                getModifyThemeColour().setStatusBarColour(this);
                try {
                    Drawable upArrow = ((Toolbar) findViewById(R.id.toolbar))
                            .getNavigationIcon();
                    upArrow.setColorFilter(getModifyThemeColour().getToolbarIconColour(), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Gives the menu button and all five add buttons the primary colour, both normal and
            // pressed, and lets a touch outside close the menu. Each button label gets white and
            // light-grey backgrounds with black text.
            try {
                // setup fab menu colours
                try {
                    ((FloatingActionMenu) findViewById(R.id.fabMenu))
                            .setMenuButtonColorNormal(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionMenu) findViewById(R.id.fabMenu))
                            .setMenuButtonColorPressed(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionMenu) findViewById(R.id.fabMenu))
                            .setClosedOnTouchOutside(true);
                    ((FloatingActionButton) findViewById(R.id.fabOtherClaims))
                            .setColorNormal(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionButton) findViewById(R.id.fabOtherClaims))
                            .setColorPressed(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionButton) findViewById(R.id.fabFoodClaims))
                            .setColorNormal(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionButton) findViewById(R.id.fabFoodClaims))
                            .setColorPressed(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionButton) findViewById(R.id.fabStayClaims))
                            .setColorNormal(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionButton) findViewById(R.id.fabStayClaims))
                            .setColorPressed(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionButton) findViewById(R.id.fabFuelClaims))
                            .setColorNormal(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionButton) findViewById(R.id.fabFuelClaims))
                            .setColorPressed(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionButton) findViewById(R.id.fabTravelClaims))
                            .setColorNormal(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionButton) findViewById(R.id.fabTravelClaims))
                            .setColorPressed(getModifyThemeColour().getPrimaryColour());
                    ((FloatingActionButton) findViewById(R.id.fabFoodClaims))
                            .setLabelColors(getResources().getColor(R.color.white)
                                    , getResources().getColor(R.color.grey_light_tertiary)
                                    , getResources().getColor(R.color.grey_light_tertiary));
                    ((FloatingActionButton) findViewById(R.id.fabFoodClaims))
                            .setLabelTextColor(getResources().getColor(R.color.black));
                    ((FloatingActionButton) findViewById(R.id.fabTravelClaims))
                            .setLabelColors(getResources().getColor(R.color.white)
                                    , getResources().getColor(R.color.grey_light_tertiary)
                                    , getResources().getColor(R.color.grey_light_tertiary));
                    ((FloatingActionButton) findViewById(R.id.fabTravelClaims))
                            .setLabelTextColor(getResources().getColor(R.color.black));
                    ((FloatingActionButton) findViewById(R.id.fabOtherClaims))
                            .setLabelColors(getResources().getColor(R.color.white)
                                    , getResources().getColor(R.color.grey_light_tertiary)
                                    , getResources().getColor(R.color.grey_light_tertiary));
                    ((FloatingActionButton) findViewById(R.id.fabOtherClaims))
                            .setLabelTextColor(getResources().getColor(R.color.black));
                    ((FloatingActionButton) findViewById(R.id.fabStayClaims))
                            .setLabelColors(getResources().getColor(R.color.white)
                                    , getResources().getColor(R.color.grey_light_tertiary)
                                    , getResources().getColor(R.color.grey_light_tertiary));
                    ((FloatingActionButton) findViewById(R.id.fabStayClaims))
                            .setLabelTextColor(getResources().getColor(R.color.black));
                    ((FloatingActionButton) findViewById(R.id.fabFuelClaims))
                            .setLabelColors(getResources().getColor(R.color.white)
                                    , getResources().getColor(R.color.grey_light_tertiary)
                                    , getResources().getColor(R.color.grey_light_tertiary));
                    ((FloatingActionButton) findViewById(R.id.fabFuelClaims))
                            .setLabelTextColor(getResources().getColor(R.color.black));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // End Fab Menu*********************************
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            setupRecyclerView((RecyclerView) findViewById(R.id.claimsRecyclerView));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // A "sent_claims" extra hides the whole floating menu, so no claims can be added. It also
        // switches listType, so exits skip saving and rows open in that mode.
        try {
            if (getIntent().getStringExtra(AppConstants.INSTANCE.getScannerPackage()) != null) {
                if (StringsKt.equals(getIntent().getStringExtra(AppConstants.INSTANCE.getScannerPackage()), "sent_claims", true)) {
                    ((FloatingActionMenu) findViewById(R.id.fabMenu)).setVisibility(View.GONE);
                    listType = "sent_claims";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

        } catch (Exception e) {
            e.printStackTrace();
        }


        //****************Disable Screenshot
        try {
            // Screen capture is blocked only when the preferences disallow screenshots and the
            // company setting is exactly "1"; a null setting leaves capture allowed. FLAG_SECURE
            // keeps the window out of screenshots and hides its content in the recent-apps
            // preview.
            if (!getMPrefsManager().isScreenshotAllowed()) {

                if (getMDataManager().getCompany().isDeleteScreenShot() != null) {
                    if ("1".equals(getMDataManager().getCompany().isDeleteScreenShot())) {
                        try {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // *************End Disable Screenshot

        try {
            // Requests the cadres once per creation. The title and items are requested later, from
            // onResume.
            fetchClaims();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupFabListeners();

    }


    /**
     * Builds a JSON payload with an empty activity_code, the preferences trip id as claim_id, and
     * type "claim". The payload is passed as text under the getScannerPackage key, with "claim"
     * under param1Key, to the comments screen.
     */
    private void openComments() {
        try {
            JSONObject claimConversation = new JSONObject();
            claimConversation.put("activity_code", "" + "");
            claimConversation.put("claim_id", "" + getMPrefsManager().getTripId());
            claimConversation.put("type", "claim");
            Timber.d("claimConversation  " + claimConversation);
            Intent commentIntent = new Intent(this, CommentsActivity.class);
            commentIntent.putExtra("" + AppConstants.INSTANCE.getScannerPackage(), "" + claimConversation);
            commentIntent.putExtra("" + AppConstants.param1Key, "claim");
            startActivity(commentIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            net.steamcrafted.materialiconlib.MaterialMenuInflater menuInflater = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(this);
            menuInflater.setDefaultColor(getModifyThemeColour().getToolbarIconColour());
            menuInflater.inflate(R.menu.menu_new_cliam, menu);

            try {
                if (getIntent().getStringExtra(AppConstants.INSTANCE.getScannerPackage()) != null) {
                    if (StringsKt.equals(getIntent().getStringExtra(AppConstants.INSTANCE.getScannerPackage()), "sent_claims", true)) {

                        menu.findItem(R.id.comment).setVisible(false);

                    } else {
                        menu.findItem(R.id.comment).setVisible(false);
                    }
                } else {
                    menu.findItem(R.id.comment).setVisible(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow follows the same save rule as back and then relaunches the
        // management screen. The comment item opens the comments screen instead.
        if (item.getItemId() == android.R.id.home) {
            if (!StringsKt.equals(listType, "sent_claims", true)) {
                if (tripItems.size() != 0) {
                    getMPresenter().saveTrip();
                }
            }
            returnToManagement();
        } else if (item.getItemId() == R.id.comment) {
            try {
                openComments();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        // Runs on first show and every time the user returns, for example from a claim form. It
        // restarts the title and items load through the presenter.
        super.onResume();
        try {
            getMPresenter().loadTripTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Saves a non-empty, non-sent trip here too, so items are kept even when the screen is
        // destroyed without a back or home press.
        super.onDestroy();
        try {
            if (!StringsKt.equals(listType, "sent_claims", true)) {
                if (tripItems.size() != 0) {
                    getMPresenter().saveTrip();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relaunches the management screen, forwarding this screen's getScannerPackage extra as text,
     * and finishes. When that extra is absent, the concatenation with null forwards the text
     * "null".
     */
    private void returnToManagement() {
        try {
            Intent intent = new Intent(NewClaimActivity.this, ClaimManagementActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                intent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "" +
                        getIntent().getStringExtra(AppConstants.INSTANCE.getScannerPackage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
