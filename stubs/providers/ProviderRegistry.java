// Stands for a library's component provider (ProviderRegistry.Provider) as the merged
// app.tasks.TypedProcessor implements it: get supplies the component. Which library's registry it
// was can't be told from the merged code; nothing of the app builds that provider.
package providers;

public final class ProviderRegistry {
    public interface Provider {
        Object get();
    }

    private ProviderRegistry() {
    }
}
