package com.zalnera.wallace.data.model

import java.io.Serializable

@JvmInline
value class WalletId(val value: Long) : Serializable {
	companion object {
		val NONE = WalletId(-1L)

		/**
		 * A null input gives null rather than NONE.
		 */
		fun fromOrNull(value: Long?): WalletId? {
			return value?.let { WalletId(value = value) }
		}

		/** The boxed id, under the name the merged Java callbacks build it by. */
		@JvmStatic
		@JvmName("box_impl")
		fun box(value: Long): WalletId? = WalletId(value)
	}
}
