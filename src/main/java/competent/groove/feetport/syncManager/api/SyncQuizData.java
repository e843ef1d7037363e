/*
 * Uploads locally stored quiz answers in batches and deletes them once the server accepts the
 * batch. updateStatus reads all pending rows, groups questions by quiz id with each quiz's meta
 * record, hashes the serialized batch plus the API salt through Sha256Util.sha256 for the signed
 * headers, and posts it on an IO thread. The syncing flag stops overlapping uploads: it is set
 * when a batch starts and cleared by the response callbacks or by a failure before sending.
 */
package competent.groove.feetport.syncManager.api;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.QuizAnalytics;
import competent.groove.feetport.data.db.model.QuizMetaAnalytics;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

@Singleton
public final class SyncQuizData {
	@Inject
	public ApiHeaders mApiHeaders;
	@Inject
	public AwsRequestApi awsRequestApi;
	@Inject
	public AzureRequestApi azureRequestApi;
	private DataManager dataManager;
	private final ApiService2 restService;

	private Subscription subscription;
	/**
	 * Quiz ids already placed in the current batch; recreated on every updateStatus call and used
	 * to avoid picking the same quiz twice when filling the batch.
	 */
	private ArrayList<String> quizIds;
	private boolean syncing;

	/**
	 * Only the data manager and REST service are kept; the prefs manager and context are not
	 * stored, and the three public fields are filled by injection after construction.
	 */
	@Inject
	public SyncQuizData(DataManager mDataManager, PrefsDataManager mPrefsManager, ApiService2 mRestService, Context context) {
		dataManager = mDataManager;
		restService = mRestService;
	}

	public final void setSyncing(boolean syncing) {
		this.syncing = syncing;
	}

	// Uploads pending quiz answers in one request: at most five questions, grouped per quiz together with its meta data.
	public final void updateStatus() {
		ArrayList<QuizAnalytics> list;
		String quizIds2;
		JSONArray quizQusIds;
		JSONArray finalData;
		JSONObject metasObject;
		int e;
		try {
			Timber.d("updateStatus quizID flag " + syncing);
			if (syncing) return;
			quizQusIds = new JSONArray();
			list = dataManager.getQuizAnalyticsAll();
			quizIds = new ArrayList<>();
			finalData = new JSONArray();
			// A null or empty result returns before syncing is set, so the flag stays false and
			// nothing is sent.
			if (list == null) {
				return;
			}
			if (list.size() == 0) return;
			syncing = true;
			quizIds2 = list.get(0).getQuiz_id();
			quizIds.add(quizIds2);
			JSONArray qusArray = new JSONArray();
			Timber.d("updateStatus quizID syncQuizList " + list.size());
			// e counts every row of the first quiz, including rows past the fifth that are not
			// added; seven rows of one quiz give e = 7 with five questions in the batch, which
			// skips the filling phase below.
			e = 0;
			int last = list.size() - 1;
			for (int i = 0; i <= last; i++) {
				Timber.d("updateStatus syncQuizList " + list.size());
				if (StringsKt.equals(quizIds2, list.get(i).getQuiz_id(), true)) {
					if (e < 5) {
						JSONObject qusObject = new JSONObject();
						qusObject.put("qus_id", list.get(i).getQus_id());
						qusObject.put("quiz_id", list.get(i).getQuiz_id());
						qusObject.put("topic_id", list.get(i).getTopic_id());
						qusObject.put("level_id", list.get(i).getLevel_id());
						qusObject.put("answer_value", list.get(i).getAnswer_value());
						qusObject.put("answer_id", list.get(i).getAnswer_id());
						qusObject.put("options_selection_counts", list.get(i).getOptions_selection_counts());
						qusObject.put("answer_attempt_counts", list.get(i).getAnswer_attempt_counts());
						qusObject.put("question_open_timestamp", list.get(i).getQuestion_open_timestamp());
						qusObject.put("answer_attempt_timestamp", list.get(i).getAnswer_attempt_timestamp());
						qusArray.put(qusObject);
						// The quiz_qus_id of each added question is collected so that exactly
						// these rows can be deleted after a successful upload.
						quizQusIds.put(list.get(i).getQuiz_qus_id());
					}
					e++;
				}
			}

			QuizMetaAnalytics localQuizMeta = dataManager.getQuizMeta(quizIds2);
			metasObject = new JSONObject();
			if (localQuizMeta != null) {
				metasObject.put("quiz_id", localQuizMeta.getQuiz_id());
				metasObject.put("topic_id", localQuizMeta.getTopic_id());
				metasObject.put("level_id", localQuizMeta.getLevel_id());
				metasObject.put("quiz_start_time", localQuizMeta.getQuiz_start_time());
				// A zero end time is left out of the meta object rather than sent as 0.
				if (localQuizMeta.getQuiz_end_time() != 0)
					metasObject.put("quiz_end_time", localQuizMeta.getQuiz_end_time());
				metasObject.put("location", localQuizMeta.getLocation());
				metasObject.put("status", localQuizMeta.getStatus());
				metasObject.put("q_index", localQuizMeta.getQ_index());
				metasObject.put("last_updated", localQuizMeta.getLast_updated());

			}
			JSONObject mainObject = new JSONObject();
			mainObject.put("meta", metasObject);
			mainObject.put("data", qusArray);
			finalData.put(mainObject);
			Timber.d("updateStatus while e before " + e);
		} catch (JSONException e1) {
			e1.printStackTrace();
			syncing = false;
			return;
		} catch (Exception e2) {
			e2.printStackTrace();
			syncing = false;
			return;
		}

		// Fills the batch up to five questions with answers of further quizzes; on failure the collected part is still sent.
		try {
			// Filling runs only when at least five rows are pending; with fewer, such as three
			// rows split between two quizzes, only the first quiz's rows are sent and the rest
			// wait for a later call.
			if (list.size() >= 5) {
				while (e < 5) {
					int last = list.size() - 1;
					// Picks the first row whose quiz id is not yet in quizIds and makes its quiz
					// the current one.
					for (int i = 0; i <= last; i++) {
						if (quizIds2 != list.get(i).getQuiz_id() && !quizIds.contains(list.get(i).getQuiz_id())) {
							quizIds2 = list.get(i).getQuiz_id();
							quizIds.add(quizIds2);
							break;
						}
					}

					Timber.d("updateStatus while e quiz_id " + quizIds2);
					Timber.d("updateStatus while e quizIds " + quizIds);
					JSONArray qusArray = new JSONArray();

					int last2 = list.size() - 1;
					for (int i2 = 0; i2 <= last2; i2++) {
						try {
							// The e != 5 test stops adding once the batch holds five questions:
							// two rows of quiz A followed by four of quiz B give A's two plus the
							// first three of B, and the while loop ends with e = 5.
							if (StringsKt.equals(quizIds2, list.get(i2).getQuiz_id(), true) && e != 5) {
								JSONObject qusObject = new JSONObject();
								qusObject.put("qus_id", list.get(i2).getQus_id());
								qusObject.put("quiz_id", list.get(i2).getQuiz_id());
								qusObject.put("topic_id", list.get(i2).getTopic_id());
								qusObject.put("level_id", list.get(i2).getLevel_id());
								qusObject.put("answer_id", list.get(i2).getAnswer_id());
								qusObject.put("answer_value", list.get(i2).getAnswer_value());
								qusObject.put("options_selection_counts", list.get(i2).getOptions_selection_counts());
								qusObject.put("answer_attempt_counts", list.get(i2).getAnswer_attempt_counts());
								qusObject.put("question_open_timestamp", list.get(i2).getQuestion_open_timestamp());
								qusObject.put("answer_attempt_timestamp", list.get(i2).getAnswer_attempt_timestamp());
								qusArray.put(qusObject);
								e++;
								quizQusIds.put(list.get(i2).getQuiz_qus_id());
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}

					QuizMetaAnalytics localQuizMeta2 = dataManager.getQuizMeta(quizIds2);
					metasObject = new JSONObject();
					if (localQuizMeta2 != null) {
						metasObject.put("quiz_id", localQuizMeta2.getQuiz_id());
						metasObject.put("topic_id", localQuizMeta2.getTopic_id());
						metasObject.put("level_id", localQuizMeta2.getLevel_id());
						metasObject.put("quiz_start_time", localQuizMeta2.getQuiz_start_time());
						if (localQuizMeta2.getQuiz_end_time() != 0)
							metasObject.put("quiz_end_time", localQuizMeta2.getQuiz_end_time());
						metasObject.put("location", localQuizMeta2.getLocation());
						metasObject.put("status", localQuizMeta2.getStatus());
						metasObject.put("q_index", localQuizMeta2.getQ_index());
						metasObject.put("last_updated", localQuizMeta2.getLast_updated());
					}
					JSONObject mainObject2 = new JSONObject();
					mainObject2.put("meta", metasObject);
					mainObject2.put("data", qusArray);
					finalData.put(mainObject2);
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		try {
			JSONObject inputDataObj = new JSONObject();
			// The batch array is sent as its string form under the data key, not as a nested JSON
			// array.
			inputDataObj.put("data", finalData.toString());
			String api_salt_key = dataManager.getApiSalt();
			Sha256Util sha256Obj = Sha256Util.INSTANCE;
			// The hash input is the same serialized batch followed by the API salt, and the signed
			// headers built from it accompany the request.
			String sha256Key = sha256Obj.sha256(finalData + api_salt_key);
			Map<String, String> authKey = getMApiHeaders().getSignedHeaders(sha256Key);
			JsonObject inputObject = JsonUtils.INSTANCE.toJsonObject(inputDataObj);
			Observable<JsonObject> quizObservable = restService.submitQuizAttempt(authKey, inputObject)
					.subscribeOn(rx.schedulers.Schedulers.io())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
			subscription = quizObservable.subscribe(new Observer<JsonObject>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onNext(JsonObject response) {
					try {
						// Deletes the rows collected in quizQusIds, and in every case clears the
						// flag so a later call can upload the next batch.
						dataManager.deleteQuizQuestions(quizQusIds);
						setSyncing(false);
					} catch (Exception ex) {
						ex.printStackTrace();
						setSyncing(false);
					}
				}

				@Override
				public void onError(Throwable e) {
					// On error nothing is deleted, so the same rows are picked up again by the
					// next updateStatus call.
					setSyncing(false);
				}
			});
		} catch (JSONException e2) {
			// Failures before the subscription is made clear the flag here, since no callback will
			// run to do it.
			e2.printStackTrace();
			syncing = false;
		} catch (Exception exception) {
			exception.printStackTrace();
			syncing = false;
		}
	}


	public final ApiHeaders getMApiHeaders() {
		return mApiHeaders;
	}

	public final DataManager getDataManager() {
		return dataManager;
	}
}
