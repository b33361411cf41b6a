package app.util

/**
 * Seconds since the epoch. ConfigRepository stores it as the start of a PIN block and PinViewModel
 * compares the time passed since then with 60, 300 and 3600 seconds.
 */
fun currentTimestamp(): Long = System.currentTimeMillis() / 1000

/**
 * Despite its name, the same clock in the same unit as currentTimestamp (seconds), since
 * PinViewModel subtracts the stored currentTimestamp() from it.
 */
fun currentTimeMillis(): Long = currentTimestamp()
