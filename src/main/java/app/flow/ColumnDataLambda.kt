/*
 * Composable body with two forms, chosen by the constructor. Form 0 renders a ComposableLambda
 * through SizedContent at a given width and height. Form 1 passes a list, with the same width and
 * height, to PreferenceViews.ConfigPreferenceView. The data field holds either the lambda or the
 * list, and invoke casts it back according to variant, so variant and data must always agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import androidx.compose.runtime.internal.ComposableLambda
import preferences.PreferenceViews
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ColumnDataLambda : (Composer, Int) -> Unit {
    /**
     * Set to 0 by the lambda constructor and to 1 by the list constructor; invoke reads it to
     * choose how to cast data.
     */
    @JvmField val variant: Int
    @JvmField val width: Float
    @JvmField val height: Float
    /**
     * Holds a ComposableLambda when variant is 0 and a List when variant is 1.
     */
    @JvmField val data: Any?

    constructor(width: Float, height: Float, content: ComposableLambda, flags: Int) {
        variant = 0
        this.width = width
        this.height = height
        data = content
    }

    constructor(data: List<*>, width: Float, height: Float, flags: Int) {
        variant = 1
        this.data = data
        this.width = width
        this.height = height
    }

    override fun invoke(p1: Composer, p2: Int) {
        val composer: Composer = p1
        // Any value other than 0 takes the list path, so only the two constructors may set
        // variant.
        when (variant) {
            0 -> {
                val flags = updateChangedFlags(439)
                val content = data as ComposableLambda
                SizedContent.render(width, height, content, composer, flags)
            }
            else -> {
                val columnData = data as List<*>
                val flags = updateChangedFlags(9)
                PreferenceViews.ConfigPreferenceView(columnData, width, height, composer, flags)
            }
        }
    }
}
