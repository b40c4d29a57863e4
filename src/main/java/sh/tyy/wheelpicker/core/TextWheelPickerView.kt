/*
 * Provides a wheel picker that draws a highlight band behind the selected row. The band is a plain
 * View added as a child at construction. It fills the picker's width, sits at its vertical centre
 * and takes its height from a dimension resource. The XML attribute highlightingEnabled, or
 * isHighlightingVisible set from code, shows or hides the band.
 */
package sh.tyy.wheelpicker.core
import com.dalrivo.technologies.Draleto.R

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.wheel.WheelController

class TextWheelPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WheelController(context, attrs) {

    private val highlightView: View = View(context).apply {
        background = ContextCompat.getDrawable(context, R.drawable.wheel_picker_core_highlight)
    }

    var isHighlightingVisible: Boolean
        get() = highlightView.visibility == View.VISIBLE
        set(isVisible) {
            // INVISIBLE hides the band but keeps its place in the layout.
            highlightView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }

    init {
        addView(highlightView)
        // layoutParams is read after addView(), which gives the child its parent's default params.
        // The size and gravity are set only when those are FrameLayout.LayoutParams.
        highlightView.layoutParams.apply {
            if (this is FrameLayout.LayoutParams) {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = context.resources.getDimensionPixelSize(R.dimen.wheel_picker_core_highlight_height)
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        // attrs is null when the view is built in code, and the band then stays visible.
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TextWheelPickerView, 0, 0)
            for (i in 0 until typedArray.indexCount) {
                // Only attributes set in XML are visited, so the default of true never applies
                // here.
                when (typedArray.getIndex(i)) {
                    R.styleable.TextWheelPickerView_highlightingEnabled -> {
                        isHighlightingVisible = typedArray.getBoolean(R.styleable.TextWheelPickerView_highlightingEnabled, true)
                    }
                }
            }
            typedArray.recycle()
        }
    }
}
