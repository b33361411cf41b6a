package util

object TimeUtils {
    /** Seconds since the epoch, the unit of the fee router's swap deadlines. */
    fun nowInSeconds(): Long = System.currentTimeMillis() / 1000L
}
