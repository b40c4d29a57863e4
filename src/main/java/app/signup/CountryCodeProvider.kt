/*
 * Resolves a country code, trying the IP-based lookup from the private getUserCountry extension
 * first and the SIM country code from SupportHelper when that lookup fails or gives an empty
 * string. Any exception, including one from the SIM fallback, becomes Response.Error.
 */
package app.signup

import android.content.Context
import app.format.SupportHelper
import app.reorder.PlannerFoodRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import javax.inject.Inject

class CountryCodeProvider @Inject constructor(
    private val remote: UserRepository2,
    private val draletoUtilsRefactor: SupportHelper,
    plannerFoodRepository: PlannerFoodRepository,
    private val context: Context,
) {
    suspend fun resolveDisplayString(): Response<String> =
        try {
             val userLocation = when (val result = this.remote.getUserCountry()) {
                 is Response.Success<String> -> result.data
                 is Response.Error -> this.draletoUtilsRefactor.getSimCountryCode(this.context)
             }
             // An empty lookup result, such as "" when the IP response has no countryCode, falls
             // back to the SIM code; in the Error branch an empty SIM code leads to a second
             // getSimCountryCode call.
             Response.Success(if(userLocation.isNotEmpty()) userLocation else this.draletoUtilsRefactor.getSimCountryCode(this.context))
        } catch (e: Exception) {
            Response.Error(e)
        }
}

/** The country code of this device's public IP ([UserRepository2.userServices]' IP lookup); "" when the lookup has none. */
private suspend fun UserRepository2.getUserCountry(): Response<String> = when (val response = userServices.fetchApiClient()) {
    is Response.Success -> Response.Success(response.data?.countryCode.orEmpty())
    is Response.Error -> Response.Error(response.failure)
}
