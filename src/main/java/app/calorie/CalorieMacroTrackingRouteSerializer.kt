/*
 * Builds a kotlinx.serialization serializer for the sealed CalorieMacroTrackingRoute by
 * registering five subclasses, so routes can be encoded and decoded polymorphically.
 */
package app.calorie

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

internal object CalorieMacroTrackingRouteSerializer {

    /**
     * The opt-in is needed because the SealedClassSerializer constructor is internal API. The
     * class array and the serializer array are matched by index, so a new route needs an entry at
     * the same position in both arrays.
     */
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<app.calorie.CalorieMacroTrackingRoute> = SealedClassSerializer(
        "com.dalrivo.technologies.Draleto.refactor.ui.planTab.calorieMacroTracking.CalorieMacroTrackingRoute",
        app.calorie.CalorieMacroTrackingRoute::class,
        arrayOf(
            app.calorie.CalorieMacroTrackingRoute.Editor::class,
            app.calorie.CalorieMacroTrackingRoute.Intro::class,
            app.calorie.CalorieMacroTrackingRoute.SelectCarbs::class,
            app.calorie.CalorieMacroTrackingRoute.SelectDays::class,
            app.calorie.CalorieMacroTrackingRoute.SelectExtraCalories::class,
        ),
        arrayOf(
            app.calorie.CalorieMacroTrackingRoute.Editor.serializer(),
            app.calorie.CalorieMacroTrackingRoute.Intro.serializer(),
            app.calorie.CalorieMacroTrackingRoute.SelectCarbs.serializer(),
            app.calorie.CalorieMacroTrackingRoute.SelectDays.serializer(),
            app.calorie.CalorieMacroTrackingRoute.SelectExtraCalories.serializer(),
        ),
    )
}
