/*
 * Reads a two-dimensional symbol grid module by module and assembles 8-bit codewords. The BitGrid
 * constructor matches the size to a Version, strips the one-module border around each data region
 * into bitMatrix, and sets mirroredMatrix to a new grid of the same size. readCodeword reads eight
 * modules through readModuleBit, which wraps out-of-range coordinates and marks each module it
 * visits in mirroredMatrix. The view constructor and bind reuse the three fields to hold views.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.zalnera.wallace.R;
import com.google.zxing.FormatException;

import bits.BitGrid;
import codec.Codec;
import symbol.Version;
import androidx.viewbinding.ViewBindings;

public final class QrMatrixDecoder implements Codec {

    public final Object bitMatrix;
    /**
     * readModuleBit sets a bit here for each module it reads.
     */
    public Object mirroredMatrix;
    public Object version;

    public QrMatrixDecoder(ConstraintLayout cl, View container, View pbloading) {
        this.bitMatrix = cl;
        this.mirroredMatrix = container;
        this.version = pbloading;
    }

    /**
     * The root itself is cast to ConstraintLayout and used for both of the first two slots; only
     * the progress bar is looked up.
     */
    public static QrMatrixDecoder bind(View rootView){
        int id;
        missingId: {
            ConstraintLayout clPairwalletContainer = (ConstraintLayout) rootView;

            id = R.id.pb_loading;
            ContentLoadingProgressBar pbLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            return new QrMatrixDecoder(clPairwalletContainer, clPairwalletContainer, pbLoading);

        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Each call marks the module in mirroredMatrix before returning its value. Example of the row
     * wrap with numRows 12: row -1 becomes 11 and column moves by 4 - (16 & 7) = 4.
     */
    public final boolean readModuleBit (int row, int column, int numRows, int numColumns) {
        // Positions outside the symbol wrap around to the opposite edge
        if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 7);
        }
        if (column < 0) {
            column += numColumns;
            // With numColumns 10, a column of -1 becomes 9 and row moves by 4 - (14 & 7) = -2.
            row += 4 - ((numColumns + 4) & 7);
        }
        ((BitGrid) mirroredMatrix).set(column, row);
        return ((BitGrid) bitMatrix).get(column, row);
    }

    /**
     * Builds the value most significant bit first from eight modules: two in row-2, three in row-1
     * and three in row. Only the last module, at (row, column), set gives 1; only the first, at
     * (row-2, column-2), gives 128; the result stays in 0..255.
     */
    public final int readCodeword (int row, int column, int numRows, int numColumns) {
        boolean bit1 = readModuleBit(row - 2, column - 2, numRows, numColumns);
        int codeword = (bit1 ? 1 : 0) << 1;
        if (readModuleBit(row - 2, column - 1, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModuleBit(row - 1, column - 2, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModuleBit(row - 1, column - 1, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModuleBit(row - 1, column, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModuleBit(row, column - 2, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModuleBit(row, column - 1, numRows, numColumns)) {
            codeword |= 1;
        }
        codeword <<= 1;
        if (readModuleBit(row, column, numRows, numColumns)) {
            codeword |= 1;
        }
        return codeword;
    }


    /**
     * Rejects a height outside 8..144, an odd height or width, and any size with no entry in
     * Version.VERSIONS, each with FormatException.
     */
    public QrMatrixDecoder(BitGrid bitMatrix) throws FormatException {
        int height = bitMatrix.height;
        if (height >= 8 && height <= 144) {
            if ((height & 1) == 0) {
                int width = bitMatrix.width;
                Version[] versions = Version.VERSIONS;
                if ((height & 1) != 0 || (width & 1) != 0) {
                    throw FormatException.getFormatInstance();
                }
                for (Version version : Version.VERSIONS) {
                    if (version.height == height && version.width == width) {
                        this.version = version;
                        int symbolHeight = version.height;
                        if (bitMatrix.height != symbolHeight) {
                            throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
                        }
                        int blockHeight = version.blockHeight;
                        int blockWidth = version.blockWidth;
                        // These are the counts of data regions in each direction; the grid built
                        // next drops the two border modules of each region.
                        int blocksDown = symbolHeight / blockHeight;
                        int blocksAcross = version.width / blockWidth;
                        BitGrid bitGrid = new BitGrid(blocksAcross * blockWidth, blocksDown * blockHeight);
                        // Copy each data region without its alignment border
                        for (int blockRow = 0; blockRow < blocksDown; blockRow++) {
                            int rowOffset = blockRow * blockHeight;
                            for (int blockColumn = 0; blockColumn < blocksAcross; blockColumn++) {
                                int columnOffset = blockColumn * blockWidth;
                                for (int i = 0; i < blockHeight; i++) {
                                    // Each region spans blockHeight + 2 source rows, and the +1
                                    // skips its top border. Example with blockHeight 8: region row
                                    // 1, i 0 reads source row 11 and writes row 8.
                                    int readRow = ((blockHeight + 2) * blockRow) + 1 + i;
                                    int writeRow = rowOffset + i;
                                    for (int j = 0; j < blockWidth; j++) {
                                        if (bitMatrix.get(((blockWidth + 2) * blockColumn) + 1 + j, readRow)) {
                                            bitGrid.set(columnOffset + j, writeRow);
                                        }
                                    }
                                }
                            }
                        }
                        this.bitMatrix = bitGrid;
                        // Sized to the stripped grid, not the input, so readModuleBit coordinates
                        // match in both grids.
                        mirroredMatrix = new BitGrid(((BitGrid) this.bitMatrix).width, ((BitGrid) this.bitMatrix).height);
                        return;
                    }
                }
                throw FormatException.getFormatInstance();
            }
        }
        throw FormatException.getFormatInstance();
    }
}
