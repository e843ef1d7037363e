/*
 * Lets the user pick English or Hindi. It sets up a themed toolbar and marks the saved language's
 * label in black. On a tap it stores the choice in PrefsDataManager, switches the base context's
 * locale, and finishes with RESULT_OK and the chosen label's text as an intent extra. Each setup
 * step has its own try block, so a failure in the toolbar or theme step is logged and the later
 * steps still run.
 */
package competent.groove.feetport.ui.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.AppConstants;

import java.util.Locale;

import javax.inject.Inject;

public final class LanguageActivity extends BaseActivity {

    @Inject
    public PrefsDataManager prefsDataManager;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.lanuage_english)
    public TextView lanuage_english;
    @BindView(R.id.language_hindi)
    public TextView language_hindi;

    @Override
    public void _$_clearFindViewByIdCache() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // View binding needs the layout set first, because it looks the views up in the content
        // view.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // If the action bar is missing, the exception is logged and the rest of the toolbar
            // setup is skipped.
            getSupportActionBar().setTitle(getString(R.string.title_activity_language));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            timber.log.Timber.d("catalogus  modifyThemeColour " + getModifyThemeColour());

            timber.log.Timber.d("catalogus  toolbar " + getModifyThemeColour());
            getModifyThemeColour().applyTheme(LanguageActivity.this, toolbar);
            getModifyThemeColour().applyStatusBar(LanguageActivity.this);

            try {
                // Has its own try, so a missing navigation icon is only logged.
                toolbar.getNavigationIcon().setColorFilter(getModifyThemeColour().getIconColor(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any saved value other than "english", null included, marks Hindi as current.
            if ("english".equals(getPrefsDataManager().getLanguage())) {
                lanuage_english.setTextColor(getResources().getColor(R.color.colorBlack));
            } else {
                language_hindi.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both labels route here, and the view id decides which language is chosen. Clicks arrive
     * through LanguageActivity_ViewBinding.
     */
    @OnClick({R.id.lanuage_english, R.id.language_hindi})
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.language_hindi:
                try {
                    getPrefsDataManager().setLanguage("hindi");
                    language_hindi.setTextColor(getResources().getColor(R.color.colorBlack));
                    lanuage_english.setTextColor(getResources().getColor(R.color.colorGreyText));


                    // Updating the base context's configuration switches the locale that this
                    // context's resources resolve strings with.
                    Locale locale = new Locale("hi");
                    Configuration config = getBaseContext().getResources().getConfiguration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config,
                            getBaseContext().getResources().getDisplayMetrics());
                    // The starting intent is reused as the result, so the caller gets its own
                    // extras back plus the label text under the key from
                    // AppConstants.getScannerPackage.
                    Intent returnIntent = getIntent();
                    returnIntent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "" + language_hindi.getText());
                    setResult(RESULT_OK, returnIntent);
                    // finish runs inside the try, so if any earlier step throws, the screen stays
                    // open.
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lanuage_english:
                try {
                    // Mirrors the Hindi branch, with the colours swapped and the "en" locale.
                    getPrefsDataManager().setLanguage("english");
                    lanuage_english.setTextColor(getResources().getColor(R.color.colorBlack));
                    language_hindi.setTextColor(getResources().getColor(R.color.colorGreyText));

                    Locale locale = new Locale("en");
                    Configuration config = getBaseContext().getResources().getConfiguration();
                    config.locale = locale;
                    getBaseContext().getResources().updateConfiguration(config,
                            getBaseContext().getResources().getDisplayMetrics());
                    Intent returnIntent = getIntent();
                    returnIntent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "" + lanuage_english.getText());
                    setResult(RESULT_OK, returnIntent);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes the screen without setting a result, so the caller gets
        // RESULT_CANCELED.
        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }


    public final Toolbar getToolbar() {
        return toolbar;
    }

    public final TextView getLanuageEnglish() {
        return lanuage_english;
    }

    public final TextView getLanguageHindi() {
        return language_hindi;
    }


    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }
}
