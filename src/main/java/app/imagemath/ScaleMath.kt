package app.imagemath

/** Coil's size arithmetic (AnalyticsBridge.loadCachedBitmap's size check): [coil.decode.DecodeUtils]. */
typealias ScaleMath = coil.decode.DecodeUtils
