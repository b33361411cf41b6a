package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This epoch time in milliseconds as text in pattern (SimpleDateFormat), in the device's locale
 * and time zone.
 */
fun Long.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
