// Stand-in for the crash reporter's report model as an obfuscated build names it (ub.a0_2): the
// type of event its datatransport Transport carries; nothing reads its contents here.
package ub

abstract class a0_2
