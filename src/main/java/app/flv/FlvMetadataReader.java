/*
 * Decodes the AMF0 onMetaData script tag of an FLV file into a duration and a keyframe table,
 * which FlvExtractor turns into a seek map. c expects the string onMetaData followed by an ECMA
 * array. It reads that array through the recursive readAmfValue and copies its duration and
 * keyframes entries into the public fields. Until then durationUs stays TIME_UNSET and both
 * keyframe arrays stay empty.
 */
package app.flv;

import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m6.g_2;

import z7.u_2;

public final class FlvMetadataReader extends TagPayloadReader {
  private static final long TIME_UNSET = -9223372036854775807L;

  public long durationUs;
  public long[] keyframeTimesUs;
  public long[] keyframePositions;
  public FlvMetadataReader() {
    super(new g_2());
    durationUs = TIME_UNSET;
    keyframeTimesUs = new long[0];
    keyframePositions = new long[0];
  }

  /**
   * AMF strings carry their length in front; the bytes are decoded with the platform default
   * charset, since the String constructor is given none.
   */
  public static String readAmfString(u_2 data) {
    int size = data.y();
    int oldPosition = data.b;
    data.E(size);
    return new String(data.a, oldPosition, size);
  }

  /**
   * Types not listed return null, and the object, ECMA array and strict array branches drop null
   * values instead of storing them.
   */
  public static Object readAmfValue(u_2 data, int type) {
    switch (type) {
      case 0/*AMF_Double*/:
        double value = Double.longBitsToDouble(data.m());
        return value;
      case 1/*AMF_Boolean*/:
        int value0 = data.t();
        return value0 == 1 ? true : false;
      case 2/*AMF_String*/:
        return readAmfString(data);
      case 3/*AMF_Object*/:
        Map<String, Object> m = new HashMap<String, Object>();
        Object value1;
        while (true) {
          String tag = readAmfString(data);
          int valueType = data.t();
          // In AMF0 an object ends with an empty key followed by end marker type 9.
          if (valueType == 9/*AMF_Object_End*/) return m;
          value1 = readAmfValue(data, valueType);
          if (value1 != null) m.put(tag, value1);
        }
      case 8/*AMF_ECMA_Array*/:
        return readAmfEcmaArray(data);
      case 10/*AMF_Strict_Array*/:
        int count = data.w();
        // Capacity is capped at the bytes left, so a huge declared count cannot preallocate a huge
        // list.
        List<Object> array = new ArrayList<Object>(Math.min(count, data.c - data.b));
        for (int i = 0; i < count; ++i) {
          Object value2 = readAmfValue(data, data.t());
          if (value2 != null) array.add(value2);
        }
        return array;
      case 11/*AMF_Date*/:
        long data0 = data.m();
        // An AMF date is a double of milliseconds followed by a 2-byte time-zone field, which is
        // skipped.
        Date v = new Date((long) Double.valueOf(Double.longBitsToDouble(data0)).doubleValue());
        data.E(2);
        return v;
    }
    return null;
  }

  public static HashMap<String, Object> readAmfEcmaArray(u_2 data) {
    int count = data.w();
    // The same cap on the bytes left applies here as for strict arrays.
    HashMap<String, Object> m = new HashMap<String, Object>(Math.min(count, data.c - data.b));
    for (int i = 0; i < count; ++i) {
      String tag = readAmfString(data);
      Object value = readAmfValue(data, data.t());
      if (value != null) m.put(tag, value);
    }
    return m;
  }

  @Override
  public boolean b(u_2 data) {
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean c(u_2 data, long timeUs) {
    int type = data.t();
    if (type != 2/*AMF_String*/) {
      return false;
    }

    if (!"onMetaData".equals(readAmfString(data))) {
      return false;
    }

    if (data.c - data.b == 0 /*bytes remaining*/) {
      return false;
    }

    type = data.t();
    if (type != 8/*AMF_ECMA_Array*/) {
      return false;
    }

    Map<String, Object> m = readAmfEcmaArray(data);
    Object duration = m.get("duration");
    if (duration instanceof Double) {
      // Duration is in seconds, so 12.5 becomes 12,500,000 µs; zero or negative values leave
      // durationUs unset.
      double d = (Double) duration;
      if (d > 0)
        this.durationUs = (long) (d * 1000000);
    }

    Object keyframes = m.get("keyframes");
    if (keyframes instanceof Map) {
      Map<String, Object> keyframesMap = (Map<String, Object>) (keyframes);
      Object filepositions = keyframesMap.get("filepositions");
      Object times = keyframesMap.get("times");
      if (filepositions instanceof List && times instanceof List) {
        List<Object> filepositionList = (List<Object>) filepositions;
        List<Object> timesList = (List<Object>) times;
        // times and filepositions are parallel lists: times in seconds become microseconds and
        // positions are byte offsets, so 2.0 s at 1,234 gives 2,000,000 µs at byte 1,234.
        int index = 0, length = timesList.size();
        this.keyframeTimesUs = new long[length];
        this.keyframePositions = new long[length];
        for (; index < length; ++index) {
          Object time = timesList.get(index);
          Object position = filepositionList.get(index);
          if (time instanceof Double && position instanceof Double) {
            this.keyframeTimesUs[index] = (long) ((Double) time * 1000000);
            this.keyframePositions[index] = ((Double) position).longValue();
          } else {
            // Keyframes information is not formed correctly, discard it.
            this.keyframeTimesUs = new long[0];
            this.keyframePositions = new long[0];
            return false;
          }
        }
      }
    }

    return false;
  }
}
