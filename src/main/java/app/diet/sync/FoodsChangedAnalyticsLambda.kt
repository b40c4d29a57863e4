/*
 * Logs a "foodsChanged" analytics event with an empty parameter bundle. It then passes each of the
 * user's six planner food selections (five meal slots plus the overall list) through
 * ListUtils.toListCopy and saves all six as one map through the repository. The dependencies
 * holder supplies both the context and the repository, each cast to a concrete type, so a holder
 * with other types throws ClassCastException.
 */
package app.diet.sync

import android.content.Context
import android.os.Bundle
import app.sync3.UserRepository2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import holder.PreferencesHolder
import app.notifications4.ListUtils

class FoodsChangedAnalyticsLambda (private val dependencies: PreferencesHolder,
                                   private val user: User) {
    /**
     * The event is logged before the save is attempted. Nothing here catches exceptions, so a
     * failing save reaches the caller.
     */
    suspend operator fun invoke() {
        FirebaseAnalytics.getInstance(dependencies.context as Context).logEvent(
            "foodsChanged",
            Bundle().apply { }
        )

        val updatedBreakfast = ListUtils.toListCopy(
            user.selectedPlannerFoodsBreakfast
        )
        val updatedMidMorning = ListUtils.toListCopy(
            user.selectedPlannerFoodsMidMorning
        )
        val updatedLunch = ListUtils.toListCopy(
            user.selectedPlannerFoodsLunch
        )
        val updatedMidAfternoon = ListUtils.toListCopy(
            user.selectedPlannerFoodsMidAfternoon
        )
        val updatedDinner = ListUtils.toListCopy(
            user.selectedPlannerFoodsDinner
        )
        // The overall selection goes under "availablePlannerFoodIds", a key named differently from
        // the per-meal "available...PlannerFoods" keys.
        val updatedGlobal = ListUtils.toListCopy(
            user.selectedPlannerFoods
        )

        (dependencies.userRepository as UserRepository2).saveFoodsMap(
            hashMapOf(
                "availableBreakfastPlannerFoods" to updatedBreakfast,
                "availableMidMorningPlannerFoods" to updatedMidMorning,
                "availableLunchPlannerFoods" to updatedLunch,
                "availableMidAfternoonPlannerFoods" to updatedMidAfternoon,
                "availableDinnerPlannerFoods" to updatedDinner,
                "availablePlannerFoodIds" to updatedGlobal
            )
            , true
        )
    }
}
