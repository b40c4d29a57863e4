package app.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The app's unit conversions (energy, mass, length, volume, time) and the number formats that the
 * screens show them in. Stored values are metric (kcal, kg, cm, ml); conversions are for display
 * and for turning typed imperial or kJ values back into stored ones. Texts use '.' as decimal
 * separator, so callers can parse them back with toDouble().
 */
object UnitConverter {

    private const val KJ_PER_KCAL = 4.184
    private const val KG_PER_LB = 0.45359237
    private const val CM_PER_INCH = 2.54
    private const val INCHES_PER_FOOT = 12
    private const val ML_PER_FL_OZ = 29.5735295625

    /** Kilocalories to kilojoules, e.g. 250 kcal gives 1046.0 kJ. */
    @JvmStatic
    fun caloriesToKilojoules(kcal: Number): Double = kcal.toDouble() * KJ_PER_KCAL

    /** Kilojoules to kilocalories, e.g. 418.4 kJ gives 100.0 kcal. */
    @JvmStatic
    fun kjToKcal(kj: Number): Double = kj.toDouble() / KJ_PER_KCAL

    /**
     * Kilograms to pounds, e.g. 80 kg gives 176.37 lb; with [roundToOneDecimal] the result is
     * rounded to one decimal (176.4).
     */
    @JvmStatic
    @JvmOverloads
    fun kgToLb(kg: Number, roundToOneDecimal: Boolean = false): Double {
        val lb = kg.toDouble() / KG_PER_LB
        return if (roundToOneDecimal) roundTo(lb, 1) else lb
    }

    /** Pounds to kilograms, e.g. 176.37 lb gives 80.0 kg. */
    @JvmStatic
    fun lbToKg(lb: Number): Double = lb.toDouble() * KG_PER_LB

    /** Centimetres to inches, e.g. 81.28 cm gives 32.0 in. */
    @JvmStatic
    fun cmToInches(cm: Number): Double = cm.toDouble() / CM_PER_INCH

    /** Centimetres to whole feet and the whole inches left over, e.g. 175 cm gives (5, 8). */
    @JvmStatic
    fun toFeetInches(cm: Number): Pair<Int, Int> {
        val totalInches = cm.toDouble() / CM_PER_INCH
        val feet = (totalInches / INCHES_PER_FOOT).toInt()
        return Pair(feet, (totalInches - feet * INCHES_PER_FOOT).toInt())
    }

    /**
     * A height written "feet_inches" (as stored in ftsInLabel, e.g. "5_9") to centimetres:
     * 175.26. A missing or unparseable part counts as 0.
     */
    @JvmStatic
    fun feetAndInchesToCm(feetAndInches: String?): Double {
        val parts = feetAndInches.orEmpty().split("_")
        val feet = parts.getOrNull(0)?.trim()?.toDoubleOrNull() ?: 0.0
        val inches = parts.getOrNull(1)?.trim()?.toDoubleOrNull() ?: 0.0
        return (feet * INCHES_PER_FOOT + inches) * CM_PER_INCH
    }

    /** Millilitres to US fluid ounces, e.g. 500 ml gives 16.9 fl oz. */
    @JvmStatic
    fun mlToFlOz(ml: Number): Double = ml.toDouble() / ML_PER_FL_OZ

    /** US fluid ounces to millilitres, e.g. 8 fl oz gives 236.6 ml. */
    @JvmStatic
    fun flOzToMl(flOz: Number): Double = flOz.toDouble() * ML_PER_FL_OZ

    /** A duration in seconds split into whole hours and the minutes left over: 27000 gives (7, 30). */
    @JvmStatic
    fun secondsToHoursAndMinutes(seconds: Number): Pair<Int, Int> {
        val totalMinutes = (seconds.toDouble() / 60).toLong()
        return Pair((totalMinutes / 60).toInt(), (totalMinutes % 60).toInt())
    }

    /** Rounds half up to [decimals] places, e.g. 0.345 to 2 places gives 0.35. */
    @JvmStatic
    fun roundTo(value: Number, decimals: Int): Double {
        val number = value.toDouble()
        if (number.isNaN() || number.isInfinite()) return number
        return BigDecimal.valueOf(number).setScale(decimals, RoundingMode.HALF_UP).toDouble()
    }

    /** Rounds half up to two places, e.g. 1.005 gives 1.01 and 150.0 / 100 gives 1.5. */
    @JvmStatic
    fun round(value: Number): Double = roundTo(value, 2)

    /** A converted amount as shown in a serving: one decimal place, e.g. 3.527 gives 3.5. */
    @JvmStatic
    fun roundValue(value: Number): Double = roundTo(value, 1)

    /**
     * A small converted amount that one decimal would show as 0.0: two decimal places, e.g. 0.035
     * gives 0.04.
     */
    @JvmStatic
    fun preciseValue(value: Number): Double = roundTo(value, 2)

    /** Rounds half up to a whole number, e.g. 99.6 gives 100. */
    @JvmStatic
    fun roundToWhole(value: Number): Int = value.toDouble().roundToInt()

    /**
     * The value rounded half up to at most [decimals] places, without trailing zeros: 72.46 to one
     * place gives "72.5", 100.0 gives "100".
     */
    @JvmStatic
    @JvmOverloads
    fun formatNumber(value: Number, decimals: Int = 2): String {
        val number = value.toDouble()
        if (number.isNaN() || number.isInfinite()) return number.toString()
        return BigDecimal.valueOf(number).setScale(decimals, RoundingMode.HALF_UP)
            .stripTrailingZeros().toPlainString()
    }

    /** The value with exactly [decimals] places: 23.456 to two places gives "23.46", 72.0 to one "72.0". */
    @JvmStatic
    fun format(value: Number, decimals: Int): String =
        String.format(Locale.US, "%.${decimals}f", value.toDouble())

    /** [dp] in pixels plus [px] pixels: a margin above an inset, e.g. the navigation bar's. */
    @JvmStatic
    fun dpPlus(dp: Float, px: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt() + px

    /** The value rounded to a whole number, as text: 1799.6 gives "1800". */
    @JvmStatic
    fun formatWhole(value: Number): String = value.toDouble().roundToInt().toString()

    /**
     * A chart or widget value: whole numbers for [wholeNumber] (nutrition and step counts),
     * otherwise at most one decimal, e.g. 72.46 gives "72.5".
     */
    @JvmStatic
    fun formatChartValue(value: Number, wholeNumber: Boolean): String =
        if (wholeNumber) formatWhole(value) else formatNumber(value, 1)

    /** A price rounded to cents, in Double's own text: 12.0 gives "12.0", 4.999 gives "5.0", 3.456 "3.46". */
    @JvmStatic
    fun priceText(price: Number): String = roundTo(price, 2).toString()

    /** The plain text of a number, e.g. 10 gives "10" and 1.8 gives "1.8". */
    @JvmStatic
    fun numberText(value: Number): String = value.toString()

    /** Whether a typed text is a number that toDouble() accepts, e.g. "2.5" yes, "1/2" or "" no. */
    @JvmStatic
    fun isNumeric(text: CharSequence?): Boolean = text?.toString()?.trim()?.toDoubleOrNull() != null

    /** A typed number, with ',' accepted as decimal separator; empty or unparseable text gives 0.0. */
    @JvmStatic
    fun parseNumber(text: CharSequence?): Double =
        text?.toString()?.trim()?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
}
