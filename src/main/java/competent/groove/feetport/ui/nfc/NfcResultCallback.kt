package competent.groove.feetport.ui.nfc

/** Receives the payload NFCReadFragment read from a tag. */
interface NfcResultCallback {
    fun onResult(nfcResult: String)
}
