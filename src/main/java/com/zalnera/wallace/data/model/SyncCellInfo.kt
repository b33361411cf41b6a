/*
 * File-private record of signal strength and tac, mcc, mnc, cid values.
 */
package com.zalnera.wallace.data.model

private data class SyncCellInfo(val signalStrength: Int = 0, val tac: Int = 0, val mcc: String = "", val mnc: String = "",
		val cid: Int = 0)
