/*
 * Wraps a j so that the u_2 handed to c() is replaced by one whose i() results have the offset
 * added to each point's b field; j() and n() go straight to the wrapped object, as do f() and j()
 * of the replacement u_2.
 */
package offset;

import m6.j;
import m6.u_2;
import m6.v_2;
import com.google.android.exoplayer2.extractor.TrackOutput;

public final class OffsetSeekMap implements j {
    public final long offset;
    public final j seekMap;
    public OffsetSeekMap(final long offset, final j output) {
        this.offset = offset;
        this.seekMap = output;
    }

    @Override
    public final void c(final u_2 seekMap2){
        this.seekMap.c(new u_2() {
            // Shifts both returned points by the offset.
            @Override
            public final u_2.a_2 i(final long time) {
                final u_2.a_2 points = seekMap2.i(time);
                final v_2 first = points.a;
                final long offset = OffsetSeekMap.this.offset;
                // Only b is shifted and a is kept; e.g. offset 200 turns a point with b 5000 into
                // 5200, and fresh v_2 objects leave the inner result untouched.
                return new u_2.a_2(new v_2(first.a, first.b + offset), new v_2(points.b.a, points.b.b + offset));
            }
            @Override
            public final boolean f() {
                // Passed through unchanged, since the offset only affects the points built in i().
                return seekMap2.f();
            }
            @Override
            public final long j() {
                return seekMap2.j();
            }
        });
    }
    @Override
    public final void j(){
        this.seekMap.j();
    }
    @Override
    public final TrackOutput n(final int first, final int second) {
        return this.seekMap.n(first, second);
    }
}
