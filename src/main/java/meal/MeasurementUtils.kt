package meal

import app.meal.UnitUtils

/**
 * Entry point to the measurement helpers; [unitUtils] is the unit-name helper (FoodPlanItem
 * normalizes serving names through it so they match the names the unit lists use).
 */
object MeasurementUtils {
    val unitUtils: UnitUtils = UnitUtils
}
