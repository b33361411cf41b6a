// The saved-state registry owner that Koin 3.1's view-model owner pairs with a ViewModelStore,
// under the short name viewmodel.ViewStoreHolder and the screens' store providers use.
package p1

typealias d_2 = androidx.savedstate.SavedStateRegistryOwner
