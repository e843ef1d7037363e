/*
 * Connects the dashboard drawer to the toolbar's open and close toggle. Each time the drawer
 * opens, it hides the keyboard and shows the profile tap-target tutorial, recording in preferences
 * that the tutorial was shown.
 */
package competent.groove.feetport.ui.dashboard

import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.feetport.bsnl.sfas.salesport.R

class DrawerToggle internal constructor(
    private val dashboardActivity: DashBoardActivity,
    drawer: View?,
    toolbar: View?
) : ActionBarDrawerToggle(
    dashboardActivity, drawer as DrawerLayout?, toolbar as Toolbar?, R.string.drawer_open, R.string.drawer_close
) {
    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        dashboardActivity.hideKeyboard()
        try {
            // The tutorial appears only while isDrawerTargetShown is false. Any exception from the
            // target or from the preference calls is printed, and the drawer stays open.
            if (!dashboardActivity.mPrefsManager.isDrawerTargetShown()){
                dashboardActivity.customTapTarget.showProfileTarget(dashboardActivity, dashboardActivity.getProfileImage(), "")
                dashboardActivity.mPrefsManager.setDrawerTutorialShown(true)
                if (dashboardActivity.mPrefsManager.isDrawerTargetShown() || dashboardActivity.mPrefsManager.isDrawerTargetShown()) dashboardActivity.mPrefsManager.setTourDone(true)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
