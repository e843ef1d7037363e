/*
 * Presenter for today's route settings: it fills the view with transport mode, average speed and
 * stop duration, and offers a conveyance picker dialog. Both loaders follow the same rule. When
 * the transport mode saved in prefs is blank, they look up the login user's conveyance in the
 * DataManager conveyance list. Otherwise they read prefs directly. The dialog's checked-change
 * listener and its OK button share selectedMode. Every method catches exceptions and only prints
 * them, so a failure leaves the view as it was.
 */
package competent.groove.feetport.ui.routeplan.today_configuration.presenter

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.Conveyance
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.routeplan.today_configuration.contract.TodayConfigView

import javax.inject.Inject

class TodayConfigurationPresenter @Inject constructor(private val context: Context, private val mDataManager: DataManager,private val mPrefsManager: PrefsDataManager) :
    BasePresenter<TodayConfigView>() {

    /**
     * Holds the label text of the checked radio button; it is read only when OK is pressed.
     */
    var selectedMode = ""

    fun showConveyanceDialog(mode: String) {
        try {

            var dialog = Dialog(context)
            try {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
            catch (ex: Exception){
                ex.printStackTrace()
            }
            dialog.setContentView(R.layout.dialog_conveyance_layout)
            // Reset on every open, then set from the preselected button or the checked-change
            // listener; OK with no button checked can pass an empty string.
            selectedMode = ""
            var radioGrp = dialog.findViewById(R.id.radiogroup) as RadioGroup
            var btn_ok = dialog.findViewById(R.id.btn_ok) as TextView
            var btn_cancel = dialog.findViewById(R.id.btn_cancel) as TextView
            // A null list from getConveyanceList throws here, and the outer catch then skips
            // showing the dialog.
            var conveyanceArrayList = getConveyanceList()!!
            for (i in 0..conveyanceArrayList.size - 1) {
                // Initialize a new RadioButton instance
                var r = RadioButton(context)
                // Give the button a unique id and the conveyance label as its text
                r.id = View.generateViewId()
                r.text = "" + conveyanceArrayList.get(i).getLabel()
                // Add the newly created radio button to the radio group
                radioGrp!!.addView(r)
                try {
                    var mode_checked = conveyanceArrayList!![i].getLabel()
                    // The match ignores case, so mode "bike" checks a button labelled "Bike" and
                    // selectedMode becomes "Bike", the label rather than the argument.
                    if (mode.equals(mode_checked, true)) {
                        timber.log.Timber.d("saveradio mode ifff " + mode)
                        r.setChecked(true)
                        selectedMode = "" + r.text
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                radioGrp.setOnCheckedChangeListener(
                    RadioGroup.OnCheckedChangeListener { group, checkedId ->
                        try {
                            var chekd_radio = dialog.findViewById(checkedId) as RadioButton
                            selectedMode = "" + chekd_radio.text
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    })
            }
            btn_cancel!!.setOnClickListener(View.OnClickListener {
                try {
                    dialog!!.dismiss()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            })
            // OK only hands selectedMode to the view; nothing is written to prefs here.
            btn_ok!!.setOnClickListener(View.OnClickListener {
                try {
                    dialog!!.dismiss()
                    var view = getView() as TodayConfigView
                    view.showTransportMode("" + selectedMode)
                    dialog!!.dismiss()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            })
            dialog.setCancelable(true)
            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Pushes only the stored stop duration to the view, as the average time.
     */
    fun restoreSavedConveyance()
    {
        try {
            var view = getView() as TodayConfigView
            view.showAverageTime(mPrefsManager!!.getStopDuration())
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    fun loadTransportMode() {
        try {
            var mode = ""
            // A mode made only of spaces counts as blank; a null mode throws, and the catch then
            // leaves the view untouched.
            if(mPrefsManager.getTransportMode()!!.trim().length ==0)
            {
            val loginuser = mDataManager!!.getLoginUserAlt()!!
            val transport_mode = loginuser.getConveyance()
            timber.log.Timber.d("getTransPortMode transport_mode  " + transport_mode)
            val conveyanceArrayList: ArrayList<Conveyance>? = getConveyanceList()
            timber.log.Timber.d("getTransPortMode conveyanceArrayList  " + conveyanceArrayList)
            if (conveyanceArrayList != null) {
                try {
                    for (i in 0..conveyanceArrayList!!.size - 1) {
                        val objectId = conveyanceArrayList!![i].getAuto_id()
                        // Conveyances are matched on auto id, not label, ignoring case. If none
                        // matches, mode stays "" and the view is given an empty speed.
                        if (objectId.equals(transport_mode, true)) {
                            mode = conveyanceArrayList!![i].getSpeed()
                            timber.log.Timber.d("getTransPortMode mode  " + mode)
                            break
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            }
            else
            {
                // Once a transport mode has been saved, the speed comes from prefs and the
                // conveyance list is not consulted.
                mode = mPrefsManager.getAverageSpeed()
                timber.log.Timber.d("getTransPortMode mode else  " + mode)

            }
            val view = getView() as TodayConfigView
            view!!.showAverageSpeed(mode)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }




    /**
     * Returns null instead of throwing. loadTransportMode checks for null, while
     * showConveyanceDialog asserts non-null.
     */
    fun getConveyanceList(): ArrayList<Conveyance>? {
        try {
            var conveyanceList = mDataManager!!.getConveyances()
            return conveyanceList
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    fun loadDefaultTransportMode() {
        try {
            var mode = ""
            if(mPrefsManager.getTransportMode()!!.trim().length ==0) {
                val loginuser = mDataManager!!.getLoginUserAlt()!!
                val transport_mode = loginuser.getConveyance()
                timber.log.Timber.d("getTransPortMode transport_mode  " + transport_mode)
                val conveyanceArrayList: ArrayList<Conveyance>? = getConveyanceList()
                timber.log.Timber.d("getTransPortMode conveyanceArrayList  " + conveyanceArrayList)
                if (conveyanceArrayList != null) {
                    try {
                        for (i in 0..conveyanceArrayList!!.size - 1) {
                            val objectId = conveyanceArrayList!![i].getAuto_id()
                            if (objectId.equals(transport_mode, true)) {
                                // For example, the label "Bike" becomes "Bike (default) ",
                                // trailing space included, to mark the value as the login user's
                                // default.
                                mode = conveyanceArrayList!![i].getLabel() + " (default) "
                                timber.log.Timber.d("getTransPortMode mode  " + mode)
                                break
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
                else
            {
                // A saved mode is shown exactly as stored, without the default suffix.
                mode = mPrefsManager.getTransportMode()
                timber.log.Timber.d("getTransPortMode mode else  " + mode)

            }
            val view = getView() as TodayConfigView
            view!!.showTransportMode(mode)
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

}
