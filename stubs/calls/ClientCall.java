// Stands for Play services' RemoteCall (play-services-base) under the name and method the merged
// app.ui.binding.InAppMessageTag implements: the served library calls accept, handed on to execute.
package calls;

import com.google.android.gms.common.api.internal.RemoteCall;

public interface ClientCall extends RemoteCall<Object, Object> {
    void execute(Object remoteClient, Object completion);

    @Override
    default void accept(Object remoteClient, Object completion) {
        execute(remoteClient, completion);
    }
}
