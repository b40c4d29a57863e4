package app.fade

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A view drawn with [paint] whose opacity an animator scales; [currentAlpha] keeps the last fraction. */
class FadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var currentAlpha: Float = 1f
}
