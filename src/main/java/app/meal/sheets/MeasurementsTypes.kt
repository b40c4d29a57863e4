package app.meal.sheets

/**
 * The serving unit names that the food lookup's reply gives in its unit field; each one maps to
 * the UnitType of the same name.
 */
object MeasurementsTypes {
    const val COUNT_UNIT = "COUNT_UNIT"
    const val MILLILITER_UNIT = "MILLILITER_UNIT"
    const val GRAM_UNIT = "GRAM_UNIT"
    const val SMALL_UNIT = "SMALL_UNIT"
    const val MEDIUM_UNIT = "MEDIUM_UNIT"
    const val LARGE_UNIT = "LARGE_UNIT"
    const val HANDFUL_UNIT = "HANDFUL_UNIT"
    const val BAG_UNIT = "BAG_UNIT"
    const val UNIVERSAL_UNIT = "UNIVERSAL_UNIT"
    const val OUNCE_UNIT = "OUNCE_UNIT"
    const val POUND_UNIT = "POUND_UNIT"
    const val CUP_UNIT = "CUP_UNIT"
    const val TEASPOON_UNIT = "TEASPOON_UNIT"
    const val TABLESPOON_UNIT = "TABLESPOON_UNIT"
    const val SLICE_UNIT = "SLICE_UNIT"
    const val BOWL_UNIT = "BOWL_UNIT"
    const val INTERNATIONAL_UNIT = "INTERNATIONAL_UNIT"
    const val CAPSULE_UNIT = "CAPSULE_UNIT"
    const val PIECES_UNIT = "PIECES_UNIT"
    const val TABLET_UNIT = "TABLET_UNIT"
    const val FLUID_OUNCE = "FLUID_OUNCE"
    const val DROP_UNIT = "DROP_UNIT"
    const val KILOGRAM_UNIT = "KILOGRAM_UNIT"
    const val QUART_UNIT = "QUART_UNIT"
    const val PINT_UNIT = "PINT_UNIT"
    const val GALLON_UNIT = "GALLON_UNIT"
}
