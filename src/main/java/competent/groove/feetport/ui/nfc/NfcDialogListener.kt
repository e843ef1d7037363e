package competent.groove.feetport.ui.nfc

/** Told by NFCReadFragment when its dialog is attached and when it is dismissed. */
interface NfcDialogListener {
    fun onDialogShown()

    fun onDialogDismissed()
}
