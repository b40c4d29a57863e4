package network

/** The request queue g_2.u0 builds and starts: Volley's [com.android.volley.RequestQueue]. */
typealias RequestQueue = com.android.volley.RequestQueue
