// Stands for ZXing's BitMatrix as the merged app.ui.binding.QrMatrixDecoder (Data Matrix's bit
// matrix parser) uses it: width and height as fields, get and set by column and row. Handed to the
// served zxing core's BitMatrix.
package bits;

import com.google.zxing.common.BitMatrix;

public final class BitGrid {
    public final int width;
    public final int height;
    private final BitMatrix bits;

    public BitGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.bits = new BitMatrix(width, height);
    }

    public boolean get(int x, int y) {
        return bits.get(x, y);
    }

    public void set(int x, int y) {
        bits.set(x, y);
    }
}
