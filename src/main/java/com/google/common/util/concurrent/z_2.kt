package com.google.common.util.concurrent

/** The callback addCallback runs when a future completes, under its compiled name: Guava's [FutureCallback]. */
typealias z_2 = FutureCallback<Any?>
