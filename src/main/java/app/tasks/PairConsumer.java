/*
 * Holds two untyped slots whose meaning depends on the constructor used. The int constructor makes
 * either a serializer cache (a HashMap plus an AtomicReference) or a Hashtable and Vector pair.
 * The other constructors pair a GoogleApiClient with its class, pair an identity-based set with a
 * RoomBuilder, or store two arbitrary objects. Each method works only for the matching layout: the
 * lookups need first to be a HashMap, and accept needs both slots to be ValueSinks.
 */
package app.tasks;

import cache.TypeCacheKey;

import callback.ValueSink;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import mapping.ValueSerializer;
import mapping.ValueType;

import util.CoroutineBuildersKt;

public final class PairConsumer implements ValueSink {
    public Object first;
    public Object second;

    public PairConsumer(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Looks up by class with the TypeCacheKey flag false and returns null when nothing is cached.
     * The lock on this is the same one getByKey takes.
     */
    public final ValueSerializer getByClass(Class cls) {
        ValueSerializer serializer;
        synchronized (this) {
            serializer = (ValueSerializer) ((HashMap) this.first).get(new TypeCacheKey(cls, false));
        }
        return serializer;
    }

    /**
     * Lookup by ValueType uses the same map and lock as getByClass. It fails with
     * ClassCastException if first is not a HashMap, as with the value-5 layout.
     */
    public final ValueSerializer getByKey(ValueType valueType) {
        ValueSerializer serializer;
        synchronized (this) {
            serializer = (ValueSerializer) ((HashMap) this.first).get(new TypeCacheKey(valueType));
        }
        return serializer;
    }

    public PairConsumer(GoogleApiClient googleApiClient) {
        this.first = googleApiClient;
        this.second = googleApiClient.getClass();
    }

    public PairConsumer(int initialCapacity) {
        // 5 selects the synchronized Hashtable/Vector pair, anything else the serializer cache maps
        if (initialCapacity != 5) {
            // The argument only selects the layout; neither map is sized from it.
            this.first = new HashMap(64);
            this.second = new AtomicReference();
        } else {
            this.first = new Hashtable();
            this.second = new Vector();
        }
    }

    public PairConsumer(RoomBuilder roomBuilder) {
        // The set compares members by identity rather than equals.
        this.first = Collections.newSetFromMap(new IdentityHashMap());
        this.second = roomBuilder;
    }

    @Override // callback.ValueSink
    public final void accept(Object obj) {
        // Hands the same value to both sinks through acceptBoth; only the (Object, Object)
        // constructor can put sinks in both slots.
        CoroutineBuildersKt.acceptBoth((ValueSink) this.first, (ValueSink) this.second, obj);
    }
}
