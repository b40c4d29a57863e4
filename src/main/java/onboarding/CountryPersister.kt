package onboarding

import kotlinx.coroutines.CoroutineScope

class CountryPersister(private val viewModel: OnBoardingViewModel) {

    suspend fun CoroutineScope.persist() {
        val countrySupport = viewModel.repository
        // El estado `viewModel.countryCode` tendrá el dato que se traegó
        var manualCountryCode = viewModel.countryCode
        // An empty stored code falls back to the SIM country code from the device.
        if (manualCountryCode.isEmpty()) {
            // Sino es asi se obtendrá el dato a partir del dispositivo
            manualCountryCode = countrySupport.supportHelper.getSimCountryCode(countrySupport.context)
        }
        // The resolved code, even if still empty, is always passed on.
        countrySupport.remoteParameterSync.applyNpsOnboardingCountries(selectedCountry = manualCountryCode)
    }
}
