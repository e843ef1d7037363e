/*
 * Dialog that waits for an NFC scan and reads the tag that its host activity passes in. The host
 * calls readTag with an Ndef handle and a callback. The first record's payload is decoded as UTF-8
 * and passed to that callback. The fragment finds its host by casting the attaching context to
 * NFCActivity and reports showing and dismissal through NfcDialogListener from onAttach and
 * onDetach.
 */
package competent.groove.feetport.ui.nfc

import android.app.DialogFragment
import android.content.Context
import android.nfc.FormatException
import android.nfc.tech.Ndef
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.feetport.bsnl.sfas.salesport.R

import java.io.IOException

class NFCReadFragment : DialogFragment() {

    /**
     * Set by readTag just before each read; readNdefMessage dereferences it with !!, so reads must
     * go through readTag.
     */
    private var resultCallback: NfcResultCallback? = null
    /**
     * Stays null when the host is not an NFCActivity, because the cast in onAttach then fails and
     * is caught.
     */
    private var listener: NfcDialogListener? = null

    private fun bindViews(v: View) {
        val tv_message = v.findViewById<View>(R.id.tv_message) as TextView
    }

    /**
     * Connects, takes only records[0] and decodes its whole payload without parsing the record
     * type. On IOException or FormatException the callback is not called and the dialog stays
     * open. The finally block closes the connection if an exception left it open.
     */
    private fun readNdefMessage(ndef: Ndef?) {

        if (ndef != null) {
            try {
                ndef.connect()
                val record = ndef.ndefMessage.records[0]

                val p = record.payload
                val nfc_result = String(p, Charsets.UTF_8)
                "readFromNFC: $nfc_result"

                ndef.close()


                resultCallback!!.onResult(nfc_result)

            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: FormatException) {
                e.printStackTrace()
            } finally {
                try {
                    if (ndef.isConnected) ndef.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Lets the host report a dismissal itself, for example on back press, through the same
     * listener path that onDetach uses.
     */
    fun notifyDismissed() {
        try {
            if (listener != null) listener!!.onDialogDismissed()
        } catch (ignored: NullPointerException) {
            ignored.printStackTrace()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

    }

    fun readTag(ndef: Ndef?, callback: NfcResultCallback?) {
        resultCallback = callback
        readNdefMessage(ndef)
    }


    /**
     * The listener is set and onDialogShown sent only on the first attach. A host of another type
     * makes the cast throw, which is caught, so no listener is kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (listener == null) {
                listener = context as NFCActivity
                listener!!.onDialogShown()
            }
        } catch (ignored: NullPointerException) {
            ignored.printStackTrace()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_read, container, false)
        bindViews(v)

        return v
    }

    /**
     * Detaching triggers onDialogDismissed, which finishes NFCActivity.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            if (listener != null) listener!!.onDialogDismissed()
        } catch (ignored: NullPointerException) {
            ignored.printStackTrace()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

    }

    companion object {

        private val TAG = NFCReadFragment::class.java.simpleName

        fun getTag(): String = TAG

        fun newInstance(): NFCReadFragment {
            return NFCReadFragment()
        }
    }


}
