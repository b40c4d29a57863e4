package network

typealias NetworkRequest = com.android.volley.Request<*>
