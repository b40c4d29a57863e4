@file:JvmName("DisplayPresentation")

package app.ui5

import android.app.Presentation
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.view.Display
import android.view.Surface
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import androidx.compose.runtime.internal.ComposableLambda

// Presentation flow (Compose on secondary display)
suspend fun showComposeOnDisplay(
    context: Context,
    chartWidth: Long,
    density: Density,
    display: Display,
    content: ComposableLambda
) = suspendCoroutine<Unit> { continuation ->
    var presentation = Presentation(context.applicationContext, display)

    // Set up owners for the Presentation's window
    presentation.window?.decorView?.let { decorView ->
        // Manually set the ViewTree owners for Compose in Presentation
        decorView.setViewTreeLifecycleOwner(ProcessLifecycleOwner.get())
        // Gives the window a saved-state owner as well, since Compose content in a Presentation
        // needs both owners set before setContent.
        decorView.setViewTreeSavedStateRegistryOwner(ProcessSavedStateOwner.INSTANCE)
        // Keeps the presentation invisible while its content is composed.
        decorView.alpha = 0f
    }

    val composeView = ComposeView(context)
    // Convert the size to pixels (packed float width/height) and round each side
    val sizePx = density.I0(chartWidth)
    // The high 32 bits hold the width as raw float bits.
    val widthPx = Float.fromBits((sizePx shr 32).toInt()).roundToInt()
    // The low 32 bits hold the height.
    val heightPx = Float.fromBits((sizePx and 0xffffffffL).toInt()).roundToInt()
    composeView.layoutParams = ViewGroup.LayoutParams(widthPx, heightPx)
    presentation.setContentView(composeView, composeView.layoutParams)
    presentation.show()
    composeView.setContent {
        content.invoke(currentComposer, 0)
        // Resumes the first time the content lambda runs, so the caller continues once composition
        // has started; a later recomposition would resume the same continuation again.
        continuation.resume(Unit)
    }
}

suspend fun <T> runWithVirtualDisplay(
    context: Context,
    chartWidth: Int,
    block: suspend (display: Display) -> T
): T {
    // Backing buffer for the virtual display; nothing reads its frames.
    val surfaceTexture = SurfaceTexture(false)
    val surface = Surface(surfaceTexture)
    val displayManager: DisplayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    // A 1x1 display that shows only its own content; chartWidth is passed as its densityDpi.
    val displayCreated: VirtualDisplay = displayManager.createVirtualDisplay(
        "virtualDisplay",  // Unique name for this VirtualDisplay
        1,                 // Width (set to 1x1 pixel, effectively no visible content)
        1,                 // Height
        chartWidth,        // Density in dpi
        surface,
        DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
    )
    // Get the Display object after display is fully created
    val result = block.invoke(displayCreated.display)
    // Release resources once use of display is complete
    displayCreated.release()
    // Release happens only after block returns; if block throws, none of these three are released.
    surface.release()
    surfaceTexture.release()
    return result
}
