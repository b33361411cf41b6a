// Stand-in for the crash reporter's report sender as an obfuscated build names it (yb.b_2): the
// datatransport Transport (g) that its reports go through, which ScrollOrDispatchTask flushes.
package yb

import com.google.android.datatransport.Transport

class b_2(
    @JvmField val g: Transport<ub.a0_2>,
)
