package app.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The overlay that flashes the screen for the front camera; its alpha is animated to full opacity. */
class ScreenFlashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
