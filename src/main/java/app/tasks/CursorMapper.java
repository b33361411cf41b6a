/*
 * Collects several small callbacks behind one class whose instances differ only by id, exposed as
 * six shared constants for ids 0 to 5. Only apply reads the id; creating extractors, supplying a
 * value and releasing act the same for every id.
 */
package app.tasks;

import android.database.Cursor;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import androidx.arch.core.util.Function;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import functions.ValueSupplier;
import persistence.SQLiteEventStore;
import sqlite.SupportSQLiteDatabase;
import streams.PacketStreamExtractor;
import com.google.android.datatransport.Encoding;

public final class CursorMapper implements Function, SQLiteEventStore.Function, DrmSessionManager.DrmSessionReference, ExtractorsFactory, ValueSupplier {
    public static final CursorMapper FACTORY_0 = new CursorMapper(0);
    public static final CursorMapper FACTORY_1 = new CursorMapper(1);
    public static final CursorMapper FACTORY_2 = new CursorMapper(2);
    public static final CursorMapper FACTORY_3 = new CursorMapper(3);
    public static final CursorMapper FACTORY_4 = new CursorMapper(4);
    public static final CursorMapper FACTORY_5 = new CursorMapper(5);
    /**
     * Chooses apply's branch: 0 forwards to the database, and any other value tests a cursor.
     */
    public final int id;

    public CursorMapper(int i) {
        this.id = i;
    }

    @Override
    public final void release() {
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            case 0:
                return ((SupportSQLiteDatabase) obj).e();
            default:
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Returns a boxed Boolean that is true when the cursor holds at least one row; a
                // count of 0 gives false.
                return cursor.getCount() > 0;
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new PacketStreamExtractor()};
    }

    @Override
    public final Object get() {
        // The exception is returned rather than thrown, so whether it is thrown is up to the
        // caller.
        return new RuntimeException("TypeReferenced struct must contain a constructor with types that extend Type");
    }
}
