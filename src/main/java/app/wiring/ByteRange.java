/*
 * Holds an immutable position and length, both non-negative, compared by value.
 */
package app.wiring;

import com.google.android.exoplayer2.util.Assertions;

/**
 * A pair of non-negative long values.
 */
public final class ByteRange {

  /** Both values zero. */
  public static final ByteRange ZERO = new ByteRange(/* position= */ 0, /* length= */ 0);

  static {
    new ByteRange(Long.MAX_VALUE, Long.MAX_VALUE);
    new ByteRange(Long.MAX_VALUE, 0L);
    new ByteRange(0L, Long.MAX_VALUE);
  }

  public final long position;

  public final long length;

  public ByteRange(long position, long length) {
    // Negative values are rejected through Assertions.checkArgument before either field is set.
    Assertions.checkArgument(position >= 0);
    Assertions.checkArgument(length >= 0);

    this.position = position;
    this.length = length;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || ByteRange.class != o.getClass()) {
      return false;
    } else {
      ByteRange that = (ByteRange) o;
      return this.position == that.position && this.length == that.length;
    }
  }

  @Override
  public final int hashCode() {
    // Each long is cut to its low 32 bits before mixing: position 1 and length 2 give 1 * 31 + 2 =
    // 33.
    return (int) (position) * 31 + (int) length;
  }

}
