package network

/** The HTTP stack g_2.u0 gives the network of its request queue: Volley's default [com.android.volley.toolbox.HurlStack]. */
typealias DefaultStack = com.android.volley.toolbox.HurlStack
