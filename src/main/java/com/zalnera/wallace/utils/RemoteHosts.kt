package com.zalnera.wallace.utils

/**
 * The one setting that sends every remote host the app names to another place, e.g. the stand-in
 * servers on this machine: the system property wallace.remote, else the environment variable
 * WALLACE_REMOTE, holds an origin such as http://127.0.0.1:8580. While it is set, url() keeps a
 * URL's path and query and swaps its scheme, host and port for the setting's; unset, URLs stay as
 * named.
 */
object RemoteHosts {
    const val SETTING = "wallace.remote"

    fun url(named: String): String {
        val origin = System.getProperty(SETTING) ?: System.getenv("WALLACE_REMOTE")
        if (origin.isNullOrEmpty()) return named
        val rest = named.substringAfter("://")
        val pathStart = rest.indexOfFirst { it == '/' || it == '?' }
        return origin.trimEnd('/') + if (pathStart < 0) "" else rest.substring(pathStart)
    }
}
