package app.logging;

// Only passes on values that differ from the current one.
public class DistinctLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public DistinctLiveData() {
        super();
    }

    public DistinctLiveData(T value) {
        super(value);
    }

    @Override
    public final void onActive() {}

    @Override
    public final void onInactive() {}

    @Override
    public final void setValue(T value) {
        if (value == null) {
            if (getValue() != null) {
                super.setValue(null);
            }
            return;
        }

        if (value.equals(getValue())) {
            return;
        }

        super.setValue(value);
    }

    @Override
    public final void postValue(T value) {
        if (value == null) {
            if (getValue() != null) {
                super.postValue(null);
            }
            return;
        }

        if (value.equals(getValue())) {
            return;
        }

        super.postValue(value);
    }
}
