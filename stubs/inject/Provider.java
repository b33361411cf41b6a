// Stands for javax.inject's Provider (not on the app's class path) as the merged dagger factories
// of app/ui/binding implement it: get supplies the instance.
package inject;

public interface Provider<T> {
    T get();
}
