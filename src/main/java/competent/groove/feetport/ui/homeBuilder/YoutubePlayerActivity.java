package competent.groove.feetport.ui.homeBuilder;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseActivity;

/**
 * Plays the YouTube video of a home-screen video card (IcLeadBuilderAdapter) in the page's
 * embedded player. Extras: "video_id" and "title".
 */
public class YoutubePlayerActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        activityComponent().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("" + getIntent().getStringExtra("title"));
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        String videoId = getIntent().getStringExtra("video_id");
        if (videoId == null || videoId.isEmpty()) {
            showError(R.string.error_no_content);
            return;
        }
        webView.loadUrl("https://www.youtube.com/embed/" + Uri.encode(videoId) + "?autoplay=1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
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
