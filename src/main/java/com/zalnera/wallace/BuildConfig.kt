package com.zalnera.wallace

import com.zalnera.wallace.utils.RemoteHosts

/**
 * Stands for the class the Android build generates. The first commit names one host per service
 * and no separate test hosts, so debug and release read the same ones. Each URL is read through
 * RemoteHosts on every access, so the wallace.remote setting can point it at this machine.
 */
object BuildConfig {
    @JvmField
    val DEBUG = true

    val API_URL get() = RemoteHosts.url("https://api.service-host.example/")
    val TEST_API_URL get() = API_URL
    val STORAGE_URL get() = RemoteHosts.url("https://storage.googleapis.com/")
    val TEST_STORAGE_URL get() = STORAGE_URL
    val MAIN_API_URL get() = RemoteHosts.url("https://main.app.example/")
    val TEST_MAIN_API_URL get() = MAIN_API_URL
}
