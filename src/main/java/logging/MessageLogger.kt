package logging

import netplatform.LogPlatform

class MessageLogger() : NetworkLogInterceptor.LineLogger {

    override 
    fun log(message : String) {
        // Each interceptor line goes to the platform log unchanged.
        LogPlatform.current.log(message)
    }

}
