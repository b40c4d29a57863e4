package http

import java.net.URL

/**
 * The log backend's answer to one upload (app.transport.CallbackDispatcher.send): the HTTP status
 * [code], the [redirectUrl] of a redirect answer, and how long the server asks to wait before the
 * next upload ([nextRequestMillis]). A copy of the Firebase transport library's private
 * CctTransportBackend.HttpResponse.
 */
class BackendResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
