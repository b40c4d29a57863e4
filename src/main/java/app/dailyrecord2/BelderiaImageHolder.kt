package app.dailyrecord2

import android.graphics.Bitmap

/**
 * The images of one Belderia camera capture, kept across its screens: the photo as taken, its
 * cropped part and the image sent for analysis. The barcode and Belderia camera clears them when
 * it opens, so a new capture never shows the last one's. Guess: they are bitmaps.
 */
object BelderiaImageHolder {
    var capturedImage: Bitmap? = null
    var croppedImage: Bitmap? = null
    var analyzedImage: Bitmap? = null
}
