package app.result

// The result factory under the package some callers import it from.
typealias ResultFactory = result.ResultFactory
