/*
 * Wheel whose rows are bound by a SheetWheelAdapter built from the given listener, with an
 * optional highlight band behind the middle row. WheelView's init has already added the picker
 * before this init sets the adapter, and setHighlight replaces the previous band at child index 0.
 */
package ui.onboarding

import android.content.Context
import android.view.Gravity
import android.view.View
import com.dalrivo.technologies.Draleto.R
import androidx.core.content.ContextCompat

class HighlightWheelView(context: Context, g: SizeSelectionListener) : WheelView(context, null) {
    val adapter: SheetWheelAdapter
    val viewDefault: View = View(context).apply {
        background = ContextCompat.getDrawable(context, R.drawable.options_unselected_background)
    }
    var highlight: View? = null

    init {
        adapter = SheetWheelAdapter(g)
        setAdapter<Any, WheelViewHolder>(
            adapter
        )
    }

    fun setHighlight(res: Int) {
        removeView(highlight)
        highlight = View(context).apply {
            background = ContextCompat.getDrawable(context, res)
            tag = "highLight"
        }

        // Index 0 puts the band before the picker in drawing order, so the rows draw over it.
        addView(highlight, 0)

        (highlight!!.layoutParams as? LayoutParams)?.let {
            it.width = LayoutParams.MATCH_PARENT
            it.height = context.resources.getDimensionPixelSize(R.dimen.wheel_item_height)
            it.gravity = Gravity.CENTER_VERTICAL
        }
    }
}
