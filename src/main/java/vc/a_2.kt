package vc

/**
 * Barcode encode hints under their compiled name (the one-dimensional writer reads MARGIN):
 * ZXing's [com.google.zxing.EncodeHintType].
 */
typealias a_2 = com.google.zxing.EncodeHintType
