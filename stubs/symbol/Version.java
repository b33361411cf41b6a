// Stands for ZXing's Data Matrix Version as the merged app.ui.binding.QrMatrixDecoder reads it:
// every symbol version (VERSIONS) with its symbol size (height, width) and data region size
// (blockHeight, blockWidth). The table is the served zxing core's: each even size from 8 to 144
// that the served Version recognises.
package symbol;

import com.google.zxing.FormatException;

import java.util.ArrayList;
import java.util.List;

public final class Version {
    public static final Version[] VERSIONS = loadVersions();

    public final int height;
    public final int width;
    public final int blockHeight;
    public final int blockWidth;

    private Version(com.google.zxing.datamatrix.decoder.Version served) {
        height = served.getSymbolSizeRows();
        width = served.getSymbolSizeColumns();
        blockHeight = served.getDataRegionSizeRows();
        blockWidth = served.getDataRegionSizeColumns();
    }

    private static Version[] loadVersions() {
        List<Version> versions = new ArrayList<>();
        for (int rows = 8; rows <= 144; rows += 2) {
            for (int columns = 8; columns <= 144; columns += 2) {
                try {
                    versions.add(new Version(com.google.zxing.datamatrix.decoder.Version.getVersionForDimensions(rows, columns)));
                } catch (FormatException notAVersion) {
                    // not a symbol size
                }
            }
        }
        return versions.toArray(new Version[0]);
    }
}
