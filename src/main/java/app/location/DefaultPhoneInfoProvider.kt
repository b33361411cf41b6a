package app.location

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.telephony.CellInfoLte
import android.telephony.TelephonyManager

/**
 * What the device says about its battery, network and mobile cell, for each location uploaded.
 */
class DefaultPhoneInfoProvider(private val context: Context) {

    /**
     * -1 where the device doesn't tell (no SIM, no permission for the cell).
     */
    data class PhoneInfo(
        val battery: Int,
        val network: String,
        val carrier: String,
        val antennaDbm: Int,
        val mcc: String,
        val mnc: String,
        val cid: Int,
        val tac: Int,
        val connectionType: Int,
    )

    fun read(): PhoneInfo {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val battery = (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?)
            ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)?.takeIf { it in 0..100 } ?: -1
        // The operator is the MCC (3 digits) followed by the MNC.
        val operator = telephony?.networkOperator.orEmpty()
        val cell = try {
            telephony?.allCellInfo?.filterIsInstance<CellInfoLte>()?.firstOrNull { it.isRegistered }
        } catch (e: SecurityException) {
            null
        }
        return PhoneInfo(
            battery = battery,
            network = networkName(telephony),
            carrier = telephony?.networkOperatorName.orEmpty(),
            antennaDbm = cell?.cellSignalStrength?.dbm ?: -1,
            mcc = operator.take(3),
            mnc = operator.drop(3),
            cid = cell?.cellIdentity?.ci ?: -1,
            tac = cell?.cellIdentity?.tac ?: -1,
            connectionType = connectionType(),
        )
    }

    private fun networkName(telephony: TelephonyManager?): String = try {
        when (telephony?.dataNetworkType) {
            TelephonyManager.NETWORK_TYPE_NR -> "5g"
            TelephonyManager.NETWORK_TYPE_LTE -> "lte"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP -> "3g"
            TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS -> "2g"
            else -> "unknown"
        }
    } catch (e: SecurityException) {
        "unknown"
    }

    /**
     * The transport of the active network, as NetworkCapabilities numbers it (0 cellular,
     * 1 wifi...); -1 with no network.
     */
    private fun connectionType(): Int {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork) ?: return -1
        return listOf(NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET)
            .firstOrNull { capabilities.hasTransport(it) } ?: -1
    }
}
