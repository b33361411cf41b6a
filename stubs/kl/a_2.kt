// Koin's parameters holder, under the short name viewmodel.ViewModelArgs uses.
package kl

typealias a_2 = org.koin.core.parameter.ParametersHolder
