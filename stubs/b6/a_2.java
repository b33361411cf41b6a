// Stands for Firebase Remote Config's activation continuation (b6.a_2 in an obfuscated build),
// which the merged app.callbacks.CallbackDispatcher chains after both config caches are read.
// Remote Config isn't served and nothing of the app reaches it: nothing is activated, so the
// result is false, as Remote Config answers when there is no fetched config to activate.
package b6;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class a_2 implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final gd.a_2 remoteConfig;
    private final Task<hd.e_2> fetched;
    private final Task<hd.e_2> activated;

    public a_2(gd.a_2 remoteConfig, Task<hd.e_2> fetched, Task<hd.e_2> activated) {
        this.remoteConfig = remoteConfig;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> task) {
        return Tasks.forResult(false);
    }
}
