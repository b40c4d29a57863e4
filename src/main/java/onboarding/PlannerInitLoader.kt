/*
 * Runs three steps in order inside a LiveData builder. It resolves and stores the country code,
 * asks the session manager to download planner foods, then loads planner foods for the resolved
 * language. Failures in the first two steps are only printed and do not stop the later steps. Only
 * the last step's result is emitted.
 */
package onboarding

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class PlannerInitLoader(private val viewModel: OnBoardingViewModel) {

    suspend fun LiveDataScope<Any?>.load() {
        when (val userCountry = viewModel.onBoardingRepository.resolveDisplayString()) {
            is Response.Success -> {
                viewModel.countryCode = userCountry.data
                println("User Country : ${userCountry.data}")
            }
            is Response.Error -> {
                println(userCountry.failure)
            }
        }
        when (val plannerAvailableFoods = viewModel.sessionManager.downloadPlannerFoods()) {
            is Response.Success<*> -> {
                println("Se oburvo los alimentos del planner correctamente")
            }
            is Response.Error -> {
                println(plannerAvailableFoods.failure)
            }
        }
        // The language here comes from resolveLanguageCode, not from the stored languageCode field
        // that PlannerFoodsFetcher reads.
        val languageCode: String = viewModel.resolveLanguageCode()
        val plannerFoodsResponse = viewModel.userRepository.loadPlannerFoods(languageCode)
        when (plannerFoodsResponse) {
            is Response.Success -> {
                println("plannerFoodsDownloaded ${plannerFoodsResponse.data}")
                viewModel.listState.postValue(plannerFoodsResponse.data)
                emit(plannerFoodsResponse.data)
            }
            is Response.Error -> emit(emptyList<Any>())
        }
    }
}
