// Stands for a Firebase Performance protobuf message (ed.i_2 in an obfuscated build) that the
// merged app.tasks.CaseDelegate serialises for datatransport; Performance isn't served.
package ed;

public interface i_2 extends com.google.protobuf.MessageLite {
}
