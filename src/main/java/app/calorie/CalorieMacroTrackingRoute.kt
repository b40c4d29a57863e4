package app.calorie

import kotlinx.serialization.Serializable

/**
 * The navigation routes of the calorie and macro cycling flow: one per visible
 * [CalorieMacroTrackingStep] (intro, day selection, extra calories or carbs, editor), serialized
 * polymorphically by [CalorieMacroTrackingRouteSerializer].
 */
@Serializable
sealed class CalorieMacroTrackingRoute {
    @Serializable
    data object Intro : CalorieMacroTrackingRoute()

    @Serializable
    data object SelectDays : CalorieMacroTrackingRoute()

    @Serializable
    data object SelectExtraCalories : CalorieMacroTrackingRoute()

    @Serializable
    data object SelectCarbs : CalorieMacroTrackingRoute()

    @Serializable
    data object Editor : CalorieMacroTrackingRoute()
}
