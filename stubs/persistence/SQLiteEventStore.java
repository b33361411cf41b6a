// Stands for datatransport's SQLiteEventStore as the merged app.tasks.CursorMapper names it: its
// transaction body interface (package-private in the served transport-runtime 3.0.0; the same one
// d6.v_2.a_2 stands for) and the protobuf encoding it stores events in (served Encoding).
package persistence;

import com.google.android.datatransport.Encoding;

public final class SQLiteEventStore {
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    public interface Function<T, U> extends d6.v_2.a_2<T, U> {
    }

    private SQLiteEventStore() {
    }
}
