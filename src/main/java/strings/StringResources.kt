package strings

import androidx.compose.runtime.Composer

/** Joins strings.StringResources (MealDayHeader's stringFromRes) to [app.helpers2.StringResources.getString2]. */
object StringResources {
    /** The string resource [resId] read through the composition's resources. */
    @JvmStatic
    fun stringFromRes(composer: Composer, resId: Int): String = app.helpers2.StringResources.getString2(composer, resId)
}
