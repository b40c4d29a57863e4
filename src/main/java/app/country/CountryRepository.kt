package app.country

import javax.inject.Inject

/**
 * The country store that the graph hands to the onboarding view model (its `settingsStore`);
 * the onboarding resolves the country through [app.signup.CountryCodeProvider] instead.
 */
class CountryRepository @Inject constructor()
