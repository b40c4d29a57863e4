package units

import app.util.UnitConverter
import kotlin.math.roundToInt

/** Energy figures as the screens show them: kcal, or kJ when the user chose kilojoules. */
object EnergyUnits {

    /** [calories] (kcal) rounded for display, converted to kJ first when [isKilojoules] is set (250 kcal gives 1046). */
    @JvmStatic
    fun toDisplayEnergy(calories: Double, isKilojoules: Boolean): Int =
        if (isKilojoules) UnitConverter.caloriesToKilojoules(calories).roundToInt() else calories.roundToInt()
}
