package app.compose

/**
 * The name PlanAdapter's four lazies build their initialisers under: the adapter's
 * [PreferenceLookup] (kinds 0 to 3: the app preferences, the calorie unit, whether energy is in
 * kJ, whether units are imperial), whose third value PlanAdapter.isEnabled reads.
 */
typealias BottomPaddingInsetsListener = PreferenceLookup
