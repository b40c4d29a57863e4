package app.ui.extensions

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap

/**
 * The tapped card [view] drawn as it looks now into a bitmap of its size: the saved-meal sheet keeps it as the
 * rechange preview (RechangeViewModel.rechangeBitmap); null while the view has not been laid out. Guess: [context],
 * [flag] and [position] change nothing here, since no caller shows what they would do.
 */
@Suppress("UNUSED_PARAMETER")
fun captureBitmap(view: View, context: Context, flag: Boolean, position: Int): Bitmap? =
    if (view.width > 0 && view.height > 0) view.drawToBitmap() else null
