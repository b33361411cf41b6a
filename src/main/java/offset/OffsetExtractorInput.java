/*
 * Wraps another i_2 so that three of its long-valued queries, a(), e() and p(), report the inner
 * value minus a fixed offset, while every other method goes straight to the wrapped input with its
 * arguments and results unchanged. Beyond the inner input and the offset the wrapper keeps no
 * state, so any change caused by a call happens in the inner input and shows through here. A
 * caller can only build one once the inner input's p() is at least the offset. From then on, code
 * reading through this wrapper sees those three values counted from the offset rather than from
 * zero.
 */
package offset;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

import m6.i_2;
import com.google.android.exoplayer2.util.Assertions;

public final class OffsetExtractorInput implements i_2 {
    /**
     * Every call is forwarded to this object, so it must stay usable for as long as the wrapper
     * is.
     */
    public final i_2 input;
    /**
     * Fixed amount subtracted from a(), e() and p(); it never changes after construction and is
     * never applied to buffer indices or lengths.
     */
    public final long offset;
    public OffsetExtractorInput(final i_2 extractorInput, final long offset) {
        this.input = extractorInput;
        // Throws IllegalArgumentException when the inner p() is below the offset, so this
        // wrapper's p() starts at zero or more; e.g. inner p() 1000 with offset 200 passes and
        // gives 800, while offset 1200 is rejected. Only p() is checked, so a() and e() carry no
        // such lower bound.
        Assertions.checkArgument(extractorInput.p() >= offset);
        this.offset = offset;
    }

    @Override
    public final long a() {
        // Worked example: inner a() of 1500 with offset 200 returns 1300.
        return this.input.a() - this.offset;
    }
    @Override
    public final long e() {
        // Same subtraction as a(); the result follows the inner value as it changes, since nothing
        // is cached.
        return this.input.e() - this.offset;
    }
    @Override
    public final long p() {
        // Stays at zero or above only while the inner p() stays at or above the offset, which the
        // constructor checks just once.
        return this.input.p() - this.offset;
    }
    @Override
    public final boolean b(final byte[] buffer, final int offset, final int length, final boolean flag) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // The parameter named offset here is the index into buffer and hides the field, so it is
        // handed on as given; no shift is applied to what is read.
        return this.input.b(buffer, offset, length, flag);
    }
    @Override
    public final boolean d(final byte[] buffer, final int offset, final int length, final boolean flag) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        return this.input.d(buffer, offset, length, flag);
    }
    @Override
    public final void f(final int length) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        this.input.f(length);
    }
    @Override
    public final int g(final byte[] buffer, final int offset, final int length) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // The returned count comes from the inner input unchanged; only a(), e() and p() are
        // adjusted.
        return this.input.g(buffer, offset, length);
    }
    @Override
    public final void j(){
        // Passed straight on; any effect on the inner a(), e() or p() appears here reduced by the
        // offset.
        this.input.j();
    }
    @Override
    public final void k(final int length) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        this.input.k(length);
    }
    @Override
    public final boolean l(final int length, final boolean flag) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        return this.input.l(length, flag);
    }
    @Override
    public final void n(final byte[] buffer, final int offset, final int length) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        this.input.n(buffer, offset, length);
    }
    @Override
    public final int o() throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        return this.input.o();
    }
    @Override
    public final int read(final byte[] buffer, final int offset, final int length) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // Forwarded as is, so the bytes and count are exactly those of the inner input.
        return this.input.read(buffer, offset, length);
    }
    @Override
    public final void readFully(final byte[] buffer, final int offset, final int length) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // Fills buffer from the inner input; the offset argument again indexes the buffer, not the
        // field.
        this.input.readFully(buffer, offset, length);
    }
}
