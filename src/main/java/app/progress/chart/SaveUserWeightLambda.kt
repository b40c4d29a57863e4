/*
 * Passes the given user and weight in a single suspend call to the view model's nutrition
 * repository, which adjusts calories.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class SaveUserWeightLambda  (
    private val viewModel: ProgressTrackerViewModel,
    private val user: User,
    private val weight:Double,
){
    suspend operator fun invoke(){
        viewModel.nutritionRepository.adjustCalories(user,weight)
    }
}
