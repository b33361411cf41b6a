package com.zalnera.wallace.utils

object Keys {
    /**
     * Loads the native library on first access to Keys, before any external function can run.
     */
    init {
        System.loadLibrary("wallace-native-lib")
    }

    external fun proTransakKey(): String
    external fun oneSignalAppId(): String
    external fun proMonolithKey(): String
    external fun proBalmanKey(): String
    external fun proSurveysKey(): String
    external fun proProvisionKey(): String
}
