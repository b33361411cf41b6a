/*
 * Pairs the included header binding with the barcode scanner view of a scanner screen; the root
 * LinearLayout passed to the constructor is not kept.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import com.journeyapps.barcodescanner.BarcodeView;

import databinding.IncludedHeaderBinding;

public final class BarcodeScannerBinding {


    public final IncludedHeaderBinding scannerHolder;

    public final BarcodeView barcodeView;

    public BarcodeScannerBinding(LinearLayout rootView, IncludedHeaderBinding layoutScanner, BarcodeView zxingBarcodeScanner) {
        this.scannerHolder = layoutScanner;
        this.barcodeView = zxingBarcodeScanner;
    }

}
