/*
 * Taps a student onto a bus when an NFC-A tag is held to the phone. startScanNFC turns on reader
 * mode for the host activity. On each tag read, while the global NFC flag is on and this view is
 * shown, it turns the tag ID into hex and takes the only student of the logged-in account. It then
 * registers a result listener on the shared APIHandler and sends an NFCTapOnBusReq. Reader mode is
 * started in onCreate and again whenever the scan button is pressed.
 */
package com.pelritro.parent.view.main

import android.app.AlertDialog
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import com.pelritro.parent.Globals
import com.pelritro.parent.R
import com.pelritro.parent.model.api.APIHandler
import com.pelritro.parent.model.api.request.NFCTapOnBusReq
import com.pelritro.parent.utils.ByteUtils

class TapOnFragment : Fragment() {
    private fun startScanNFC() {
        // A null adapter means the device has no NFC, and then nothing happens.
        val mNfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)
        if (mNfcAdapter != null) {
            val options = Bundle()

            // In onCreate the fragment is attached, so context is the host activity that reader
            // mode binds to.
            val activity: FragmentActivity = context as FragmentActivity
            // Only NFC-A tags are polled, and an empty options Bundle is passed.
            mNfcAdapter.enableReaderMode(activity, { tag ->
                // Reader mode stays on in the activity, so a tag read once this screen is no longer
                // shown (another tab or screen, or the screen gone) is ignored.
                if (!Globals.isNFCEnabled || view?.isShown != true) {
                    return@enableReaderMode
                }
                // The raw tag ID bytes become the hex string sent as the card identifier.
                val nfcId = ByteUtils.bytesToHex(tag.id)
                val api = APIHandler.getSingletonInstance()
                val studentList = api.loginUserResp.studentList
                // only tap on automatically when the account has exactly one student
                if (studentList.size > 1 || studentList.isEmpty()) {
                    return@enableReaderMode
                }
                val studentId = studentList[0].id
                // The listener is set before the request so that this tap's reply shows a success
                // or error dialog.
                api.setResultListener { result ->
                    if (result.success) {
                        println("Success sent thing")
                        val alertDialogBuilder = AlertDialog.Builder(this@TapOnFragment.activity)
                        alertDialogBuilder.setMessage("Thank you for travelling")
                            .setTitle("Success")
                        alertDialogBuilder.setPositiveButton(R.string.dialog_ok, null)

                        val alertDialog = alertDialogBuilder.create()
                        alertDialog.show()
                    } else {
                        val alertDialogBuilder = AlertDialog.Builder(this@TapOnFragment.activity)
                        alertDialogBuilder.setMessage(result.description)
                            .setTitle("Error")
                        alertDialogBuilder.setPositiveButton(R.string.dialog_ok, null)
                        val alertDialog = alertDialogBuilder.create()
                        alertDialog.show()
                    }
                }
                api.nfcTapOnToBus(NFCTapOnBusReq(nfcId, studentId))
            }, NfcAdapter.FLAG_READER_NFC_A, options)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting here means reader mode is on before the view exists, but the isShown check
        // ignores tags until the layout is displayed.
        startScanNFC()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val layout: View = inflater.inflate(R.layout.fragment_tap_on, container, false)
        layout.findViewById<ImageButton>(R.id.scan_nfc)!!
                .setOnClickListener { startScanNFC() }
        return layout
    }
}
