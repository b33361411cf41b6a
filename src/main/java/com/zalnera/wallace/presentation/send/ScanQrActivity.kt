/*
 * Shows a camera scanner that reads QR codes and pauses and resumes the camera with the activity's
 * lifecycle. onCreate inflates the layout and binds it by hand, checking each required child view
 * in turn. If one is absent, it throws with that view's resource name. Only when all of them are
 * found does it set the content and start decoding. Decoded results go to a MultiCallback built
 * with this activity. The send view model is resolved lazily from the activity's own view model
 * store, on first access.
 */
package com.zalnera.wallace.presentation.send

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.popup2.BasePopupActivity
import app.ui.binding.BarcodeScannerBinding
import databinding.IncludedHeaderBinding as NetworkFilterItemBinding
import com.zalnera.wallace.R
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import app.tasks.MultiCallback

class ScanQrActivity : BasePopupActivity() {

    override val tag = "ScanQrActivity"

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        (binding.scannerHolder.description as TextView).text = getString(R.string.scan_qr_title_label)
    }

    override val screenName: String get() = tag

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * NONE mode does no synchronization, so the first access must come from a single thread.
     */
    private val viewModel = lazy(
        LazyThreadSafetyMode.NONE,
        ScanQrDependencyProvider(this, ScanQrViewModelStoreProvider(this))
    )

    /**
     * Set only in onCreate on success; reading it earlier, as setupBackButton, onPause or onResume
     * do, throws because the property is lateinit.
     */
    private lateinit var binding: BarcodeScannerBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val view = layoutInflater.inflate(R.layout.activity_scan_qr, null, false)
        // Tracks the required child view that is looked up next, for the error message
        var missingId = R.id.cl_content
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content) != null) {
            missingId = R.id.included_header
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.included_header)
            if (headerView != null) {
                val header = NetworkFilterItemBinding.bind(headerView)
                val scanner = ViewBindings.findChildViewById<BarcodeView>(view, R.id.scanner_fragment)
                if (scanner != null) {
                    // The cast requires the layout root to be a LinearLayout; any other root type
                    // throws ClassCastException.
                    val root = view as LinearLayout
                    binding = BarcodeScannerBinding(root, header, scanner)
                    setContentView(root)

                    val barcodeView = binding.barcodeView
                    // Limiting the decoder to QR_CODE means other barcode formats are never
                    // reported.
                    barcodeView.decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
                    // decodeContinuous keeps passing results to the callback rather than stopping
                    // after the first scan.
                    barcodeView.decodeContinuous(MultiCallback(this, 2))
                    return
                }
                // Reached only when cl_content and the header exist but the scanner view does not.
                missingId = R.id.scanner_fragment
            }
        }
        // If cl_content itself is absent, missingId still holds its initial value, so the message
        // names cl_content.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
