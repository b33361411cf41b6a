/*
 * Fills a static lookup table when the class initialises, giving positions 0 to 6 of
 * GeneratedMessageLite.MethodToInvoke the values 6, 7, 3, 1, 2, 4 and 5 in that order.
 */
package wallet.core.jni.proto;

import com.google.protobuf.GeneratedMessageLite;

// Maps MethodToInvoke ordinals to switch case labels.
class Solana$1 {
    /**
     * Length matches the enum's constant count; any slot past position 6 is never set and stays 0.
     */
    public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each store has its own try, so a NoSuchFieldError skips just that slot and the others
        // still get filled.
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
