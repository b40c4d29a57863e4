package network

/** One network thread g_2.u0 starts per dispatcher slot of its request queue: Volley's [com.android.volley.NetworkDispatcher]. */
typealias NetworkDispatcher = com.android.volley.NetworkDispatcher
