package app.chart

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/** A chart bar whose value an animator moves; only [dirtyRect] is invalidated per frame. */
class AnimatedBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    var currentValue: Float = 0f
    val dirtyRect: Rect = Rect()
}
