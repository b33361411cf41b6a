// Stands for the decoder role that app.ui.binding.QrMatrixDecoder implements (ZXing's Data Matrix
// bit matrix parser); no member of it is called.
package codec;

public interface Codec {
}
