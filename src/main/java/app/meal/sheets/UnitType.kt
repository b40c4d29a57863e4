package app.meal.sheets

/**
 * The serving unit of an item that a looked-up text result describes (field 11 of the result).
 */
enum class UnitType {
    COUNT_UNIT,
    MILLILITER_UNIT,
    GRAM_UNIT,
    SMALL_UNIT,
    MEDIUM_UNIT,
    LARGE_UNIT,
    HANDFUL_UNIT,
    BAG_UNIT,
    UNIVERSAL_UNIT,
    OUNCE_UNIT,
    POUND_UNIT,
    CUP_UNIT,
    TEASPOON_UNIT,
    TABLESPOON_UNIT,
    SLICE_UNIT,
    BOWL_UNIT,
    INTERNATIONAL_UNIT,
    CAPSULE_UNIT,
    PIECES_UNIT,
    TABLET_UNIT,
    FLUID_OUNCE,
    DROP_UNIT,
    KILOGRAM_UNIT,
    QUART_UNIT,
    PINT_UNIT,
    GALLON_UNIT,
}
