package com.google.firebase.abt

/**
 * Stands for Firebase A/B Testing's AbtException (firebase-abt isn't served), which the Remote
 * Config activation in the merged app.tasks.MultiCallback catches from the experiments update.
 */
class AbtException(message: String) : Exception(message)
