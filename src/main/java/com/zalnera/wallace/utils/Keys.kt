package com.zalnera.wallace.utils

object Keys {
    /**
     * The keys came from the native wallace-native-lib; its stand-in reads them from a setting, so
     * there is no library to load.
     */
    fun proTransakKey(): String = WallaceNativeLib.key("transak")
    fun oneSignalAppId(): String = WallaceNativeLib.key("onesignal")
    fun proMonolithKey(): String = WallaceNativeLib.key("monolith")
    fun proBalmanKey(): String = WallaceNativeLib.key("balman")
    fun proSurveysKey(): String = WallaceNativeLib.key("surveys")
    fun proProvisionKey(): String = WallaceNativeLib.key("provision")
}
