package app.logging;

// Only passes on values that differ from the current one.
public class DistinctLiveData<T> extends androidx.lifecycle.u_2<T> {
    public DistinctLiveData() {
        super();
    }

    public DistinctLiveData(T value) {
        super(value);
    }

    @Override
    public final void h() {}

    @Override
    public final void i() {}

    @Override
    public final void j(T value) {
        if (value == null) {
            if (d() != null) {
                super.j(null);
            }
            return;
        }

        if (value.equals(d())) {
            return;
        }

        super.j(value);
    }

    @Override
    public final void l(T value) {
        if (value == null) {
            if (d() != null) {
                super.l(null);
            }
            return;
        }

        if (value.equals(d())) {
            return;
        }

        super.l(value);
    }
}
