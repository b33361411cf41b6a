// The name WallaceApplication's written-out Koin start gives Koin's log level.
package koinlog

typealias LogLevel = org.koin.core.logger.Level
