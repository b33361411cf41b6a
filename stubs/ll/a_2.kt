// Koin's qualifier, under the short name viewmodel.ViewModelArgs uses.
package ll

typealias a_2 = org.koin.core.qualifier.Qualifier
