package competent.groove.feetport.ui.Quiz;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.AppConstants;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows a learning link of a quiz in the app. When the link has a reading time (seconds), a
 * countdown runs while the page stays open and the link counts as studied once it ends.
 * Extras: the URL under AppConstants.scannerPackage, "name", "quiz_id", "order", "is_valid" and
 * the reading time under KEY_TIME_TO_READ.
 */
public class QuizWebViewActivity extends BaseActivity {

    public static final String KEY_TIME_TO_READ = "time_to_read";

    @Inject
    public PrefsDataManager prefsDataManager;

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_web_view);
        activityComponent().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("" + getIntent().getStringExtra("name"));
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(AppConstants.scannerPackage);
        if (url == null || url.trim().isEmpty()) {
            showError(R.string.error_no_content);
        } else {
            webView.loadUrl(url.trim());
        }

        TextView counts = findViewById(R.id.textviewCounts);
        long seconds = getIntent().getLongExtra(KEY_TIME_TO_READ, 0);
        if (seconds <= 0 || getIntent().getBooleanExtra("is_valid", false)) {
            counts.setVisibility(View.GONE);
            return;
        }
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                counts.setText(String.format(Locale.getDefault(), "%02d: %02d",
                        millisUntilFinished / 60000 % 60, millisUntilFinished / 1000 % 60));
            }

            @Override
            public void onFinish() {
                counts.setText("00: 00");
                String quizId = getIntent().getStringExtra("quiz_id");
                if (quizId != null) {
                    getMDataManager().updateQuizFlagBool(true, quizId, getIntent().getIntExtra("order", 0));
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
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
