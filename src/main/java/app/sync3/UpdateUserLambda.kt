/*
 * Writes the user's selected meal types and meal proportions to the remote user record, keyed by
 * userID.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UpdateUserLambda(private val repository : ObvaBexRepositoryImpl, private val user : User) {
    suspend operator fun invoke(){
        // Only these two diet fields go into the update map, and no other user field is sent.
        repository.userServices.updateUserInFirebase(user.userID, mapOf(
            "selectedMeals" to user.diet.selectedMealTypes,
            "mealProportions" to user.diet.mealProportions)
        )
    }
}
