// Stand-in for libwallace-native-lib, the native library that Keys loaded for its six API keys; no
// such library exists here. Each key comes from a setting instead: the system property
// wallace.key.NAME, else the environment variable WALLACE_KEY_NAME (NAME upper-cased), else "".
// The backend stand-in checks the keys it receives against the same setting.
package com.zalnera.wallace.utils

internal object WallaceNativeLib {
    fun key(name: String): String =
        System.getProperty("wallace.key.$name") ?: System.getenv("WALLACE_KEY_" + name.uppercase()) ?: ""
}
