package nutrientkeys

import app.widgets.MacroType

/**
 * The key under which a widget stores and looks up its nutrient: the [MacroType]'s stable id, the
 * same value the widget configuration saves as "nutrient_<widget id>".
 */
fun nutrientKey(type: MacroType): String = type.id
