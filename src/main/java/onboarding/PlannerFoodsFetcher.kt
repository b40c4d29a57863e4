/*
 * Loads planner foods for the view model's stored language code. A successful list is posted to
 * listState and emitted to the LiveData builder. A failure emits an empty list instead.
 */
package onboarding

import android.util.Log
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class PlannerFoodsFetcher(private val viewModel: OnBoardingViewModel) {

    suspend fun LiveDataScope<Any?>.fetch() {
        val languageCode = viewModel.languageCode

        Log.d("plannerFoodsDownloaded", "languagePlannerFoodSelectedByUser $languageCode")

        val plannerFoodsResponse = viewModel.userRepository.loadPlannerFoods(languageCode)
        when (plannerFoodsResponse) {
            is Response.Success -> {
                println("plannerFoodsDownloaded ${plannerFoodsResponse.data}")
                viewModel.listState.postValue(plannerFoodsResponse.data)
                emit(plannerFoodsResponse.data)
            }
            is Response.Error -> {
                // Failure leaves listState unchanged, so only the emitted value shows the empty
                // list.
                emit(emptyList<Any?>())
            }
        }
    }
}
