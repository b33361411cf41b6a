// Part of the stand-in for the tracker's internals: a registry of identifiers the host registers
// (identifier.IdentifierRegistry).
package identifier;

public interface IdentifierSource {
}
