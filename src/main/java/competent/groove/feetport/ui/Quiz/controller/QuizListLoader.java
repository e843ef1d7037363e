/*
 * Builds the two quiz lists a quiz screen shows, keyed "Pending" and "Completed", on the loader's
 * worker thread. Each builder fetches the assigned quizzes and all quiz meta-analytics entries
 * from the presenter. It collects the quiz ids found in those analytics entries and keeps an
 * assigned quiz when its auto id is absent (pending) or present (completed). Each kept quiz
 * becomes a QuizListModel with its name, dates, a status text, doc-type flags and a percentage
 * progress. Most field steps sit in their own try blocks, so a failure there is logged and leaves
 * only that field unset.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.AssignedQuiz;
import competent.groove.feetport.data.db.model.AssignedQuizDocs;
import competent.groove.feetport.data.db.model.QuizMetaAnalytics;
import competent.groove.feetport.ui.Quiz.model.QuizListModel;
import competent.groove.feetport.utils.DateUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

/**
 * The result map holds the keys "Pending" and "Completed". If the presenter returns a null quiz or
 * analytics list, checkNotNull throws before any try block is entered, so loadInBackground fails
 * instead of returning a map.
 */
public final class QuizListLoader extends AsyncTaskLoader<HashMap<String, List<QuizListModel>>> {
	/**
	 * Used only to read the today, yesterday and tomorrow header strings for pending quiz dates.
	 */
	private Context context;
	/**
	 * Data source for both builders: the assigned quizzes, all analytics entries, and a per-quiz
	 * analytics lookup.
	 */
	private PendingQuizPresentser presenter;
	/**
	 * Only written to the log in loadInBackground. No list building depends on it.
	 */
	private String levelId;


	public QuizListLoader(Context context, PendingQuizPresentser quizPresenter,String level_id) {
		super( context );
		// Each check throws on a null argument, so all three fields are non-null once the
		// constructor returns.
		Intrinsics.checkNotNullParameter(context, "context1");
		Intrinsics.checkNotNullParameter(quizPresenter, "quizPresenter");
		Intrinsics.checkNotNullParameter(level_id, "level_id");
		this.context=context;
		this.presenter=quizPresenter;
		this.levelId=level_id;
	}

	/**
	 * Returns one model per assigned quiz whose auto id appears among the analytics quiz ids. Each
	 * model is marked "Completed" and carries a result status and the progress from its analytics
	 * entry.
	 */
	private List<QuizListModel> buildCompletedQuizList()
	{
		List<QuizListModel> quizModelList = new ArrayList<>();

		final ArrayList<AssignedQuiz> assignedQuizList = this.presenter.getAssignedQuizzes();

		final ArrayList<QuizMetaAnalytics> pendingQuizList = this.presenter.getAllMetaAnalytics();

		Intrinsics.checkNotNull( assignedQuizList );
		Timber.d( Intrinsics.stringPlus("quiz_view_name SentQuiz assignedquiz list ",assignedQuizList.size()) );
		Intrinsics.checkNotNull( pendingQuizList );
		Timber.d( Intrinsics.stringPlus("quiz_view_name SentQuiz pendingQuizList list size ",pendingQuizList.size()) );
		Timber.d( Intrinsics.stringPlus("quiz_view_name SentQuiz pendingQuizList list ",pendingQuizList) );

		// completedQuizIds gets exactly one entry per analytics entry, in the same order, and a
		// null id is added too. That keeps indexOf on this list usable as an index into
		// pendingQuizList. The topic id list drops nulls, so it does not line up and is only
		// logged.
		ArrayList<String> completedQuizIds = new ArrayList<>();
		ArrayList<String> completedQuizTopicIds = new ArrayList<>();

		// A null topic id is skipped and collecting goes on. Any quiz whose id is not among the
		// analytics entries is treated as having no analytics.
		try {
			if(pendingQuizList.size()!=0)
			{
				int size = pendingQuizList.size()-1;
				for(int index=0;index<=size;index++)
				{

					completedQuizIds.add(pendingQuizList.get(index).getQuiz_id());
					String topic_id = pendingQuizList.get(index).getTopic_id();
					if (topic_id != null) {
						completedQuizTopicIds.add(topic_id);
					}
				}
			}
			Timber.d( Intrinsics.stringPlus("quiz_view_name SentQuiz completedQuizIds list ",completedQuizIds) );
			Timber.d( Intrinsics.stringPlus("quiz_view_name SentQuiz completedQuizTopicIds list ",completedQuizTopicIds) );

		} catch (Exception e) {
			e.printStackTrace();
		}

		// an error outside the per-field try blocks ends the whole list
		try {
			// With no assigned quizzes the empty list is returned at once.
			if(assignedQuizList.size()==0)
			{
				return quizModelList;
			}

			int size = assignedQuizList.size()-1;

			for(int index1=0;index1<=size;index1++)
			{
				int index=index1;
				Object obj=assignedQuizList.get(index);
				Intrinsics.checkNotNull( obj );
				// This test is the opposite of the one in buildPendingQuizList on the same kind of
				// id list. An assigned quiz entry therefore goes into at most one of the two
				// lists.
				if(completedQuizIds.contains(((AssignedQuiz) obj).getAuto_id())){
					Object obj1=assignedQuizList.get(index);
					Intrinsics.checkNotNull( obj1 );
					Timber.d( Intrinsics.stringPlus("quiz_view_name SentQuiz pendingQuizList not contains ",((AssignedQuiz) obj1).getAuto_id()) );

					Object obj2=assignedQuizList.get(index);
					Intrinsics.checkNotNull( obj2 );
					Timber.d( Intrinsics.stringPlus("quiz_view_name SentQuiz pendingQuizList getTopic_id contains ",((AssignedQuiz) obj2).getTopic_id()) );

					QuizListModel quizModel = new QuizListModel();

					try {
						quizModel.setIsPending("Completed");
					}catch (Exception e) {
						e.printStackTrace();
					}

					Object obj3 = assignedQuizList.get(index);
					Intrinsics.checkNotNull(obj3);
					// stringPlus concatenates, so a null quiz name becomes the text "null" rather
					// than staying null.
					quizModel.setQuizName( Intrinsics.stringPlus("", ((AssignedQuiz) obj3).getQuiz_name()) );
					quizModel.setQuizId(((AssignedQuiz) assignedQuizList.get( index)).getAuto_id());
					quizModel.setShowNoOfQues(((AssignedQuiz) assignedQuizList.get(index)).getShow_no_of_ques());

					try {

						// The end date sets only a provisional "UPDATED " text. The analytics end
						// time below overwrites it, so the end date stays only when that lookup or
						// its formatting throws.
						if (((AssignedQuiz)assignedQuizList.get(index)).getEnd_date()!=null) {
							String endDate = DateUtils.INSTANCE.formatDate(((AssignedQuiz)assignedQuizList.get(index)).getEnd_date());
							quizModel.setQuizDate( Intrinsics.stringPlus("UPDATED ",endDate) );
						} else {
							quizModel.setQuizDate("");
						}

						// indexOf returns the first match, so with duplicate quiz ids in the
						// analytics, the earliest entry supplies the end time.
						Object obj6 = pendingQuizList.get( completedQuizIds.indexOf( ((AssignedQuiz)
								assignedQuizList.get(index)).getAuto_id() ) );
						Intrinsics.checkNotNullExpressionValue( obj6, "completedQuizList[index]" );
						QuizMetaAnalytics metaAnalytics=(QuizMetaAnalytics) obj6;

						long quiz_end_time= metaAnalytics.getQuiz_end_time();

						Timber.d( Intrinsics.stringPlus("Sentquizdate getQuiz_end_time  UPDATED ON ",metaAnalytics.getQuiz_end_time()) );

						// end time is kept in seconds
						Date updatedDate=new Date(quiz_end_time*1000);
						// quiz_end_time is a long, so the multiplication by 1000 is done in long
						// arithmetic and cannot overflow int for large epoch values.
						String updatedOn = DateUtils.INSTANCE.formatDate( updatedDate );
						quizModel.setQuizDate( Intrinsics.stringPlus("UPDATED ",updatedOn) );

						Timber.d( Intrinsics.stringPlus("Sentquizdate  UPDATED ON ",updatedOn) );
					}catch (NullPointerException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (((AssignedQuiz)assignedQuizList.get(index)).getStart_date()!=null) {
							quizModel.setStartDate(((AssignedQuiz)assignedQuizList.get(index)).getStart_date());
						}
						if (((AssignedQuiz)assignedQuizList.get(index)).getEnd_date()!=null) {
							quizModel.setEndDate(((AssignedQuiz)assignedQuizList.get(index)).getEnd_date());
						}
					}catch (Exception e) {
						e.printStackTrace();
					}

					// Status rule: if show_correct_ans equals "after_quiz_completion" (any case),
					// a non-empty completed_status gives "Result Declared" and a null or empty one
					// gives "Result Awaited". Any other value, including null, gives "Result
					// Declared" directly.
					if(StringsKt.equals(((AssignedQuiz)assignedQuizList.get(index)).getShow_correct_ans(),"after_quiz_completion",true)
					)
					{
						// This lookup has no try block of its own. A failure here reaches the
						// outer catch, which stops the loop and returns only the quizzes already
						// added.
						int index2 = completedQuizIds.indexOf(((AssignedQuiz)assignedQuizList.get(index)).getAuto_id());

						Object obj7 = pendingQuizList.get(index2);
						Intrinsics.checkNotNullExpressionValue(obj7, "completedQuizList[index]");
						QuizMetaAnalytics metaAnalytics=(QuizMetaAnalytics) obj7;
						Timber.d( Intrinsics.stringPlus("SentQuiz completedQuizIds index ",index2) );
						Timber.d( Intrinsics.stringPlus("SentQuiz completedQuizIds list ",completedQuizIds) );

						if( metaAnalytics.getCompleted_status()!=null)
						{
							if (!StringsKt.equals(metaAnalytics.getCompleted_status(),"",true)) {
								quizModel.setQuizStatus("Result Declared");
							}else{
								quizModel.setQuizStatus("Result Awaited");
							}
						}
						else {
							quizModel.setQuizStatus("Result Awaited");
						}
					}
					else {
						quizModel.setQuizStatus("Result Declared");
					}


					quizModel.setQuizQuestions(Intrinsics.stringPlus("", ((AssignedQuiz) assignedQuizList.get( index)).getNo_of_questions()) );
					quizModel.setQuizParticipants(Intrinsics.stringPlus("", ((AssignedQuiz) assignedQuizList.get( index)).getParticipants()) );
					quizModel.setQuizType(Intrinsics.stringPlus("", ((AssignedQuiz) assignedQuizList.get( index)).getType()) );

					try {
					quizModel.setShowCorrectAns(((AssignedQuiz)assignedQuizList.get(index)).getShow_correct_ans());
					}catch (Exception e) {
						e.printStackTrace();
					}
					try {
						Object obj8 = pendingQuizList.get(completedQuizIds.indexOf(((AssignedQuiz)assignedQuizList.get(index)).getAuto_id()));
						Intrinsics.checkNotNullExpressionValue(obj8, "completedQuizList[index]");
						QuizMetaAnalytics metaAnalytics=(QuizMetaAnalytics) obj8;
						int q_index = metaAnalytics.getQ_index();
						int i = ((AssignedQuiz)assignedQuizList.get(index)).getNo_of_questions();
						Timber.d( "progresssss completed"+q_index+"total "+i);
						// Integer division truncates, for example q_index 3 of 8 questions gives
						// 300 / 8 = 37. Zero questions throws ArithmeticException, which is
						// caught, and the model keeps its default progress.
						int progress = (q_index*100) / i;
						Timber.d( Intrinsics.stringPlus("progresssss completed progress ",progress));
						quizModel.setProgress(progress);
					}catch (Exception e) {
						e.printStackTrace();
					}
					quizModelList.add(quizModel);
				}
				// The loop bound already stops at the last index, so this break ends the loop at
				// the same point.
				if (index1 == size) {
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return quizModelList;
	}

	/**
	 * Returns one model per assigned quiz whose auto id is absent from the analytics quiz ids.
	 * Each model is marked "Pending" and carries doc-type flags, a relative date label, a reading
	 * status, frequency fields, next date and progress.
	 */
	private List<QuizListModel> buildPendingQuizList()
	{
		List<QuizListModel> quizModelList = new ArrayList<>();

		final ArrayList<AssignedQuiz> assignedQuizList = this.presenter.getAssignedQuizzes();

		final ArrayList<QuizMetaAnalytics> pendingQuizList = this.presenter.getAllMetaAnalytics();

		Intrinsics.checkNotNull( assignedQuizList );
		Timber.d( Intrinsics.stringPlus("quiz_view_name PendingQuiz assignedquiz list ",assignedQuizList.size()) );
		Intrinsics.checkNotNull( pendingQuizList );
		Timber.d( Intrinsics.stringPlus("quiz_view_name PendingQuiz pendingQuizList list size ",pendingQuizList.size()) );
		Timber.d( Intrinsics.stringPlus("quiz_view_name PendingQuiz pendingQuizList list ",pendingQuizList) );
		ArrayList<String> completedQuizIds = new ArrayList<>();
		ArrayList<String> completedQuizTopicIds = new ArrayList<>();

		try {

			if(pendingQuizList.size()!=0)
			{
				int size = pendingQuizList.size()-1;
				for(int index=0;index<=size;index++)
				{

					completedQuizIds.add(pendingQuizList.get(index).getQuiz_id());
					String topic_id = pendingQuizList.get(index).getTopic_id();
					if (topic_id != null) {
						completedQuizTopicIds.add(topic_id);
					}
				}

			}
			Timber.d( Intrinsics.stringPlus("quiz_view_name PendingQuiz completedQuizIds list ",completedQuizIds) );
			Timber.d( Intrinsics.stringPlus("quiz_view_name PendingQuiz completedQuizTopicIds list ",completedQuizTopicIds) );

		} catch (Exception e) {
			e.printStackTrace();
		}

		// an error outside the per-field try blocks ends the whole list
		try {
			// An empty assigned list gives a size of -1, so the loop body never runs and the empty
			// list is returned.
			int size = assignedQuizList.size()-1;

			for(int index=0;index<=size;index++)
			{
				Object obj=assignedQuizList.get(index);
				Intrinsics.checkNotNull( obj );
				Timber.d( Intrinsics.stringPlus("quiz_view_name PendingQuiz assignedQuizList list id ",((AssignedQuiz) obj).getAuto_id()) );
				Object obj2=assignedQuizList.get(index);
				Intrinsics.checkNotNull( obj2 );
				Timber.d( Intrinsics.stringPlus("quiz_view_name PendingQuiz assignedQuizList list id topicod ",((AssignedQuiz) obj2).getTopic_id()) );

				Object obj3=assignedQuizList.get(index);
				Intrinsics.checkNotNull( obj3 );
				if(!completedQuizIds.contains(((AssignedQuiz) obj3).getAuto_id())){
					Object obj4=assignedQuizList.get(index);
					Intrinsics.checkNotNull( obj4 );
					Timber.d( Intrinsics.stringPlus("quiz_view_name PendingQuiz pendingQuizList not contains ",((AssignedQuiz) obj4).getAuto_id()) );

					// Fetched per quiz by auto id and may be null. A null result changes the
					// status rule and skips next date and progress.
					QuizMetaAnalytics quizMetaAnalytics = this.presenter.getMetaAnalytics(((AssignedQuiz) assignedQuizList.get(index)).getAuto_id());

					QuizListModel quizModel = new QuizListModel();

					try {
						quizModel.setIsPending("Pending");

					}catch (Exception e) {
					e.printStackTrace();
					}

					quizModel.setQuizName( Intrinsics.stringPlus("", ((AssignedQuiz) assignedQuizList.get( index)).getQuiz_name()) );
					quizModel.setQuizId(((AssignedQuiz)assignedQuizList.get(index)).getAuto_id());
					quizModel.setShowNoOfQues(((AssignedQuiz)assignedQuizList.get(index)).getShow_no_of_ques());

					try {

						// A null docs list makes checkNotNull throw, and the catch below leaves
						// all three doc flags unset.
						RealmList<AssignedQuizDocs> docs = ((AssignedQuiz)assignedQuizList.get(index)).getDocs();
						Intrinsics.checkNotNull( docs );
						if(docs.size()==0){
						}else {

							int size1 = ((AssignedQuiz)assignedQuizList.get(index)).getDocs().size()-1;
							if(size1<0)
							{
							}else {
								for(int index2=0;index2<=size1;index2++)
								{
									try {
										// The scan stops early once both the pdf and the link flag
										// are set. A video flag never ends it, so all docs are
										// scanned unless a pdf and a link are both found.
										if (quizModel.getIsIs_pdf() && quizModel.getIsIs_link()) {
											break;
										}
										// Doc types compare ignoring case, and each doc sets at
										// most one flag. Other types set nothing.
										if (StringsKt.equals( ((AssignedQuiz)assignedQuizList.get(index)).getDocs().get(index2).getType(),"link", true)) {
											quizModel.setIsIs_link(true);
										}
										else if (StringsKt.equals( ((AssignedQuiz)assignedQuizList.get(index)).getDocs().get(index2).getType(),"pdf",true)) {
											quizModel.setIsIs_pdf( true);
										} else if (StringsKt.equals( ((AssignedQuiz)assignedQuizList.get(index)).getDocs().get(index2).getType(),"video",true)) {
											quizModel.setIsIs_video( true);
										}
									}catch (Exception e) {
										e.printStackTrace();
									}

									if (index2 == size1) {
										break;
									}
								}
							}
						}

					}catch (Exception e) {
						e.printStackTrace();
					}
					try {
						quizModel.setShowCorrectAns(((AssignedQuiz)assignedQuizList.get(index)).getShow_correct_ans());
					}catch (Exception e) {
						e.printStackTrace();
					}

					try {
						String date;

						// Labels the end date relative to now: it is checked against today, then
						// against the getYesterdayDate value, then against the day after today.
						// The first match picks the header string, and with no match the formatted
						// date is shown as is.
						if (assignedQuizList.get(index).getEnd_date() != null) {
							date = DateUtils.INSTANCE.formatDate(assignedQuizList.get(index).getEnd_date());

							String current_date = DateUtils.INSTANCE.getCurrentDate();
							// Despite its name, this holds the yesterday date and is used for the
							// second comparison.
							CharSequence todayDate = DateUtils.INSTANCE.getYesterdayDate();
							CharSequence tomorrowDate = DateUtils.INSTANCE.getDateAfterDays(1);

							Timber.d( "prepareModelData  date "+date+"  current_date  "+current_date );

							// trim whitespace from both ends before comparing the dates
							int date_length = date.length()-1;
							// Characters with code 32 or lower count as blank. i1 moves forward
							// until it reaches a non-blank, and after that date_length moves back
							// from the end. For example, "  ab " ends with i1 = 2 and date_length
							// = 3, giving "ab". An all-blank string ends with i1 past the end,
							// giving an empty string.
							int i1 = 0;
							boolean startAndEnd = false;
							while (i1 <= date_length) {
								char c = (startAndEnd ? date.charAt(date_length) : date.charAt(i1));
								boolean zero = Intrinsics.compare(c, 32) <= 0;
								if (!startAndEnd) {
									if (!zero) {
										startAndEnd = true;
									} else {
										i1++;
									}
								} else {
									if (!zero) {
										break;
									}
									date_length--;
								}
							}

							String endDate = date.subSequence(i1, date_length + 1).toString();

							int current_date_length = current_date.length()-1;
							int i2 = 0;
							boolean startAndEnd1 = false;
							while (i2 <= current_date_length) {

								char c = (startAndEnd1 ? current_date.charAt(current_date_length) : current_date.charAt(i2));
								boolean zero = Intrinsics.compare(c, 32) <= 0;

								if (!startAndEnd1) {
									if (!zero) {
										startAndEnd1 = true;
									} else {
										i2++;
									}
								} else {
									if (!zero) {
										break;
									}
									current_date_length--;
								}
							}

							String strCurrent_Date = current_date.subSequence(i2, current_date_length + 1).toString();

							// The comparison ignores case, so dates that differ only in letter
							// case still count as today.
							boolean anEqual = StringsKt.equals(endDate, strCurrent_Date,true);

							try {
								if (anEqual) {
									quizModel.setQuizDate( Intrinsics.stringPlus("", context.getResources().getString(R.string.sticky_header_for_today_task)) );
								} else {

									// Trims the same date string again with the same loop, so
									// yesterday_endDate always equals endDate.
									int date_length1 = date.length()-1;
									int j1 = 0;
									boolean startAndEnd2 = false;
									while (j1 <= date_length1) {
										boolean zero = Intrinsics.compare(date.charAt(!startAndEnd2 ? j1 : date_length1), 32) <= 0;
										if (!startAndEnd2) {
											if (!zero) {
												startAndEnd2 = true;
											} else {
												j1++;
											}
										} else {
											if (!zero) {
												break;
											}
											date_length1--;
										}
									}

									String yesterday_endDate = date.subSequence(j1, date_length1 + 1).toString();

									int todayDate_length1 = todayDate.length()-1;
									int j2 = 0;
									boolean startAndEnd3 = false;
									while (j2 <= todayDate_length1) {
										boolean zero = Intrinsics.compare(todayDate.charAt(!startAndEnd3 ? j2 : todayDate_length1), 32) <= 0;
										if (!startAndEnd3) {
											if (!zero) {
												startAndEnd3 = true;
											} else {
												j2++;
											}
										} else {
											if (!zero) {
												break;
											}
											todayDate_length1--;
										}
									}

									String strTodayDate = todayDate.subSequence(j2, todayDate_length1 + 1).toString();

									// A match with the yesterday date selects the yesterday
									// header.
									boolean yesterdayDate = StringsKt.equals(yesterday_endDate, strTodayDate,true);

									if (yesterdayDate) {
										quizModel.setQuizDate( Intrinsics.stringPlus("", context.getResources().getString(R.string.sticky_header_for_yesterday_task)) );
									} else {

										int date_length2 = date.length()-1;
										int j3 = 0;
										boolean startAndEnd4 = false;
										while (j3 <= date_length2) {
											boolean zero = Intrinsics.compare(date.charAt(!startAndEnd4 ? j3 : date_length2), 32) <= 0;
											if (!startAndEnd4) {
												if (!zero) {
													startAndEnd4 = true;
												} else {
													j3++;
												}
											} else {
												if (!zero) {
													break;
												}
												date_length2--;
											}
										}

										// This is a third trim of the same date, compared with the
										// trimmed date one day after today.
										String tomorrow_end_date = date.subSequence(j3, date_length2 + 1).toString();

										int tomorrow_Date_length1 = tomorrowDate.length()-1;
										int k1 = 0;
										boolean startAndEnd5 = false;
										while (k1 <= tomorrow_Date_length1) {
											boolean zero = Intrinsics.compare(tomorrowDate.charAt(!startAndEnd5 ? k1 : tomorrow_Date_length1), 32) <= 0;
											if (!startAndEnd5) {
												if (!zero) {
													startAndEnd5 = true;
												} else {
													k1++;
												}
											} else {
												if (!zero) {
													break;
												}
												tomorrow_Date_length1--;
											}
										}

										String strTomorrowDate = tomorrowDate.subSequence(k1, tomorrow_Date_length1 + 1).toString();

										boolean tomorrowDate1 = StringsKt.equals(tomorrow_end_date, strTomorrowDate,true);

										if (tomorrowDate1) {
											quizModel.setQuizDate( Intrinsics.stringPlus("", context.getResources().getString(R.string.sticky_header_for_tomorrow_task)) );
										} else {
											// With no relative match, the formatted date is stored
											// without the trimming used for the comparisons.
											quizModel.setQuizDate( date );
										}
									}
								}
							}catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							// With no end date the date text is empty and no relative label is
							// tried.
							quizModel.setQuizDate("");
						}
					}catch (Exception e) {
						e.printStackTrace();
					}

					try {
					if (assignedQuizList.get(index).getStart_date() != null) {
						quizModel.setStartDate(assignedQuizList.get(index).getStart_date());
					}
					if (assignedQuizList.get(index).getEnd_date() != null) {
						quizModel.setEndDate(assignedQuizList.get(index).getEnd_date());
					}
					}catch (Exception e) {
						e.printStackTrace();
					}

					Timber.d( Intrinsics.stringPlus("quiz_status quizMetaAnalytics ",quizMetaAnalytics) );
					// getDocs() is used here without a per-field try. A null docs list is
					// treated as having no docs.
					if (quizMetaAnalytics != null) {

						// With analytics present, no docs (null or empty) means "Read"; otherwise
						// the stored reading status is used. Without analytics, any docs means
						// "Reading Pending " (which ends with a space), and no docs means "Read".
						if (assignedQuizList.get(index).getDocs() == null || !(assignedQuizList.get(index).getDocs().size() > 0)) {
							quizModel.setQuizStatus("Read");
						}else
						{
							// A null reading status becomes the text "null" through the
							// concatenation.
							quizModel.setQuizStatus( Intrinsics.stringPlus("", quizMetaAnalytics.getReading_status()) );
						}
					}else {

						if (assignedQuizList.get(index).getDocs() != null && (assignedQuizList.get(index).getDocs().size() > 0)) {
							quizModel.setQuizStatus( "Reading Pending ");
						}else
						{
							quizModel.setQuizStatus("Read");
						}
					}
					quizModel.setQuizQuestions(Intrinsics.stringPlus("", ((AssignedQuiz) assignedQuizList.get( index)).getNo_of_questions()) );
					quizModel.setQuizParticipants(Intrinsics.stringPlus("", ((AssignedQuiz) assignedQuizList.get( index)).getParticipants()) );
					quizModel.setQuizType(Intrinsics.stringPlus("", ((AssignedQuiz) assignedQuizList.get( index)).getType()) );

					try {
					quizModel.setFrequency(Intrinsics.stringPlus("", ((AssignedQuiz) assignedQuizList.get( index)).getFrequency()) );
					}catch (Exception e) {
						e.printStackTrace();
					}
					try {
					// stringPlus turns a null limit into the text "null", and the same applies to
					// the frequency above.
					quizModel.setForFreqQuesLimit(Intrinsics.stringPlus("", ((AssignedQuiz) assignedQuizList.get( index)).getFor_freq_ques_limit()) );
					}catch (Exception e) {
						e.printStackTrace();
					}
					try {
					if (quizMetaAnalytics != null) {
						// The next date is set only when analytics exists; otherwise the model
						// keeps whatever default it has.
						quizModel.setNextDate(quizMetaAnalytics.getNext_date());
					}
					}catch (Exception e) {
						e.printStackTrace();
					}
					try {
					if (quizMetaAnalytics != null) {
						int q_index = quizMetaAnalytics.getQ_index();
						int i = ((AssignedQuiz)assignedQuizList.get(index)).getNo_of_questions();
						Timber.d("progresssss pending "+q_index+"total "+i);
						// Same percentage rule as the completed list, for example 2 of 5 questions
						// gives 200 / 5 = 40. A zero question count is caught and leaves progress
						// unset.
						int progress = (q_index*100) / i;
						Timber.d( Intrinsics.stringPlus("progresssss pending progress ",progress));
						quizModel.setProgress(progress);
					}
					}catch (Exception e) {
						e.printStackTrace();
					}

					quizModelList.add(quizModel);
				}
				// This is logged once for each assigned quiz, whether or not it was added to the
				// list.
				Timber.d( Intrinsics.stringPlus("PendingQuiz assignedquiz quizModelList ",quizModelList.size()) );

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Timber.d( Intrinsics.stringPlus("PendingQuiz assignedquiz quizModelList 1111 ",quizModelList.size()) );
		Timber.d( Intrinsics.stringPlus("PendingQuiz assignedquiz quizModelList 1222 ",quizModelList) );
		return quizModelList;
	}

	@Override
	public HashMap<String, List<QuizListModel>> loadInBackground() {
		Timber.d( Intrinsics.stringPlus("quiz_view_name level_id ",levelId));
		HashMap<String, List<QuizListModel>> map=new HashMap<String, List<QuizListModel>>();
		List<QuizListModel> pendingModelList   =  buildPendingQuizList( );
		map.put( "Pending", pendingModelList );

		List<QuizListModel> completedModelList   =  buildCompletedQuizList( );
		map.put( "Completed", completedModelList );

		return map;
	}

}
