package com.facebook.internal

/** `com.facebook.internal.J_2`, the SDK's static helpers (readStreamToString, sha256hash, ... in renamed-library-names.tsv): [Utility]. */
typealias J_2 = Utility
