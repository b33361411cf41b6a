package app.ui.binding;

import android.widget.LinearLayout;

import com.journeyapps.barcodescanner.BarcodeView;

public final class BarcodeScannerBinding {


    public final NetworkFilterItemBinding scannerHolder;

    public final BarcodeView barcodeView;

    /**
     * The root LinearLayout is not kept; only the nested scanner binding and the BarcodeView are.
     */
    public BarcodeScannerBinding(LinearLayout rootView, NetworkFilterItemBinding layoutScanner, BarcodeView zxingBarcodeScanner) {
        this.scannerHolder = layoutScanner;
        this.barcodeView = zxingBarcodeScanner;
    }

}
