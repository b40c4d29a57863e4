package app.widgets

/**
 * Where a day's amount of a nutrient stands against its target, as the charts, the widgets and
 * the nutrient screens colour it.
 */
enum class RangeStatus {
    IN_RANGE,
    TOO_LOW,
    TOO_HIGH,
    LOW,
    HIGH,
    UNKNOWN,
    IN_TARGET,
    NEAR_LOW,
    NEAR_HIGH,
    WAY_UNDER,
    WAY_OVER,
    NO_DATA;

    companion object {
        /**
         * The status of an [intake] against a minimum [target] (vitamins): below the target is
         * [TOO_LOW], reaching it is [IN_RANGE]. Null when either is missing or the target is not
         * positive.
         */
        @JvmStatic
        fun fromValues(intake: Double?, target: Double?): RangeStatus? {
            if (intake == null || target == null || target <= 0.0) return null
            return if (intake < target) TOO_LOW else IN_RANGE
        }
    }
}
