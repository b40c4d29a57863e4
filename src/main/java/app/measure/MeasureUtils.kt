package app.measure

import app.widgets.MacroType
import nutrientkeys.nutrientKey

/** Helpers for the measures that a widget can show. */
object MeasureUtils {
    /** The value saved for a widget's chosen measure; the widgets read it back as their nutrient key. */
    fun prefValue(type: MacroType): String = nutrientKey(type)
}
