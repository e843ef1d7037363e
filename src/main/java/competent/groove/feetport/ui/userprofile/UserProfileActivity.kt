/*
 * Shows the signed-in user's profile screen: a collapsing toolbar titled with the capitalised user
 * name over a profile image, and a list of label/value rows for the user's details and for the
 * device and app versions. onCreate binds the views, injects the presenter and attaches this view
 * to it, tints the toolbar and fab with the theme colours, asks the presenter to load the email
 * and name, and then builds the list. Each of the two sections is a UserProfileRecycleAdapter that
 * takes a label list and a value list, built by paired methods that test the same LoginUser fields
 * in the same order. Tapping the fab asks the presenter to fetch the profile again. Most steps sit
 * inside try/catch blocks that print the stack trace and carry on.
 */
package competent.groove.feetport.ui.userprofile

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import com.google.android.material.appbar.CollapsingToolbarLayout
import competent.groove.feetport.data.db.model.LoginUser
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.userprofile.adapter.ProfileItem
import competent.groove.feetport.ui.userprofile.adapter.UserProfileRecycleAdapter
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.MaterialIconProvider
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver
import java.util.Locale
import javax.inject.Inject
import k.a.a.a.b

class UserProfileActivity : BaseActivity(), ProfileView {
  @BindView(R.id.collapsing_toolbar)
  lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

  @BindView(R.id.fab)
  lateinit var fab: FloatingActionButton

  @BindView(R.id.img_profile)
  lateinit var img_profile: ImageView

  @Inject
  lateinit var mPresenter: UserProfilePresenter

  @BindView(R.id.recycler_view_profile)
  lateinit var recyclerViewProfile: RecyclerView

  @BindView(R.id.toolbar)
  lateinit var toolbar: Toolbar

  /**
   * Starts as "" and is overwritten with the presenter's session token each time buildSummaryItems
   * runs; that value becomes its own value row.
   */
  private var userDisplayName: String? = ""
  /**
   * Stays null until setupRecyclerView reaches its inner try, and keeps the instance the recycler
   * view is given.
   */
  private var concatAdapter: b? = null

  /**
   * Set by setupRecyclerView before any list builder runs, because every builder except the device
   * ones dereferences it with !!.
   */
  private var loginUser: LoginUser? = null

  /**
   * Builds the device section's labels: version, Android and app version. They pair by position
   * with the OS version, codename and app version name from buildAppInfoItems.
   */
  private fun buildDeviceInfoItems(): MutableList<ProfileItem> {
    var profileItem = mutableListOf<ProfileItem>()
    try {
      var version = resources.getString(R.string.profile_version)
      var androidCode = resources.getString(R.string.profile_android)
      var app_version = resources.getString(R.string.profile_appversion)
      profileItem.add(ProfileItem("" + version))
      profileItem.add(ProfileItem("" + androidCode))
      profileItem.add(ProfileItem("" + app_version))
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return profileItem
  }

  /**
   * Builds the device section's values in the same order as the labels from buildDeviceInfoItems.
   * If a DeviceInfo call throws, the list ends at the rows already added.
   */
  private fun buildAppInfoItems(): MutableList<ProfileItem> {
    var profileItem = mutableListOf<ProfileItem>()
    try {
      var osVersion = DeviceInfo.getOsVersion()
      profileItem.add(ProfileItem("" + osVersion))
      var codename = DeviceInfo.getAndroidCodename()
      profileItem.add(ProfileItem("" + codename))
      var appVersionName =
          DeviceInfo.getAppVersionName(getApplicationContext())
      profileItem.add(ProfileItem("" + appVersionName))
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return profileItem
  }

  /**
   * Builds the user section's labels. Each optional label is added under the same blank test that
   * buildSummaryItems uses for its value, so both lists grow in step. A null field makes its !!
   * throw, the catch swallows it, and only the labels added before that field are returned.
   */
  private fun buildProfileItems(): MutableList<ProfileItem> {
    var profileItem = mutableListOf<ProfileItem>()
    try {
      var userName = resources.getString(R.string.profile_user_name)
      profileItem.add(ProfileItem("" + userName))

      // The trim predicate drops every leading and trailing char at or below a space, so a
      // designation of "   " counts as empty and gets no row.
      if (loginUser!!.designation!!.trim { it <= ' ' }.isNotEmpty()) {
        var designation = resources.getString(R.string.profile_designation)
        profileItem.add(ProfileItem("" + designation))
      }
      var companyName = resources.getString(R.string.profile_company_name)
      profileItem.add(ProfileItem("" + companyName))
      if (loginUser!!.emp_code!!.trim { it <= ' ' }.isNotEmpty()) {
        var emp_id = resources.getString(R.string.profile_emp_id)
        profileItem.add(ProfileItem("" + emp_id))
      }
      var shift = resources.getString(R.string.profile_shift_timing)
      profileItem.add(ProfileItem("" + shift))
      if (loginUser!!.mobile_no!!.trim { it <= ' ' }.isNotEmpty()) {
        var mobilenumber = resources.getString(R.string.profile_mobilenumber)
        profileItem.add(ProfileItem("" + mobilenumber))
      }
      if (loginUser!!.email!!.trim { it <= ' ' }.isNotEmpty()) {
        var email_id = resources.getString(R.string.profile_email_id)
        profileItem.add(ProfileItem("" + email_id))
      }
      if (loginUser!!.birthday!!.trim { it <= ' ' }.isNotEmpty()) {
        // A birthday stored as the all-zero date is treated as unset, so neither a label nor a
        // value is added for it.
        if (!loginUser!!.birthday.equals("0000-00-00", ignoreCase = true)) {
          var birthday = resources.getString(R.string.profile_birthday)
          profileItem.add(ProfileItem("" + birthday))
        }
      }
      if (loginUser!!.geo_address!!.trim { it <= ' ' }.isNotEmpty()) {
        var address = resources.getString(R.string.profile_address)
        profileItem.add(ProfileItem("" + address))
      }
      if (loginUser!!.reporting_to!!.trim { it <= ' ' }.isNotEmpty()) {
        var supervisor = resources.getString(R.string.profile_supervisor)
        profileItem.add(ProfileItem("" + supervisor))
      }

      if (loginUser!!.category!!.trim { it <= ' ' }.isNotEmpty()) {
        var category = resources.getString(R.string.profile_category)
        profileItem.add(ProfileItem("" + category))
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return profileItem
  }

  /**
   * Builds the user section's values in label order, and returns whatever was added before any
   * exception stopped it.
   */
  private fun buildSummaryItems(): MutableList<ProfileItem> {
    userDisplayName = mPresenter.getSessionToken()
    var profileItem = mutableListOf<ProfileItem>()
    try {
      val username = loginUser!!.username
      try {
        // An empty username adds no row, and a null one throws out to the outer catch, which ends
        // the list.
        if (username!!.length > 0) {
          val str = username.substring(0, 1)
          // Capitalises only the first char, so "asha kumar" becomes "Asha kumar".
          val cap = str.uppercase(Locale.getDefault()) + username.substring(1)
          profileItem.add(ProfileItem("" + cap))
        }
      } catch (e: Exception) {
        e.printStackTrace()
        // If the capitalising throws, the raw username is used so the first row is still filled.
        profileItem.add(ProfileItem(loginUser!!.username))
      }
      if (loginUser!!.designation!!.trim { it <= ' ' }.isNotEmpty()) {
        profileItem.add(ProfileItem("" + loginUser!!.designation))
      }
      if (userDisplayName!!.trim { it <= ' ' }.isNotEmpty()) {
        profileItem.add(ProfileItem("" + userDisplayName))
      }
      if (loginUser!!.emp_code!!.trim { it <= ' ' }.isNotEmpty()) {
        profileItem.add(ProfileItem("" + loginUser!!.emp_code))
      }
      // A null start or end adds an empty shift row, so the later rows stay under their labels.
      var shift_start = loginUser!!.shift_start
      var shift_end = loginUser!!.shift_end
      profileItem.add(
          ProfileItem(
              if (shift_start == null || shift_end == null) ""
              else DateUtils.convertTime24To12(shift_start) +
                  " to " +
                  DateUtils.convertTime24To12(shift_end)
          )
      )
      if (loginUser!!.mobile_no!!.trim { it <= ' ' }.isNotEmpty()) {
        profileItem.add(ProfileItem("" + loginUser!!.mobile_no))
      }
      if (loginUser!!.email!!.trim { it <= ' ' }.isNotEmpty()) {
        profileItem.add(ProfileItem("" + loginUser!!.email))
      }
      if (loginUser!!.birthday!!.trim { it <= ' ' }.isNotEmpty()) {
        if (!loginUser!!.birthday.equals("0000-00-00", ignoreCase = true)) {
          var birthday = DateUtils.formatIsoAsShortDate(loginUser!!.birthday)
          profileItem.add(ProfileItem(birthday))
        }
      }
      if (loginUser!!.geo_address!!.trim { it <= ' ' }.isNotEmpty()) {
        profileItem.add(ProfileItem("" + loginUser!!.geo_address))
      }
      if (loginUser!!.reporting_to!!.trim { it <= ' ' }.isNotEmpty()) {
        // The row is present whenever a supervisor id is set; a missing supervisor name becomes an
        // empty value rather than the text "null".
        profileItem.add(ProfileItem("" + (loginUser!!.reporting_to_name ?: "")))
      }
      if (loginUser!!.category!!.trim { it <= ' ' }.isNotEmpty()) {
        profileItem.add(ProfileItem("" + loginUser!!.category))
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return profileItem
  }

  /**
   * Needs mPresenter injected and the views bound, so it runs last in onCreate. loginUser is
   * loaded first because the builders and profileIcons below read it.
   */
  private fun setupRecyclerView() {
    try {
      loginUser = mPresenter.getLoginUser()
      var profileItemsList = mutableListOf<ProfileItem>()
      var linearLayoutManager = LinearLayoutManager(this)
      recyclerViewProfile.setLayoutManager(linearLayoutManager)
      recyclerViewProfile.setItemAnimator(DefaultItemAnimator())
      // The rows never change the recycler view's own size, which lets it skip relayout when items
      // change.
      recyclerViewProfile.setHasFixedSize(true)
      // The user section: header text, labels, values and icons chosen for this user, all coloured
      // from modifyThemeColour.
      var userProfileAdapter =
          UserProfileRecycleAdapter(
              modifyThemeColour,
              resources.getString(R.string.header_user_proile_info),
              buildProfileItems(),
              buildSummaryItems(),
              MaterialIconProvider.INSTANCE.profileIcons(loginUser!!)
          )

      // The device section uses the default icon set instead of icons chosen for the user.
      var userDeviceAdapter =
          UserProfileRecycleAdapter(
              modifyThemeColour,
              resources.getString(R.string.header_device_info),
              buildDeviceInfoItems(),
              buildAppInfoItems(),
              MaterialIconProvider.INSTANCE.defaultIcons()
          )

      try {
        // Both sections are shown in one recycler view
        concatAdapter = b()
        // The user adapter is passed before the device adapter, which puts the user section above
        // the device section.
        concatAdapter!!.b(userProfileAdapter)
        concatAdapter!!.b(userDeviceAdapter)
        recyclerViewProfile.setAdapter(concatAdapter)
      } catch (e: NullPointerException) {
        e.printStackTrace()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Presenter callback: sets the collapsed toolbar title to the name with its first char
   * upper-cased. An empty name leaves the title as it was.
   */
  override fun setEmail(user_name: String) {
    try {
      timber.log.Timber.d("title user_name${user_name}")
      if (user_name.length > 0) {
        val str = user_name.substring(0, 1)
        val cap = str.uppercase(Locale.getDefault()) + user_name.substring(1)
        collapsingToolbarLayout.setTitle(cap)
        collapsingToolbarLayout.setCollapsedTitleTextColor(
            modifyThemeColour.getPrimaryColorInt()
        )
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Presenter callback: resolves the given value against the current company into an image URL and
   * loads it into the header image. A null company makes getCompany()!! throw, and nothing here
   * catches it.
   */
  override fun setName(name: String?) {
    timber.log.Timber.d(name)

    ImageLoader.loadProfileImage(
        SasUrlResolver.resolveUrl(name, mDataManager.getCompany()!!),
        img_profile,
        this
    )
  }

  @OnClick(
    R.id.fab
  )
  /**
   * Only the fab is bound to this handler; its tap asks the presenter to fetch the profile again.
   */
  fun onClick(view: View) {
    when (view.getId()) {
      R.id.fab -> {
        try {
          mPresenter.fetchUserProfile()
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    try {
      // The layout must be set before ButterKnife.bind, or the @BindView lookups find no views.
      setContentView(R.layout.activity_user_profile)
      ButterKnife.bind(this)
      // Injection must come before attachView and every mPresenter call, since mPresenter is
      // lateinit.
      activityComponent()!!.inject(this)
      mPresenter.attachView(this)
      setSupportActionBar(toolbar)
      getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
      try {
        timber.log.Timber.d(
            "catalogus  modifyThemeColour ${modifyThemeColour}"
        )
        timber.log.Timber.d(
            "catalogus  toolbar ${modifyThemeColour}"
        )
        collapsingToolbarLayout.setContentScrimColor(
            modifyThemeColour.getPrimaryDarkColorInt()
        )
        modifyThemeColour.applyStatusBarColor(this)
        try {
          // A missing navigation icon throws here, and the inner catch keeps the status bar and
          // scrim colours that were already applied.
          toolbar.getNavigationIcon()!!.setColorFilter(
              modifyThemeColour.getPrimaryColorInt(),
              PorterDuff.Mode.SRC_ATOP
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          fab.setBackgroundTintList(
              ColorStateList.valueOf(modifyThemeColour.getPrimaryColorInt())
          )
          var drawable =
              getResources().getDrawable(R.drawable.ic_refresh).getConstantState()!!.newDrawable()
          drawable.mutate().setColorFilter(
              modifyThemeColour.getPrimaryDarkColorInt(),
              PorterDuff.Mode.MULTIPLY
          )
          fab.setImageDrawable(drawable)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      // Runs after attachView, so the presenter has this view to report the email and name to.
      mPresenter.loadEmail()
      mPresenter.loadName()

      // Any exception earlier in this try skips the list setup, leaving the recycler view without
      // an adapter.
      setupRecyclerView()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // Runs outside the main try, so the secure flag is still applied when the screen setup above
    // has failed; the company flag is compared to "1" case-insensitively.
    try {
      // Blocks screenshots when the company has screenshot deletion enabled
      if (!mPrefsManager.isScreenshotAllowed() && mDataManager.getCompany()!!.isDeleteScreenShot() != null &&
          mDataManager.getCompany()!!.isDeleteScreenShot().equals("1", ignoreCase = true)) {
        try {
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    val id = item.getItemId()

    // The toolbar's up arrow closes the screen, and the item is still passed to the superclass.
    if (id == android.R.id.home) {
      finish()
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    try {
      // Writes an empty resume value each time the activity resumes, including the first time
      // after onCreate.
      mPrefsManager.setResumeValue(
          ""
      )
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
