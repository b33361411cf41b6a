package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import app.async.b_2
import p1.d_2

/**
 * Only target and store are required; the other arguments default to null.
 */
class ViewModelArgs<T : Any>(
    val target: b_2<T>,
    val route: ll.a_2? = null,
    val savedArgs: (() -> Bundle)? = null,
    val scope: (() -> kl.a_2)? = null,
    val store: ViewModelStore,
    val extras: d_2? = null,
)
