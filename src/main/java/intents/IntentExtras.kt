package intents

import android.content.Intent

/**
 * An enum extra as the screens write it: its ordinal under the enum class's name
 * (`putExtra(Purpose::class.java.name, purpose.ordinal)`). Reading gives the ordinal, or the
 * default when the extra is absent.
 */
object IntentExtras {
    @JvmStatic
    fun getEnumExtra(enumClass: Class<*>, intent: Intent, default: Int): Number =
        intent.getIntExtra(enumClass.name, default)
}

fun readIntExtra(enumClass: Class<*>, intent: Intent, default: Int): Number =
    IntentExtras.getEnumExtra(enumClass, intent, default)
