package yc

/**
 * The bit matrix a barcode writer paints its bars into (constructed with width and height), under
 * its compiled name: ZXing's [com.google.zxing.common.BitMatrix].
 */
typealias b = com.google.zxing.common.BitMatrix
