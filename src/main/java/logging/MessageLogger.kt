/*
 * Passes each HTTP logging interceptor message, unchanged, to Platform.get().log from OkHttp.
 */
package logging

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class MessageLogger() : HttpLoggingInterceptor.Logger {

    override 
    fun log(message : String) {
        Platform.get().log(message)
    }

}
