/*
 * Resolves the user's country through the onboarding repository and stores it in the view model's
 * countryCode. It then starts a coroutine that persists the code. On error it only prints the
 * failure.
 */
package onboarding

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.launch

class CountryInitializer(private val viewModel: OnBoardingViewModel) {

    suspend fun load() {
        when (val userCountry = viewModel.onBoardingRepository.resolveDisplayString()) {
            is Response.Success -> {
                viewModel.countryCode = userCountry.data
                println("User Country : ${userCountry.data}")
                // Launched in viewModelScope, so load returns without waiting for the persist step
                // to finish.
                viewModel.viewModelScope.launch {
                    with(CountryPersister(viewModel)) { persist() }
                }
            }
            is Response.Error -> {
                println(userCountry.failure)
            }
        }
    }
}
