/*
 * Shows a dialog asking the user to scan an NFC tag and returns the tag's first NDEF record text
 * to the caller as this activity's result. onCreate gets the adapter and shows NFCReadFragment.
 * onResume enables foreground dispatch so tag intents come back to this activity through
 * onNewIntent, and onPause disables it. The fragment reports attach and detach through
 * NfcDialogListener, which sets dialogShowing, and tags are read only while that flag is true. A
 * read finishes the activity with RESULT_OK. A dismissal finishes it without setting a result.
 */
package competent.groove.feetport.ui.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.widget.Toast

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.utils.AppConstants

class NFCActivity : Activity(), NfcDialogListener {

    /**
     * The dialog instance, looked up again by fragment tag before each use, so a fragment the
     * fragment manager already holds is reused.
     */
    private var readFragment: NFCReadFragment? = null
    /**
     * True from the fragment's onAttach until its onDetach; onNewIntent ignores tags while it is
     * false.
     */
    private var dialogShowing = false

    /**
     * Null when the device has no NFC adapter; onResume and onPause check it before using it.
     */
    private var nfcAdapter: NfcAdapter? = null

    companion object {
        private val TAG = NFCActivity::class.java.simpleName

        fun getTag(): String = TAG
    }

    private fun initNfcAdapter() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        showReadDialog()
    }

    private fun showReadDialog() {
        try {


            // Reusing an existing fragment under the same tag avoids stacking a second dialog on
            // top of one already restored.
            readFragment = fragmentManager.findFragmentByTag(NFCReadFragment.getTag()) as NFCReadFragment?

            if (readFragment == null) {
                readFragment = NFCReadFragment.newInstance()
                try {
                    readFragment!!.isCancelable = true
                } catch (ignored: Exception) {
                }

            }
            readFragment!!.show(fragmentManager, NFCReadFragment.getTag())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onDialogShown() {
        dialogShowing = true
    }

    /**
     * Called from the fragment's onDetach and from notifyDismissed, so every dialog dismissal
     * closes this activity as well.
     */
    override fun onDialogDismissed() {
        timber.log.Timber.d("onDialogdismissed")
        dialogShowing = false
        try {
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * notifyDismissed leads to onDialogDismissed, which already calls finish; the finish call
     * below runs as well.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            timber.log.Timber.d("onDialogdismissed backpressed")
            readFragment!!.notifyDismissed()
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nfc)
        initNfcAdapter()
    }

    override fun onNewIntent(intent: Intent) {
        try {
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)

            "onNewIntent: " + intent.action
            if (tag != null) {
                Toast.makeText(this, getString(R.string.message_tag_detected), Toast.LENGTH_SHORT).show()
                // Ndef.get returns null for a tag without NDEF support; readTag is still called
                // and its reader then does nothing, leaving the dialog open.
                val ndef = Ndef.get(tag)

                if (dialogShowing) {
                    readFragment = fragmentManager.findFragmentByTag(NFCReadFragment.getTag()) as NFCReadFragment
                    readFragment!!.readTag(ndef, object : NfcResultCallback {
                        override fun onResult(nfcResult: String) {
                            try {
                                getTag() + "readFromNFC: nfc_result $nfcResult"
                                val intent = Intent()
                                // The caller reads the tag text from this extra key when the
                                // result is RESULT_OK.
                                intent.putExtra(AppConstants.param1Key, nfcResult)
                                setResult(RESULT_OK, intent)
                                finish()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    })

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()
        // Dispatch is turned off while the activity is not in the foreground, pairing with the
        // enable call in onResume.
        if (nfcAdapter != null) nfcAdapter!!.disableForegroundDispatch(this)

    }

    override fun onResume() {
        super.onResume()
        val tech = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        val tag = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)

        val filters = arrayOf(tech, tag, ndef)
        // SINGLE_TOP makes dispatched tags reach this running instance through onNewIntent instead
        // of starting a new activity.
        val pendingIntent = PendingIntent.getActivity(this, 0,
                Intent(this, NFCActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)

        // Registers all three discovery actions with no tech lists.
        if (nfcAdapter != null) nfcAdapter!!.enableForegroundDispatch(this, pendingIntent, filters, null)
    }
}
