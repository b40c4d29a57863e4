/*
 * Loads foods through the meal repository and prints either the loaded data or the failure.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ResultPrintLambda(
  private val viewModel: UserDataViewModel
) {
  suspend operator fun invoke() {
    when (val result = viewModel.mealRepository.loadFoods()) {
      is Response.Success -> println(result.data); is Response.Error -> println(result.failure)
    }
  }
}
