package app.recipe

import java.util.Date

class AddToPlannerCoroutine(private val fragment: RecipeDescriptionBottomSheet) {

    suspend operator fun invoke() {
        // Stamps a favorite recipe with the date it was last added to the planner
        if (fragment.recipeItem.isFavorite
            && fragment.remoteSearchFlag.value as Boolean
        ) {
            val firestoreId = fragment.recipeItem.firestoreId
            // No update without a Firestore id or when optionalMealId is set; the map stores the
            // current time.
            if (firestoreId != null && !(fragment.optionalMealId.value as Boolean)) {
                fragment.recipeViewModel.updateRemoteMap(
                    firestoreId,
                    hashMapOf("lastEntryInPlannerDate" to Date())
                )
            }
        }
    }
}
