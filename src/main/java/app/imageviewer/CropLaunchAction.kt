/*
 * Crops the image the user framed on screen and saves the result as a PNG. It reads the image
 * through the content resolver, turns it 90 degrees when its orientation differs from the display
 * box, and maps the zoom and pan onto a square region of the bitmap. It copies that region into a
 * new bitmap, writes it to the cache directory, and passes the file's Uri to onCropped, or calls
 * onDismiss if loading or saving failed. The display size, zoom and offset states are read once,
 * during the crop, so they must already hold the current layout values.
 */
package app.imageviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

class CropLaunchAction(
    private val scope: CoroutineScope,
    private val onCropped: (Uri) -> Unit,
    private val onDismiss: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
    private val image: Uri,
    private val displayScale: Float,
    private val displayImageWidth: MutableIntState,
    private val displayImageHeight: MutableIntState,
    private val zoomScale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        // The work runs on Dispatchers.IO inside withContext, and the loading flag is set before
        // it starts. The flag is cleared and the callbacks are invoked back in the scope's own
        // context once withContext returns.
        scope.launch {
 
            isLoading.value = true

            val croppedUri = withContext(Dispatchers.IO) {
                Log.d("CropGroupImage", "--------------")
                Log.d("CropGroupImage", "Crop Started")

                val originalBitmapRaw = try {

                    val inputStream = context.contentResolver.openInputStream(image)
                    val decodedBitmap = BitmapFactory.decodeStream(inputStream)
                    inputStream?.close()
                    decodedBitmap

                } catch (e: Exception) {
                    Log.e("CropGroupImage", "Error loading bitmap", e); null
                }

                // A null bitmap, from a decode failure or an exception, makes the whole IO block
                // return null, and that leads to onDismiss.
                if (originalBitmapRaw == null) {
                    return@withContext null
                }

                val viewAspectRatio =
                    displayImageWidth.intValue / displayImageHeight.intValue.toFloat()

                var originalBitmapCorrected = originalBitmapRaw

                try {

                    // A square image has a ratio of exactly 1, which is not below 1, so it counts
                    // as landscape.
                    val imageIsPortrait =
                        originalBitmapRaw.width / originalBitmapRaw.height.toFloat() < 1f

                    val viewIsPortrait = viewAspectRatio < 1f

                    // Example: a 3000x4000 portrait image shown in a 1000x500 landscape box is
                    // rotated into a 4000x3000 bitmap. If the rotation throws, the unrotated
                    // bitmap is kept.
                    if (viewIsPortrait != imageIsPortrait) {
                        val matrix = Matrix()
                        matrix.postRotate(90f)
                        originalBitmapCorrected = Bitmap.createBitmap(
                            originalBitmapRaw,
                            0, 0,
                            originalBitmapRaw.width, originalBitmapRaw.height,
                            matrix,
                            true
                        )
                    }
                } catch (e: Exception) {
                    Log.e("CropGroupImage", "Error rotating bitmap", e)
                }

                val originalBitmap = originalBitmapCorrected

                Log.d("CropGroupImage", "Original Size: ${originalBitmap.width} x ${originalBitmap.height}")
                Log.d("CropGroupImage", "Displayed Size: ${displayImageWidth.intValue} x ${displayImageHeight.intValue}")

                val originalScaleX = displayImageWidth.intValue.toFloat() / originalBitmap.width.toFloat()
                val originalScaleY = displayImageHeight.intValue.toFloat() / originalBitmap.height.toFloat()
                // The smaller of the two ratios is the fit scale, meaning display pixels per
                // bitmap pixel. Example: a 4000x2000 bitmap in a 1000x500 box gives 0.25, and with
                // zoom 2 realScale becomes 0.5.
                val originalScale = min(originalScaleX, originalScaleY)
                val realScale = originalScale * zoomScale.floatValue
                Log.d("CropGroupImage", "Real Scale: ${realScale}")

                // Dividing displayScale, in screen pixels, by realScale converts it to bitmap
                // pixels, and toInt truncates. Example: 300 / 0.5 gives a 600-pixel square crop.
                val finalCropSize = (displayScale / realScale).toInt()
                Log.d("CropGroupImage", "Crop Size: $finalCropSize")

                val bitmap = Bitmap.createBitmap(finalCropSize, finalCropSize, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)

                val xOffsetPanX = offsetX.floatValue
                val yOffsetPanY = offsetY.floatValue
                Log.d("CropGroupImage", "Offset: ${xOffsetPanX}, ${yOffsetPanY}")
                val t1 = (originalBitmap.height.toFloat()/2) - (finalCropSize/2f)
                Log.d("CropGroupImage", "Top Coord without Offset: $t1")
                Log.d("CropGroupImage", "Top Offset: ${(-yOffsetPanY/realScale)}")
                val l1 = (originalBitmap.width.toFloat()/2) - (finalCropSize/2f)
                Log.d("CropGroupImage", "Left Coord without Offset: $l1")
                Log.d("CropGroupImage", "Left Offset: ${(-xOffsetPanX/realScale)}")

                // The pan is negated and divided by realScale to turn screen pixels into bitmap
                // pixels. Example: offsetX 100 at realScale 0.5 shifts the window by -200, so it
                // starts at 2000 - 300 - 200 = 1500 across a 4000-wide bitmap.
                val xOffset = (-xOffsetPanX / realScale)
                val top = (originalBitmap.width.toFloat() / 2) - (finalCropSize / 2f) + xOffset

                val yOffset = (-yOffsetPanY / realScale)
                val left = (originalBitmap.height.toFloat() / 2) - (finalCropSize / 2f) + yOffset

    // Calculate the maximum allowed values for top and left based on bitmap size and crop size
    val maxTop = max(0f, originalBitmap.width - finalCropSize.toFloat())
                val maxLeft = max(0f, originalBitmap.height - finalCropSize.toFloat())

                // Clamping keeps the window's start inside the bitmap. With a 600 crop on a 4000
                // width the range is 0 to 3400, and when the crop is larger than the bitmap the
                // range collapses to 0.
                val clampedTop = top.coerceIn(0f, maxTop)
                val clampedLeft = left.coerceIn(0f, maxLeft)

                // The horizontal start, clampedTop, fills the Rect's left slot, and the vertical
                // start, clampedLeft, fills its top slot.
                val src = Rect(
                    clampedTop.toInt(),
                    clampedLeft.toInt(),
                    (clampedTop + finalCropSize.toFloat()).toInt(),
                    (clampedLeft + finalCropSize.toFloat()).toInt())

                val dest = Rect(0, 0, finalCropSize, finalCropSize)

                // The source and destination are the same size, so the pixels are copied 1:1
                // without scaling.
                canvas.drawBitmap(originalBitmap, src, dest, null)
                Log.d("CropGroupImage", "Crop Complete")
                Log.d("CropGroupImage", "--------------")

                try {
                    // The millisecond timestamp in the name keeps each new crop from overwriting
                    // an earlier file in the cache directory.
                    val imagePath = File(context.cacheDir, "cropped_image_${System.currentTimeMillis()}.png")
                    val fos = FileOutputStream(imagePath)
                    fos.use {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    Uri.fromFile(imagePath)
                } catch (e: Exception) {
                    Log.e("CropGroupImage", "Error saving cropped bitmap", e); Uri.EMPTY
                }.takeUnless {
                    it == Uri.EMPTY
                }
            }

            isLoading.value = false

            // onCropped returns Unit, so let never yields null here, and onDismiss runs only when
            // croppedUri itself is null.
            croppedUri?.let {
                onCropped(it)
            }
                ?: onDismiss()
        }
    }
}
