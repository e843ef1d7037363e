/*
 * Runs a settings screen that turns app security on or off, clears data, and uploads a copy of the
 * local Realm database for recovery. Tapping the switch calls handleSecurityToggle, which starts
 * the device credential prompt with request code 1 (enable) or 2 (disable); onActivityResult then
 * saves the preference, and on a successful enable it first creates a keystore key. Tapping the
 * copy row and confirming the dialog runs CopyDatabaseTask, which writes the Realm copy into the
 * cache directory. The task uploads that file to MinIO, S3 or Azure Blob according to the
 * company's fs_protocol, and a successful upload sends the user, company and URL to the recovery
 * API. The copy row is disabled while the task runs and re-enabled afterwards or on errors.
 */
package competent.groove.feetport.ui.settings

import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Switch

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject

import competent.groove.feetport.injection.component.ActivityComponent
import competent.groove.feetport.network.awsrequest.AwsRequestApi
import competent.groove.feetport.network.awsrequest.callback.UploadCallback
import competent.groove.feetport.network.azureRequest.AzureRequestApi
import competent.groove.feetport.network.minio.MinioFileUploading
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.base.MvpView
import competent.groove.feetport.ui.settings.presenter.ApiRecoverDatabase
import competent.groove.feetport.ui.settings.presenter.SecurityPresenter
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.DialogActions

import io.realm.Realm

import java.io.File
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException

import javax.crypto.KeyGenerator
import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the MvpView for SecurityPresenter; the lateinit fields are filled by
 * activityComponent().inject and ButterKnife.bind in onCreate, so none of them may be read before
 * those calls.
 */
class SecurityActivity : BaseActivity(), MvpView {
    /**
     * Assigned only in handleSecurityToggle, and launchCredentialPrompt dereferences it with !!,
     * so the prompt can only open after a toggle click has run.
     */
    private var keyguardManager: KeyguardManager? = null;

    /**
     * One of the three upload clients; CopyDatabaseTask picks MinIO, S3 or Azure from the
     * company's fs_protocol value.
     */
    @Inject
    lateinit var minioFileUploading: MinioFileUploading;

    @Inject
    lateinit var mPresenter: SecurityPresenter;

    @Inject
    lateinit  var awsRequestApi : AwsRequestApi;

    @Inject
    lateinit  var azureRequestApi : AzureRequestApi;

    /**
     * Receives the user id, company id and uploaded file URL once an upload reports success.
     */
    @Inject
    lateinit  var apiRecoverDatabase : ApiRecoverDatabase;

    @BindView(R.id.toolbar)
    lateinit  var  toolbar : Toolbar;

    /**
     * Its checked state mirrors the stored security preference; it is reset from that preference
     * whenever a credential result is handled with an error.
     */
    @BindView(R.id.toggle_btn)
    lateinit var  toggle_btn : SwitchCompat;

    /**
     * Disabled in CopyDatabaseTask.onPreExecute and enabled again afterwards, so a second copy
     * cannot start from a click while one is being prepared.
     */
    @BindView(R.id.lnr_wrapper_copy_database)
    lateinit var lnr_wrapper_copy_database : LinearLayout;

    @BindView(R.id.lnr_wrapper_clear_data)
    lateinit var lnr_clear_data : LinearLayout;

    @BindView(R.id.lnr_enable_security)
    lateinit var lnr_enable_security: LinearLayout;

    /**
     * Creates the AES key under alias fp_key in the Android Keystore, for CBC with PKCS7 padding;
     * it is called only after credential confirmation for request code 1 returned RESULT_OK.
     */
    private fun generateSymmetricKey() {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // load(null) initialises the AndroidKeyStore instance before it can be used.
            keyStore.load(null)
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            // With user authentication required and a 5-second validity, the key can only be used
            // within 5 seconds after the user unlocks with the device credential.
            val keyConfig = KeyGenParameterSpec.Builder("fp_key", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setUserAuthenticationValidityDurationSeconds(5).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build()
            keyGenerator.init(keyConfig)
            keyGenerator.generateKey()
        } catch (e : NoSuchAlgorithmException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e : NoSuchProviderException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e : InvalidAlgorithmParameterException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e : KeyStoreException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        }  catch (e : CertificateException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e : IOException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        }
    }

    /**
     * The request code passed here comes back in onActivityResult: 1 means enabling, 2 means
     * disabling.
     */
    private fun launchCredentialPrompt(requestCode : Int) {
        try {
            timber.log.Timber.d("authenticate credentials");
            // The intent is null when the device has no secure lock, in which case nothing is
            // launched and onActivityResult is never called.
            val intent = keyguardManager!!.createConfirmDeviceCredentialIntent(null, null);
            if (null != intent) {
                startActivityForResult(intent, requestCode);
            }
        } catch (e : Exception) {
            e.printStackTrace();
        }
    }

    private fun handleSecurityToggle() {
        try {
             // The manager is fetched on every toggle click, which also makes it ready for
             // launchCredentialPrompt.
             keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

            // The click listener runs after the switch has flipped, so isChecked already holds the
            // state the user asked for.
            if (toggle_btn!!.isChecked) {
                /** API 21 and below */
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and below only a log line is written: the switch stays checked and
                    // the stored preference is left as it was.
                    timber.log.Timber.d("not supported on pre lolipop devices");

                } else {
                    if (keyguardManager!!.isKeyguardSecure) {
                        // Keeps the switch on while the prompt is shown; the final state is
                        // decided in onActivityResult for request code 1.
                        toggle_btn!!.isChecked = true;
                        // confirm device credentials before enabling security
                        launchCredentialPrompt(1);
                    } else {
                        timber.log.Timber.d("device is not secured with any password or pin");
                        // With no PIN, pattern or password set, the user sees the enable-security
                        // message and both the switch and the preference are turned off.
                        CustomAlerts.showFinishDialog(this, "", resources.getString(R.string.text_enable_seurity), false);
                        toggle_btn!!.isChecked = false;
                        mPrefsManager!!.setSecurityEnabled(false);

                    }
                }
            } else if (keyguardManager!!.isKeyguardSecure) {
                // confirm device credentials before disabling security
                launchCredentialPrompt(2);
            } else {
                // Without a secure lock the preference is cleared directly, because no credential
                // prompt could be shown.
                mPrefsManager!!.setSecurityEnabled(false);
            }
        } catch (e : Exception) {
            e.printStackTrace();
        }
    }

    /**
     * A single handler serves both rows and branches on the clicked view's id.
     */
    @OnClick(R.id.lnr_wrapper_clear_data,R.id.lnr_wrapper_copy_database) fun onClick(view : View ) {
        when (view.id) {
            R.id.lnr_wrapper_clear_data -> {
                try {
                    // Clearing is left to the presenter and gets the application context rather
                    // than the activity.
                    mPresenter.clearData(applicationContext);
                } catch (e : Exception) {
                    e.printStackTrace();
                }
            };
            R.id.lnr_wrapper_copy_database -> {
                try {
                    // The text holds a {{app_name}} placeholder; for a brand named Foo, "Copy
                    // {{app_name}} data" becomes "Copy Foo data" (case-sensitive match).
                    var resources = resources.getString(R.string.copy_db_text);
                    resources = resources.replace("{{app_name}}", BrandConfig.getAppName(), false)
                    CustomAlerts.showYesNoListenerDialog(this,  "Warning!", "" + resources, object : DialogActions.DualStringDialogCallback {
                        override fun onDialogSubmit(s: String, s1: String, dialog : Dialog?) {
                            // Only a first value equal to OK, in any case, starts the copy; any
                            // other choice does nothing.
                            if (s.equals("OK", ignoreCase = true)) {
                                try {
                                    startDatabaseCopy()
                                } catch (e : Exception) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    });
                } catch (e : Exception) {
                    e.printStackTrace();
                }
            };

        }
    }


    /**
     * The order matters: the layout is set before ButterKnife.bind, and injection runs before
     * mPresenter.onAttach uses the injected presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        val activityComponent: ActivityComponent = activityComponent()!!;
        activityComponent.inject(this);
        ButterKnife.bind(this);
        mPresenter.onAttach(this);

        try {
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true);
            supportActionBar!!.setDisplayShowHomeEnabled(true);
            supportActionBar!!.setTitle(resources.getString(R.string.title_activity_security));
        } catch (e : Exception) {
            e.printStackTrace();
        }


        try {
            timber.log.Timber.d("catalogus  modifyThemeColour "+ modifyThemeColour);
            timber.log.Timber.d("catalogus  toolbar "+ modifyThemeColour);


            // Theming is wrapped in try blocks so a theming failure does not stop the switch and
            // screenshot setup below.
            modifyThemeColour.applyToolbarTheme(this, toolbar);
            modifyThemeColour.applyWindowTheme(this)
            try {
                // navigationIcon!! throws when the toolbar has no icon; the inner catch keeps that
                // from skipping the rest of the theming block.
                val drawable: Drawable = toolbar!!.navigationIcon!!;
                drawable.setColorFilter(modifyThemeColour.iconColor(), PorterDuff.Mode.SRC_ATOP);
            } catch (e : Exception) {
                e.printStackTrace();
            }
        } catch (e : Exception) {
            e.printStackTrace();
        }

        // The switch starts from the stored preference; because it is a click listener, the later
        // programmatic isChecked writes do not call handleSecurityToggle again.
        toggle_btn!!.isChecked = mPrefsManager!!.isSecurityEnabled();
        toggle_btn!!.setOnClickListener { handleSecurityToggle() };



        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // ColorStateList uses the first matching state set: a disabled switch gets
                // iconColor even when checked, an enabled checked one gets accentColor, and every
                // other case falls through to mutedColor through the empty set.
                val myList = ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_enabled),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf()
                    ),
                    intArrayOf(modifyThemeColour.iconColor(),
                            modifyThemeColour.accentColor(),
                            modifyThemeColour.mutedColor()
                    )
                );

                // Thumb and track share one tint list, so both change colour together with the
                // state.
                toggle_btn!!.thumbDrawable.setTintList(myList);
                toggle_btn!!.trackDrawable.setTintList(myList);
            } else {
                val s = Switch(this);
                val onColor: Int = modifyThemeColour.accentColor();
                val offColor: Int = modifyThemeColour.iconColor();
                val disabledColor : Int = modifyThemeColour.mutedColor()
                // StateListDrawable also uses the first match, but here checked comes first, so a
                // checked disabled switch shows onColor; the empty state set last is the unchecked
                // default.
                val colorStateList = StateListDrawable();
                colorStateList.addState(intArrayOf(android.R.attr.state_checked), ColorDrawable(onColor));
                colorStateList.addState(intArrayOf(-android.R.attr.state_enabled), ColorDrawable(disabledColor));
                colorStateList.addState(intArrayOf(), ColorDrawable(offColor));
                // On older devices only the thumb is replaced with plain colour drawables; the
                // track is left as it was.
                toggle_btn!!.thumbDrawable = colorStateList;

            }
        } catch (e : Exception) {
            e.printStackTrace();
        }
        try {

            // FLAG_SECURE is set only when screenshots are not allowed in preferences and the
            // company's isDeleteScreenShot value is "1"; it blocks screenshots and screen capture
            // of this window.
            if (!mPrefsManager!!.isScreenshotAllowed()) {
                if (mDataManager!!.getCompany()!!.getIsDeleteScreenShot() != null) {
                    if (mDataManager!!.getCompany()!!.getIsDeleteScreenShot().equals("1", ignoreCase = true)) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                window.setFlags(
                                    WindowManager.LayoutParams.FLAG_SECURE,
                                    WindowManager.LayoutParams.FLAG_SECURE
                                )
                            }
                        }
                        catch (e : Exception) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (e : Exception) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it can read the activity's injected clients, mDataManager and the copy
     * row.
     */
    inner class CopyDatabaseTask : AsyncTask<String, String, String>() {
        override fun doInBackground(vararg strings: String): String? {
            // The default Realm is opened on the background thread and closed on that same thread
            // at the end of the task, since Realm instances belong to the thread that opened them.
            val defaultInstance: Realm = try {
                Realm.getDefaultInstance()
            } catch (e : Exception) {
                e.printStackTrace()
                lnr_wrapper_copy_database.isEnabled = true;
                return null
            }

            try {
                // Fallback name used if reading the user id throws; otherwise the name is
                // userId_millis.realm, e.g. 42_123456.realm, which makes each copy's file name
                // distinct.
                var pathRealm = "copyRealm.realm"
                try {
                    pathRealm = mDataManager!!.getUserId().toString() + "_" + DateUtils.currentMillis() + ".realm";
                } catch (e : Exception) {
                    e.printStackTrace()
                }

                val fl_database = File(cacheDir, pathRealm);
                timber.log.Timber.d(
                    "path  " + fl_database.path
                );
                // A leftover file with the same name is removed so writeCopyTo gets a fresh
                // target.
                if (fl_database!!.exists()) {
                    fl_database.delete()
                }
                // writeCopyTo writes a full, compacted copy of the open Realm to the cache file.
                defaultInstance.writeCopyTo(fl_database)

                try {
                    // The protocol checks ignore case and are tried in the order minio, s3,
                    // azure-blob; for any other value no upload starts, and the cache file is not
                    // deleted here.
                    val isProvidedMinio =
                        mDataManager!!.getCompany()!!.getFs_protocol().equals("minio", ignoreCase = true)

                    if (isProvidedMinio) {
                        minioFileUploading.uploadFile(
                            "recover_db",
                            fl_database.path,
                            "", object : UploadCallback {
                                override fun onComplete(url: String, isSuccess: Boolean) {
                                    // The local copy is deleted as soon as the upload finishes,
                                    // whether it succeeded or failed.
                                    fl_database.delete()
                                    try {
                                        if (isSuccess) {
                                            timber.log.Timber.d("copyDataBase  url  $url");
                                            // The payload holds string values, e.g.
                                            // {"user":"42","company":"7","url":"…"}, and is
                                            // converted to a Gson JsonObject for recover.
                                            val jsonObject = JSONObject()
                                            jsonObject.put(
                                                "user",
                                                "" + mDataManager!!.getUserId()
                                            );
                                            jsonObject.put(
                                                "company",
                                                "" + mDataManager!!.getCompanyId()
                                            );
                                            jsonObject.put("url", "" + url);

                                            val json: JsonObject = JsonUtils.toJsonObject(jsonObject);
                                            apiRecoverDatabase.recover(
                                                json,
                                                object : DialogActions.StringCallback {
                                                    override fun onSelected(filePath: String) {
                                                        // The string returned by the recovery call is shown
                                                        // to the user through showError.
                                                        showError(filePath);
                                                    }
                                                });
                                        }
                                        else {
                                            // A failed upload shows a fixed retry message and does
                                            // not call the recovery API.
                                            showError("Failed to process, Please try after some time");
                                        }
                                    } catch (e : JSONException) {
                                        e.printStackTrace();
                                    }
                                    catch (e : Exception) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                    }
                    else {
                        val isProvidedS3 =
                            mDataManager!!.getCompany()!!.getFs_protocol().equals("s3", ignoreCase = true)
                        if (isProvidedS3) {
                            // Unlike the MinIO call, the S3 upload takes an extra leading empty
                            // argument before the folder name.
                            awsRequestApi.upload(
                                "",
                                "recover_db",
                                fl_database.path,
                                "",
                                object : UploadCallback {
                                    override fun onComplete(url: String, isSuccess: Boolean) {
                                        fl_database.delete()

                                        try {
                                            if (isSuccess) {
                                                timber.log.Timber.d("copyDataBase  url  $url");
                                                val jsonObject = JSONObject()
                                                jsonObject.put(
                                                    "user",
                                                    "" + mDataManager!!.getUserId()
                                                );
                                                jsonObject.put(
                                                    "company",
                                                    "" + mDataManager!!.getCompanyId()
                                                );
                                                jsonObject.put("url", "" + url);

                                                val json: JsonObject =
                                                    JsonUtils.toJsonObject(jsonObject);
                                                apiRecoverDatabase.recover(
                                                    json,
                                                    object : DialogActions.StringCallback {
                                                        override fun onSelected(filePath: String) {
                                                            showError(filePath);
                                                        }
                                                    });
                                            }
                                            else {
                                                showError("Failed to process, Please try after some time");
                                            }
                                        } catch (e : JSONException) {
                                            // Upload callbacks can arrive after onPostExecute has
                                            // already re-enabled the row, so enabling it here
                                            // again does no harm.
                                            e.printStackTrace();
                                            lnr_wrapper_copy_database.isEnabled = true;
                                        }
                                        catch (e : Exception) {
                                            e.printStackTrace();
                                            lnr_wrapper_copy_database.isEnabled = true;
                                        }
                                    }
                                })
                        }
                        else {

                            val isProvidedAzure =
                                mDataManager!!.getCompany()!!.getFs_protocol().equals("azure-blob", ignoreCase = true)
                            if (isProvidedAzure) {
                                azureRequestApi.uploadFile(
                                    "",
                                    "recover_db",
                                    fl_database.path,
                                    "",
                                    object : UploadCallback {
                                        override fun onComplete(url: String, isSuccess: Boolean) {
                                            fl_database.delete()
                                            try {
                                                if (isSuccess) {
                                                    timber.log.Timber.d("copyDataBase  url  $url");
                                                    val jsonObject = JSONObject()
                                                    jsonObject.put(
                                                        "user",
                                                        "" + mDataManager!!.getUserId()
                                                    );
                                                    jsonObject.put(
                                                        "company",
                                                        "" + mDataManager!!.getCompanyId()
                                                    );
                                                    jsonObject.put("url", "" + url);

                                                    val json: JsonObject =
                                                        JsonUtils.toJsonObject(jsonObject);
                                                    apiRecoverDatabase.recover(
                                                        json,
                                                        object : DialogActions.StringCallback {
                                                            override fun onSelected(filePath: String) {
                                                                showError(filePath);
                                                            }
                                                        });
                                                }
                                                else {
                                                    showError("Failed to process, Please try after some time");
                                                }
                                            } catch (e : JSONException) {
                                                e.printStackTrace();
                                                lnr_wrapper_copy_database.isEnabled = true;
                                            }
                                            catch (e : Exception) {
                                                e.printStackTrace();
                                                lnr_wrapper_copy_database.isEnabled = true;
                                            }
                                        }
                                    })
                            }
                        }

                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                    lnr_wrapper_copy_database.isEnabled = true;
                }
                // The Realm is closed once the upload has started; the uploaders get only the file
                // path, not the Realm instance.
                defaultInstance.close()

            } catch (e : Exception) {
                // Close is wrapped separately because it can throw too, and the row is re-enabled
                // on either path.
                try {
                    defaultInstance.close();
                    e.printStackTrace()
                    lnr_wrapper_copy_database.isEnabled = true;
                } catch (closeError : Exception) {
                    closeError.printStackTrace()
                    lnr_wrapper_copy_database.isEnabled = true;
                }
            }
            // The task always returns null; onPostExecute does not use the result.
            return null

        }

        /**
         * Runs on the main thread once doInBackground returns, which can be before an asynchronous
         * upload finishes, so the row can be tapped again while an upload is still pending.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            try {
                lnr_wrapper_copy_database.isEnabled = true;

            } catch (e : Exception) {
                e.printStackTrace()
                lnr_wrapper_copy_database.isEnabled = true;
            }
        }

        /**
         * Runs on the main thread before the background work; a disabled row delivers no clicks,
         * so no second copy starts while this one is being prepared.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            try {
                lnr_wrapper_copy_database.isEnabled = false;

            } catch (e : Exception) {
                e.printStackTrace()
                lnr_wrapper_copy_database.isEnabled = true;
            }
        }


    }

    /**
     * Finishes the credential prompts started by launchCredentialPrompt; the preference is written
     * only after a RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            if (requestCode == 9371) {
                timber.log.Timber.d("REQUEST_CODE_UNLOCK");
            }
            // request code 1: confirm device credentials to enable security
            if (requestCode == 1) {
                // On success the key is created first, then the preference is saved and the switch
                // set; if key creation throws, the catch below resets the switch from the
                // unchanged preference.
                if (resultCode == RESULT_OK) {
                    timber.log.Timber.d("REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS RESULT_OK");
                    generateSymmetricKey();
                    mPrefsManager!!.setSecurityEnabled(true);
                    toggle_btn!!.isChecked = true;
                } else {
                    timber.log.Timber.d("REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS");
                    // Cancelling the enable prompt turns the switch back off and leaves the
                    // preference unchanged.
                    toggle_btn!!.isChecked = false;
                }
            }

            // request code 2: confirm device credentials to disable security
            if (requestCode == 2) {
                if (resultCode == RESULT_OK) {
                    timber.log.Timber.d("REQUEST_CODE_CONFIRM_STOP_CREDENTIALS RESULT_OK");
                    mPrefsManager!!.setSecurityEnabled(false);
                    toggle_btn!!.isChecked = false;
                } else {
                    timber.log.Timber.d("REQUEST_CODE_CONFIRM_STOP_CREDENTIALS");
                    // Cancelling the disable prompt restores the checked state, since security
                    // stays on.
                    toggle_btn!!.isChecked = true;
                }
            }

            if (requestCode == 1) {
                timber.log.Timber.d("RESULT_OK 1 ");
            }
        } catch (e : Exception) {
            e.printStackTrace()
            // Any failure brings the switch back in line with the stored preference.
            toggle_btn!!.isChecked = mPrefsManager!!.isSecurityEnabled()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun startDatabaseCopy() {
        try {
            // THREAD_POOL_EXECUTOR lets the task run in parallel instead of waiting behind other
            // AsyncTasks on the default serial executor.
            CopyDatabaseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
}
