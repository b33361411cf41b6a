// The name WallaceApplication's written-out Koin start gives Koin's Module (KoinModule(false): a
// module whose definitions are not created at start).
package koinmodule

typealias KoinModule = org.koin.core.module.Module
