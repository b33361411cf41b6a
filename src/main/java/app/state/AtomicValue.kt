package app.state

import android.support.v4.media.c_2
import com.onesignal.u1

class AtomicValue<T>(value: T) : c_2(), MutableValue<T> {

    @Volatile
    private var _state: Any? = value
    var version = 0

    override var value: T
        get() {
            val value = _state
            // The stored sentinel stands for null and is turned back into null on read.
            return if (value === u1.i0) null as T else value as T
        }
        set(value) {
            // Null is replaced with the same sentinel the getter maps back to null.
            val newState = value ?: u1.i0
            var curSequence: Int

            synchronized(this) {
                // An equal value is ignored and leaves version untouched.
                if (_state == newState) {
                    return
                }
                _state = newState
                curSequence = version
                if ((curSequence and 1) != 0) { // odd sequence: another update is in progress
                    // Adding 2 keeps it odd and changes it, so the running updater loops once
                    // more.
                    version = curSequence + 2
                    return
                }
                // even sequence: this call carries out the update
                curSequence++
                version = curSequence
            }

            // Finish once no other update changed the sequence in the meantime
            while (true) {
                synchronized(this) {
                    val sequence = version
                    if (sequence == curSequence) {
                        // Back to even: no update is in progress any more.
                        version = curSequence + 1
                        return
                    }
                    curSequence = sequence
                }
            }
        }
}
