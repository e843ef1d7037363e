package competent.groove.feetport.ui.Quiz;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.QuizMetaAnalytics;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * An ongoing quiz gives its questions a few at a time. Opened from the pending quizzes when the
 * next question is not due yet: it tells the day the next one comes. Extras: the quiz id under
 * AppConstants.getQuizIdKey() and its title under param1Key.
 */
public class OnGoingQuizNextQuestion extends BaseActivity {

    @Inject
    public DataManager dataManager;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ongoing_quiz_next_question);
        activityComponent().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("" + getIntent().getStringExtra(AppConstants.param1Key));
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date next = null;
        try {
            QuizMetaAnalytics meta = dataManager.getQuizMeta(getIntent().getStringExtra(AppConstants.INSTANCE.getQuizIdKey()));
            next = meta == null ? null : meta.getNext_date();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.text_message)).setText(next == null
                ? "You have answered today's questions. The next ones come soon."
                : "You have answered today's questions. The next question comes on "
                + new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(next) + ".");
        findViewById(R.id.button_done).setOnClickListener(v -> finish());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
