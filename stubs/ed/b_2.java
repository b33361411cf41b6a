// Stands for Firebase Performance's CPU metric reading as an obfuscated build names it (ed.b_2);
// none of its members are used.
package ed;

public final class b_2 {
}
