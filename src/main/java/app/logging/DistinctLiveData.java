package app.logging;

// Only passes on values that differ from the current one.
public class DistinctLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    // True from a post until its value is dispatched through setValue.
    private volatile boolean posting = false;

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
        posting = false;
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
        // While a post is pending, every post replaces it, even one that puts the current value back.
        if (value == null) {
            if (getValue() != null || posting) {
                posting = true;
                super.postValue(null);
            }
            return;
        }

        if (!posting && value.equals(getValue())) {
            return;
        }

        posting = true;
        super.postValue(value);
    }
}
