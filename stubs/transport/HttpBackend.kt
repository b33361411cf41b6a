package transport

import com.google.firebase.encoders.DataEncoder
import java.net.URL

/**
 * Stands for datatransport's CctTransportBackend (transport-backend-cct 3.0.0) with its HTTP
 * request and response, which the served library keeps package-private: the parts its merged send
 * step (app.dispatch.EventDispatcher.sendRequest) reads. The body is encoded by the served
 * firebase-encoders DataEncoder.
 */
class HttpBackend(val encoder: DataEncoder, val readTimeout: Int) {

    class Request(val url: URL, val body: Any, val apiKey: String?)

    class Response(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
}
