package app.meal

import androidx.annotation.DrawableRes

/** A planner food's own icon. */
data class PlannerFoodIcon(@DrawableRes val iconResId: Int)

/**
 * The planner foods' own icons by their firestoreId (PlannerFood.fetchResourceIconPlannerFood, the
 * shopping list's numeric ids). Guess: the app's drawables hold no icon per planner food, so no id
 * has an entry and callers show their fallback (the generic food icon).
 */
object FirestoreIdHolder {
    val map: Map<String, PlannerFoodIcon> = emptyMap()

    /** The icon of the planner food [firestoreId]; null when it has none. */
    @DrawableRes
    fun fetchIconResourceId(firestoreId: String?): Int? = firestoreId?.let { map[it]?.iconResId }
}
