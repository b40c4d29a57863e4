/*
 * Fetches the selected foods for the view model's languageCode from the meal repository. On
 * success it posts them to listState and emits them. On error it emits an empty list and leaves
 * listState unchanged.
 */
package onboarding

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SelectedFoodsFetcher(private val viewModel: OnBoardingViewModel) {

    suspend fun LiveDataScope<Any?>.fetch() {
        val selectedFoodsResponse = viewModel.mealRepository.fetchSelectedFoods(
            viewModel.languageCode
        )
        when (selectedFoodsResponse) {
            is Response.Success -> {
                viewModel.listState.postValue(selectedFoodsResponse.data)
                emit(selectedFoodsResponse.data)
            }
            is Response.Error -> {
                emit(emptyList<Any?>())
            }
        }
    }
}
