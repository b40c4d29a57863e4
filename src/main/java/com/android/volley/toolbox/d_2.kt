package com.android.volley.toolbox

/** The cache g_2.u0 hands to its request queue's constructor, built on a file supplier: Volley's [DiskBasedCache]. */
typealias d_2 = DiskBasedCache
