/*
 * A shared lambda that does nothing, for callers that require a callback.
 */
package com.zalnera.wallace.presentation.main

val NoOpAction: () -> Unit = {}
