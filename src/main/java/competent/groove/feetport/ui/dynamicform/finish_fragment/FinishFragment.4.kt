package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.os.Build
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.Gson
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.db.model.WorkFlowMeta
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.ui.scheduler.model.SchedulerModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.ValueKeys
import kotlinx.android.synthetic.main.fragment_finish.view.*
import timber.log.Timber

// This file holds part 4 of 10 of the FinishFragment class. It covers the button styling,
// visibility and labels, the lock-mode handling, and the schedule validation.
// Members used here but declared in other parts:
//   private fun cancelFinish()
//   private fun updateFinishButtons()
//   val dataManager: DataManager
//   val prefsDataManager: PrefsDataManager
//   val presenter: FinishPresenter
//   val piwikTracker: PiwikTracker
//   val rolesPermissions: RolesPermissions
//   val taskSettings: TaskData
//   val rootView: View
class FinishFragment : BaseFragment(), FinishView, DynamicFormListener, View.OnClickListener {

    private var taskId: String? = null
    private var isSwipeEnabled: Boolean = false
    private var otpRequired: Boolean = false

    private var agentName: String = ""

    private var canFinish = false
    fun getCanFinish(): Boolean {
        return canFinish;
    }


    private fun applySubmitStyle() {
        try {
            // On API 21 and above, the button keeps its background drawable and only gets a tint.
            // Older versions replace the background with a flat colour.
            if (Build.VERSION.SDK_INT >= 21) {
                val myList = AppCompatResources.getColorStateList(activity!!, R.color.colorSubmitLater)
                rootView.btnSubmitLater.setBackgroundTintList(myList)
            } else {
                rootView.btnSubmitLater.setBackgroundColor(resources.getColor(R.color.colorSubmitLater))
            }
            rootView.cbSubmit.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * display buttons based on user role & task status
     */
    private fun refreshButtons() {
        try {
            hideKeyboard()
            // For online tasks, the task JSON passed in the arguments replaces the current task
            // before any status check, so the rules below read that copy.
            if(requireArguments().getBoolean("isOnline")){
                val taskMetaData =
                    Gson().fromJson(requireArguments().getString("taskData"), TaskMetaData::class.java)
                taskSettings.updateTask(true, taskMetaData)
            }

            // Status code1b2 shows only the main finish container. Every other status shows the
            // split finish layout.
            if (taskSettings.taskStatus()==AppConstants.code1b2) {
                rootView.btnMainFinishContainer.visibility = View.VISIBLE
                rootView.llFinishContainer.visibility = View.GONE

            } else {
                rootView.btnMainFinishContainer.visibility = View.GONE
                rootView.llFinishContainer.visibility = View.VISIBLE
            // For status code0, the submit-later button, its labels and the progress bar are all
            // hidden.
            if (taskSettings.taskStatus()==AppConstants.code0) {
                rootView.btnSubmitLater.visibility = View.GONE
                rootView.btnSubmitLater_txt.visibility = View.GONE
                rootView.submitLater_subtext.visibility = View.GONE
                rootView.pbSubmit.visibility = View.GONE

            } else {
                if(taskSettings.currentTask()!!.is_kiosk){
                    rootView.btnSubmitLater.visibility = View.GONE
                }
                else{
                if (rolesPermissions.canSubmitLater()) {
                    rootView.btnSubmitLater.visibility = View.VISIBLE
                } else {
                    rootView.btnSubmitLater.visibility = View.VISIBLE
                }
                }
                rootView.btnSubmitLater_txt.visibility = View.VISIBLE
                rootView.submitLater_subtext.visibility = View.VISIBLE
                rootView.pbSubmit.visibility = View.VISIBLE
                if (rolesPermissions.canSubmitNow()) {
                    rootView.btnSubmitNow.visibility = View.VISIBLE
                } else {
                    rootView.btnSubmitNow.visibility = View.VISIBLE
                }
                // Online tasks always get the forward/backward row and never the single move
                // button. Offline tasks choose between them by stage.
                if(requireArguments().getBoolean("isOnline")){
                    rootView.llbtMoveForwardBackward.visibility=View.VISIBLE
                    rootView.btnMoveBackwardForward.visibility=View.GONE
                }
                else{
                    // Offline, the task must exist locally for taskId. A missing task or null
                    // taskId throws into the outer catch, and the views keep the visibility
                    // already set above.
                    val taskData: TaskMetaData = dataManager!!.getTaskByUnqId(taskId!!)!!
                    if(taskData.stage==AppConstants.code5){
                        rootView.llbtMoveForwardBackward.visibility=View.VISIBLE
                        rootView.btnMoveBackwardForward.visibility=View.GONE
                    }
                    else{
                        rootView.llbtMoveForwardBackward.visibility=View.GONE
                        rootView.btnMoveBackwardForward.visibility=View.VISIBLE
                    // workflow labels override the default button texts
                    val workFlow: WorkFlow = dataManager.getWorkFlow((taskData.state).toString())!!
                    val workFlowMeta: WorkFlowMeta = workFlow.meta!!
                    if (workFlowMeta.forward_state!=null) {
                        try {
                            rootView.btnSubmitNow.text =
                                workFlow.meta!!.forward_state!!.label
                        }catch ( e:Exception){
                            rootView.btnSubmitNow.text = resources.getString(R.string.finish_and_sync)
                        }
                    }
                    if (workFlow.meta!!.backward_state!=null) {
                        try {
                            rootView.btnSubmitLater.text =
                                workFlow.meta!!.backward_state!!.label
                        }catch ( e:Exception){
                            rootView.btnSubmitLater.text =
                                resources.getString(R.string.save_and_close)
                        }
                    }
                    }
                }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even when the layout step above threw, because it sits in its own try block.
        try {
            updateFinishButtons()
            try {
                Timber.d("checkValidations 11")
                cancelFinish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showDialog(otp: String?, details: String?) {
        try{
            showLoading()
            try {
                piwikTracker.trackScreenView(activity!!,resources.getString(R.string.piwik_title_task),resources.getString(R.string.action_finish_task))
            }catch (e:Exception){
                e.printStackTrace()
            }
            // An empty OTP goes straight to submitFinish. A numeric OTP is saved locally together
            // with the action. A non-numeric OTP such as "12a4" fails toInt and falls back to
            // submitFinish. A null OTP throws at otp!!, which skips both submission paths and the
            // pref clearing.
            if (otp!!.length == 0) {
                presenter!!.submitFinish(
                    AppConstants.code5,
                    AppConstants.code1b,
                    taskId
                )
            }else{
                var submit_otp:Int?
                try{
                    submit_otp = otp!!.toInt();
                    presenter!!.saveActionLocally(
                        AppConstants.code5,
                        AppConstants.code1b,
                        taskId,submit_otp!!
                    )
                }catch (e:Exception){
                    e.printStackTrace()
                    presenter!!.submitFinish(
                        AppConstants.code5,
                        AppConstants.code1b,
                        taskId
                    )
                }
            }
            // Both prefs are cleared only after one of the submit paths above returned without
            // throwing.
            prefsDataManager.setPendingFinishValue("")
            prefsDataManager.setTaskAvailability("");

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun logPause() {
        Timber.d("framentlifecycle onPause Fragment finish")
    }

    override fun showMessage(title:String,value:String){
       try{
           Timber.d("updateMarksCategoriesText title " + title)
           // An empty title hides the failover box. A non-empty title fills both texts, but the
           // box is shown only while swipe is disabled.
           if(!title.equals("",true)){
               if (!isSwipeEnabled) {
                   rootView.rlFailoverMsgContainer.visibility = View.VISIBLE
               }
               rootView.failover_message.text = title
               rootView.failover_sub_message.text = value
       }else{
               rootView.rlFailoverMsgContainer.visibility = View.GONE
           }
       }catch (e:Exception){
           e.printStackTrace()
       }
    }
    override fun setProgress(LockMode:Int) {
        Timber.d("finish_fragment on create lock_mode "+LockMode)
        // Lock mode valueTwo shows the main layout and shows the failover box only when its
        // message is non-empty. It also shows move-forward, hides the server-unavailable view and
        // clears otpRequired.
        if (LockMode == ValueKeys.valueTwo) {
            rootView.llMain.visibility = View.VISIBLE
            rootView.my_progress.visibility = View.GONE
            if (rootView.failover_message.text != null) {
                if (rootView.failover_message.text.toString().length != 0) {
                    rootView.rlFailoverMsgContainer.visibility = View.VISIBLE
                } else {
                    rootView.rlFailoverMsgContainer.visibility = View.GONE
                }
            } else {
                rootView.rlFailoverMsgContainer.visibility = View.GONE
            }
            rootView.rlMoveForward.visibility = View.VISIBLE
            rootView.rlServerUnavailable.visibility = View.GONE
            otpRequired= false
        } else if (LockMode == ValueKeys.valueOne) {
            rootView.llMain.visibility = View.VISIBLE
            rootView.my_progress.visibility = View.GONE
            if (rootView.failover_message.text != null) {
                if (rootView.failover_message.text.toString().length != 0) {
                    rootView.rlFailoverMsgContainer.visibility = View.VISIBLE
                } else {
                    rootView.rlFailoverMsgContainer.visibility = View.GONE
                }
            } else {
                rootView.rlFailoverMsgContainer.visibility = View.GONE
            }

        } else if (LockMode == ValueKeys.valueThree) {
            rootView.btnSaveAndClose.isEnabled = false
            rootView.btnSaveAndClose.setTextColor(resources.getColor(R.color.colorDisable))
            rootView.btnFinishAndSync.isEnabled = false
            rootView.btnFinishAndSync.setTextColor(resources.getColor(R.color.colorDisable))
        }
    }


    /**
     * if task is of some scdeduler
     * then will check weather okay to finish task or not on basis of schedule data pattern
     */
    fun validateSchedule(){
        // A parse failure leaves schedulerModel null, so the user sees the schedule error instead
        // of a silent exit.
        var schedulerModel: SchedulerModel?=null
        try {
            val gson = Gson()
            val step = taskSettings
            val taskUnit: TaskMetaData=step.currentTask()!!
            val value:String? = taskUnit.scheduler_data
            schedulerModel=gson.fromJson(value,SchedulerModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if(schedulerModel==null){
                showError("Please select valid data/time of schedule")
            }else{
                // Both ends use the same pattern with a literal 'Z'. A date that fails to parse
                // throws at !! into the catch, and no error is shown. Sync is enqueued only for a
                // valid range. An invalid range does nothing here.
                var isValid:Boolean=presenter.isValidDateRange(DateUtils.parseDateNoZone(schedulerModel.startDate,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")!!,DateUtils.parseDateNoZone(schedulerModel.endTime,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")!!)
                if(isValid){
                    presenter.enqueueSyncAction(taskId)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }



}
