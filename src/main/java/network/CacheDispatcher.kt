package network

/** The cache thread g_2.u0 starts for its request queue: Volley's [com.android.volley.CacheDispatcher]. */
typealias CacheDispatcher = com.android.volley.CacheDispatcher
