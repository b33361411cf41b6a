/*
 * Fills, at class initialization, a public table mapping each GeneratedMessageLite.MethodToInvoke
 * ordinal to a case number from 1 to 7.
 */
package wallet.core.jni.proto;

import com.google.protobuf.GeneratedMessageLite;

// Switch lookup table from MethodToInvoke ordinals to case indices.
class Elrond$1 {
  /**
   * Sized from values() so every ordinal has a slot, and any slot no block below writes stays 0.
   */
  public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];

  static {
    try {
      // For example, a lookup with ordinal 3 returns 1, and one with ordinal 0 returns 6.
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
      // Each write has its own try, so a NoSuchFieldError skips only that entry and the remaining
      // writes still run.
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[1] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
