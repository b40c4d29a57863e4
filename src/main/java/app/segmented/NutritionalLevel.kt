package app.segmented

/** A coach rating's nutritional level, shown as the low, medium or high segment. */
enum class NutritionalLevel {
    LOW,
    MEDIUM,
    HIGH,
}
