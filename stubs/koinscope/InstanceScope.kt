// Koin's scope, under the name viewmodel2.ScopedViewModelFactory resolves its view model from.
package koinscope

typealias InstanceScope = org.koin.core.scope.Scope
