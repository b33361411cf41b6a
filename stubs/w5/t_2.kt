// Stand-in for datatransport's TransportImpl as an obfuscated build names it (w5.t_2): a transport
// that knows its TransportContext (a). The served transport-runtime keeps TransportImpl and its
// context package-private, so ScrollOrDispatchTask's forced flush checks for this name instead.
package w5

import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.TransportContext

abstract class t_2<T>(
    @JvmField val a: TransportContext,
) : Transport<T>
