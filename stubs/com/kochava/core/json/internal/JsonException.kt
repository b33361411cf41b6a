// Stand-in for Kochava's JSON exception (the tracker is not served): the checked error that the
// reflective JsonMapper in app.json throws.
package com.kochava.core.json.internal

class JsonException : Exception {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
