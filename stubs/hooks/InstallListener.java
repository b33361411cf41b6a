// Part of the stand-in for the tracker's internals: the host's listener of the install's progress,
// handed to the module registry.
package hooks;

public interface InstallListener {
}
