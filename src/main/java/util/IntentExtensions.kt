package util

import android.content.Intent
import intents.IntentExtras

/**
 * An enum extra written as its ordinal under the enum class's name; null when it is absent.
 */
inline fun <reified T : Enum<T>> Intent.getExtra(): T? =
    IntentExtras.getEnumExtra(T::class.java, this, -1).toInt()
        .takeIf { it != -1 }
        ?.let { T::class.java.enumConstants!![it] }
