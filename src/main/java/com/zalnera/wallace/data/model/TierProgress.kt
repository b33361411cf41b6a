/*
 * Turns a backend progress integer into a float fraction from 0 to 1.
 */
package com.zalnera.wallace.data.model

import java.io.Serializable

@JvmInline
value class TierProgress private constructor(val value: Float) : Serializable
{
	companion object
	{
		const val MIN_BACKEND_VALUE = 0
		const val MAX_BACKEND_VALUE = 100

		// Values within 0..100 are divided by 100, e.g. 45 becomes 0.45; null or out-of-range
		// values become 0.
		fun from(integer: Int?) =
			TierProgress(
				if (integer != null && integer in MIN_BACKEND_VALUE..MAX_BACKEND_VALUE)
					integer / MAX_BACKEND_VALUE.toFloat()
				else 0f
			)
	}
}
