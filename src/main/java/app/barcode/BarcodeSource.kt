package app.barcode

import android.graphics.Point
import android.graphics.Rect

/**
 * One detected barcode as ProxyAdapter reads it from ML Kit's barcode result: its bounding box and
 * corner points (null when the detector gave none), format, raw value and value type.
 */
interface BarcodeSource {
    fun boundingBox(): Rect?

    fun cornerPoints(): Array<Point>?

    fun format(): Int

    fun rawValue(): String?

    fun valueType(): Int
}
