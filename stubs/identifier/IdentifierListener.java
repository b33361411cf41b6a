// Part of the stand-in for the tracker's internals: told when the host registers an identifier.
package identifier;

public interface IdentifierListener {
    void onRegisteredIdentifier(IdentifierSource source, String name);
}
