/*
 * Parses an FLV stream tag by tag and hands audio, video and script-data payloads to their
 * readers. b runs a state machine: the 9-byte file header, a skip, an 11-byte tag header, then the
 * tag body, after which a 4-byte skip leads back to the next tag header. d must supply the output
 * before b runs, and h resets the state so parsing resumes at the file header for position 0 or at
 * a tag header otherwise. A script tag with a known duration yields a seekable map built from its
 * keyframe table. Otherwise the first audio or video tag sends an unseekable one, and the first
 * output sample fixes timeOffset.
 */
package app.flv;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

import app.tasks.d_2;

import m6.e_2;
import m6.h_2;
import m6.i_2;
import m6.j;
import m6.s_2;
import m6.t_2;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

import z7.u_2;

public final class FlvExtractor implements h_2 {
  /**
   * The sizes 4, 9 and 11 match the largest reads into each buffer in sniffInternal, readFlvHeader
   * and readTagHeader.
   */
  public FlvExtractor() {
    probeScratch = new u_2(4);
    fileHeaderScratch = new u_2(9);
    tagHeaderScratch = new u_2(11);
    tagDataScratch = new u_2();
    metadataReader = new FlvMetadataReader();
    parserState = STATE_READING_FLV_HEADER;
  }

  static {
    d_2 instance = d_2.h;
  }

  /**
   * Equals Long.MIN_VALUE + 1 and marks an unknown duration, the same marker FlvMetadataReader
   * uses.
   */
  private static final long TIME_UNSET = -9223372036854775807L;

  // States.
  private static final int STATE_READING_FLV_HEADER = 1;
  private static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
  private static final int STATE_READING_TAG_HEADER = 3;
  private static final int STATE_READING_TAG_DATA = 4;

  // Extractor outputs.
  public j output;

  // Scratch variables.
  public final u_2 probeScratch;
  public final u_2 fileHeaderScratch;
  public final u_2 tagHeaderScratch;
  public final u_2 tagDataScratch;

  public final FlvMetadataReader metadataReader;

  // Parser state.
  public int parserState;
  /**
   * Set once a seek map of either kind has been sent, and from then on script tags (type 18) are
   * skipped unread.
   */
  public boolean seekMapSent;
  /**
   * Despite the name, this is set when the first sample of any tag type is output; h clears it
   * only on a seek to position 0.
   */
  public boolean metadataSeen;
  public int bytesToNextTagHeader;
  public int tagType;
  public int tagDataSize;
  /**
   * Microseconds, built from the 24-bit timestamp with the extended byte as its top 8 bits.
   */
  public long tagTimestampUs;
  public long timeOffset; // Added to tag timestamps once the first sample has been output.

  /**
   * Created in readFlvHeader only when the header flags announce that stream; tags whose reader is
   * null are skipped.
   */
  public com.google.android.exoplayer2.extractor.flv.b_2 videoReader;
  public com.google.android.exoplayer2.extractor.flv.a_2 audioReader;

  @Override
  public void d(j output) {
    this.output = output;
  }

  @Override
  public void h(long position, long timeUs) {
    // A seek to 0 rereads the file header and recomputes the first-sample offset. Any other
    // position is taken as the start of a tag header, so seeks must land on tag boundaries such as
    // the keyframe positions.
    if (position == 0L) {
      parserState = STATE_READING_FLV_HEADER;
      metadataSeen = false;
    } else {
      parserState = STATE_READING_TAG_HEADER;
    }
    bytesToNextTagHeader = 0;
  }

  @Override
  public void a() {
    // Do nothing.
  }

  @Override
  public boolean e(i_2 input) throws AssetDataSource.AssetDataSourceException,
      ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
      HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
      UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
    return sniffInternal(input);
  }

  @Override
  public int b(i_2 input, t_2 seekPosition) throws ParserException,
      AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException,
      FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException,
      RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException,
      EOFException, InterruptedIOException {
    z7.a_2.e(output);

    // Loops until a tag has been handed to a reader (returns 0) or a header cannot be read
    // (returns -1); skipped tags do not end the call.
    while (true) {
      switch (parserState) {
        case STATE_READING_FLV_HEADER:
          if (!readFlvHeader(input)) {
            return -1;
          }
          break;
        case STATE_SKIPPING_TO_TAG_HEADER:
          skipToTagHeader(input);
          break;
        case STATE_READING_TAG_HEADER:
          if (!readTagHeader(input)) {
            return -1;
          }
          break;
        case STATE_READING_TAG_DATA:
          if (readTagData(input)) {
            return 0;
          }
          break;
        default:
          throw new IllegalStateException();
      }
    }
  }

  private boolean readFlvHeader(i_2 input) throws AssetDataSource.AssetDataSourceException,
      ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
      HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
      UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
    if (!input.b(fileHeaderScratch.a, 0, 9, true)) {
      return false;
    }

    fileHeaderScratch.D(0);
    fileHeaderScratch.E(4);
    int flags = fileHeaderScratch.t();
    // In the FLV header layout, bit 0x04 of the flags byte announces audio and bit 0x01 announces
    // video.
    boolean hasAudio = (flags & 0x04) != 0;
    boolean hasVideo = (flags & 0x01) != 0;

    // Readers survive seeks to 0, so rereading the header does not create a second track of the
    // same kind.
    if (hasAudio && audioReader == null) {
      audioReader = new com.google.android.exoplayer2.extractor.flv.a_2(output.n(8, 1));
    }

    if (hasVideo && videoReader == null) {
      videoReader = new com.google.android.exoplayer2.extractor.flv.b_2(output.n(9, 2));
    }

    output.j();

    // Skip over the data size containing size of the FLV header.
    int dataOffset = fileHeaderScratch.e() - 9 + 4;

    // With the usual data offset of 9 the skip is 9 - 9 + 4 = 4 bytes, the PreviousTagSize0 field
    // ahead of the first tag.
    parserState = STATE_SKIPPING_TO_TAG_HEADER;
    bytesToNextTagHeader = dataOffset;
    return true;
  }

  private void skipToTagHeader(i_2 input) throws AssetDataSource.AssetDataSourceException,
      ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
      HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
      UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
    input.k(bytesToNextTagHeader);
    bytesToNextTagHeader = 0;
    parserState = STATE_READING_TAG_HEADER;
  }

  private boolean readTagHeader(i_2 input) throws AssetDataSource.AssetDataSourceException,
      ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
      HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
      UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
    // Tag header layout: type (1 byte), data size (3), timestamp (3), extended timestamp (1),
    // stream id (3).
    if (!input.b(tagHeaderScratch.a, 0, 11, true)) {
      return false;
    }

    tagHeaderScratch.D(0);
    tagType = tagHeaderScratch.t();
    tagDataSize = tagHeaderScratch.v();
    tagTimestampUs = tagHeaderScratch.v();
    // Example: an extended byte of 0x01 and a low part of 0 give 16,777,216 ms, which is
    // 16,777,216,000 µs.
    tagTimestampUs = (tagHeaderScratch.t() << 24 | tagTimestampUs) * 1000L;
    tagHeaderScratch.E(3); // Skip the remaining three header bytes.

    parserState = STATE_READING_TAG_DATA;

    return true;
  }

  private boolean readTagData(i_2 input) throws ParserException,
      AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException,
      FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException,
      RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException,
      EOFException, InterruptedIOException {
    boolean wasConsumed = true;
    boolean wasSampleOutput = false;

    // Before any sample is output, times stay raw when a duration is known and are 0 otherwise;
    // afterwards timeOffset is added. For a stream with no duration whose first sample tag is at
    // 5,000 ms, that tag is placed at 0, timeOffset becomes -5,000,000, and a tag at 5,040 ms maps
    // to 40,000 µs.
    long mediaTimeUs = metadataSeen ? (tagTimestampUs + timeOffset) :
      (metadataReader.durationUs == TIME_UNSET ? 0 : tagTimestampUs);

    // Audio and video tags make sure some seek map exists before their first sample goes out.
    if (tagType == 8 && audioReader != null) {
      ensureSeekMapOutput();
      u_2 data = readTagPayload(input);
      wasSampleOutput = audioReader.a(data, mediaTimeUs);
    } else if (tagType == 9 && videoReader != null) {
      ensureSeekMapOutput();
      u_2 data = readTagPayload(input);
      wasSampleOutput = videoReader.a(data, mediaTimeUs);
    } else if (tagType == 18 && !seekMapSent) {
      u_2 data = readTagPayload(input);
      wasSampleOutput = metadataReader.a(data, mediaTimeUs);
      // A known duration turns the keyframe arrays into the seek map; these arrays are empty if
      // the table was absent or malformed.
      if (metadataReader.durationUs != TIME_UNSET) {
        output.c(new s_2(
            metadataReader.keyframePositions,
            metadataReader.keyframeTimesUs,
            metadataReader.durationUs));
        seekMapSent = true;
      }
    } else {
      // wasConsumed false makes b continue straight to the next tag instead of returning.
      input.k(tagDataSize);
      wasConsumed = false;
    }

    if (!metadataSeen && wasSampleOutput) {
      metadataSeen = true;
      // With no known duration, the first output sample is shifted to time 0; with a duration, raw
      // timestamps are kept.
      timeOffset = metadataReader.durationUs == TIME_UNSET ? -tagTimestampUs : 0;
    }

    // Every tag is followed by a 4-byte previous-tag-size field, which the skip state passes over.
    bytesToNextTagHeader = 4;
    parserState = STATE_SKIPPING_TO_TAG_HEADER;

    return wasConsumed;
  }

  // Outputs an unseekable seek map unless a seek map has already been sent.
  @RequiresNonNull("extractorOutput")
  public void ensureSeekMapOutput() {
    if (!seekMapSent) {
      output.c(new m6.u_2.b_2(TIME_UNSET));
      seekMapSent = true;
    }
  }

  private boolean sniffInternal(i_2 input) throws AssetDataSource.AssetDataSourceException,
      ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
      HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
      UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
    // The cast requires the sniff input to be an e_2; any other implementation throws
    // ClassCastException.
    e_2 defaultInput = (e_2) input;

    // Check the "FLV" signature in the first three bytes.
    defaultInput.d(probeScratch.a, 0, 3, false);
    probeScratch.D(0);
    if (probeScratch.v() != 4607062) {
      return false;
    }

    // Read version and flags; only the audio and video flag bits may be set.
    defaultInput.d(probeScratch.a, 0, 2, false);
    probeScratch.D(0);
    if ((probeScratch.y() & 0xFA) != 0) {
      return false;
    }

    // Read data offset
    defaultInput.d(probeScratch.a, 0, 4, false);
    probeScratch.D(0);
    int dataOffset = probeScratch.e();

    // Seek/skip to data offset and check previousTagSize
    defaultInput.f = 0;
    defaultInput.l(dataOffset, false);
    defaultInput.d(probeScratch.a, 0, 4, false);
    probeScratch.D(0);
    // No tag precedes the first previous-tag-size field, so a well-formed file has zero here.
    return probeScratch.e() == 0;
  }

  public u_2 readTagPayload(i_2 input) throws AssetDataSource.AssetDataSourceException,
      ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
      HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
      UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
    // Grows to the larger of double the length and the tag size: a 1,000-byte buffer becomes 2,000
    // bytes for a 1,500-byte tag and 2,500 bytes for a 2,500-byte tag. The same object is returned
    // for every tag, so its contents hold only until the next call.
    if (tagDataSize > tagDataScratch.a.length) {
      tagDataScratch.B(new byte[Math.max(tagDataScratch.a.length * 2, tagDataSize)], 0);
    } else {
      tagDataScratch.D(0);
    }
    tagDataScratch.C(tagDataSize);
    input.readFully(tagDataScratch.a, 0, tagDataSize);
    return tagDataScratch;
  }
}
