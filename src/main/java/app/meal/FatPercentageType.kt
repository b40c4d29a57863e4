package app.meal

/**
 * Where a body measure's fat percentage came from; [id] is the number stored with the measure
 * (1 is the percentage the app calculates from the measures).
 */
enum class FatPercentageType(val id: Int) {
    DIRECT(0),
    HEALTH_CONNECT(2),
    HEALTH_KIT(3)
}
