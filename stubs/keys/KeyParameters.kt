// Stands for Bouncy Castle's WOTSPlusParameters (package-private in the served bcprov) as the
// merged app.viewmodel.AnnotationMap names it: the number of public-key parts (len) and the size
// of each (the tree digest's size), which its public-key role checks.
package keys

class KeyParameters(val keyCount: Int, val keyLength: Int)
