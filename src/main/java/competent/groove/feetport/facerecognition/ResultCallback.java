/*
 * Delivers a face match result to a FaceRecognitionPreview. It posts the retrieving status text to
 * the UI thread, then puts the match type and similarity percentage into an Intent, sets RESULT_OK
 * and finishes the activity.
 */
package competent.groove.feetport.facerecognition;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.utils.AppConstants;

public final class ResultCallback implements FaceMatchCallback {
    /**
     * The activity whose status view is updated and which receives the result and is finished.
     */
    final FaceRecognitionPreview preview;

    ResultCallback(FaceRecognitionPreview preview) {
        this.preview = preview;
    }


    /**
     * A missing view or string resource is caught and logged, so it cannot stop the result from
     * being returned.
     */
    private static void showRetrieving(FaceRecognitionPreview activity) {
        try {
            TextView textView = activity.findViewById(R.id.statusText);
            textView.setText("" + activity.getResources().getString(R.string.text_retrieving));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResult(String currentSessionFaceSimilarityPercentage, String type) {
        try {
            preview.runOnUiThread(
                    () -> showRetrieving(preview));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Extras use the same keys as the anonymous callback in FaceRecognitionPreview, so the
        // caller reads one format whichever route ran.
        Intent intent = new Intent();
        intent.putExtra(AppConstants.INSTANCE.getImageNameKey(), type);

        intent.putExtra(AppConstants.param1Key, currentSessionFaceSimilarityPercentage);
        preview.setResult(Activity.RESULT_OK, intent);
        preview.finish();

    }
}
