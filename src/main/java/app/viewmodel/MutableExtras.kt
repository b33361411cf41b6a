/*
 * Copies every entry of the given extras into a new CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableExtras
constructor(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
  init { map.putAll(initialExtras.map) }
}
