/*
 * Small helpers: a read-only snapshot of a hash map, and fixed names for sections 1 to 3; any
 * other section number ends in a NullPointerException from throw null.
 */
package app.logging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ParamUtils {
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static String sectionName(int section) {
        switch (section) {
            case 1: return "account";
            case 2: return "network";
            case 3: return "sort";
            default: throw null;
        }
    }
}
