// Stands for firebase-encoders' protobuf encoder as the merged app.tasks.TypedProcessor uses it:
// an object encoded to an output stream (the served firebase-encoders DataEncoder writes text).
package encoders;

import java.io.IOException;
import java.io.OutputStream;

public interface DataEncoder {
    void encode(Object value, OutputStream output) throws IOException;
}
