package app.cache

import javax.inject.Inject

/** A dependency that the view-model component hands to SessionViewModel; it calls none of its members. */
class MealPlanCache @Inject constructor()
