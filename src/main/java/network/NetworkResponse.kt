package network

typealias NetworkResponse = com.android.volley.Response<*>
