/*
 * Wraps the two What's New endpoints behind calls that return Response values. Both methods follow
 * the same sequence: read the current user for locale data, refresh the auth token and save it to
 * preferences, then read the token back from preferences to build a Bearer header before calling
 * the API. A successful HTTP reply becomes Response.Success with its body. A failed reply becomes
 * an error carrying the status code. Thrown exceptions are converted differently by the two
 * methods.
 */
package app.sync3

import app.core.ResponseFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.WhatsNewApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.whatsNew.CreateFeatureRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import app.release.ReleaseList

import java.util.Locale
import app.meal.LanguageConstants
import app.migrations.AppPreferences

class WhatsNewRepository(
    val whatsNewApi: WhatsNewApi,
    val sharedPreferencesDraleto: AppPreferences,
    val userServices: UserServices,
    val userRepository: UserRepository2
) {
    /**
     * Sends a feature request tagged with the user's language and country,
     * refreshing the auth token first.
     */
    suspend fun createFeatureRequest(feature: String): Response<Unit> {
        return try {
            val user = userRepository.getCurrentUser()
            // Without a user or language, the English language code in lower case is used; without
            // a country, Locale.US gives "US".
            val userLang = user?.language ?: LanguageConstants.ENGLISH.code.lowercase(Locale.ROOT)
            val userCountry = user?.country ?: Locale.US.country
            val newToken = userServices.fetchOrUpdateAuthToken()
            newToken?.let { sharedPreferencesDraleto.setFirebaseTokenId(it) }
            // The header uses whatever is stored in preferences, so when the refresh returns null
            // the previously saved token is sent.
            val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
            val request = CreateFeatureRequest(feature, userLang, userCountry, "android")
            val response = whatsNewApi.createFeatureRequest(token, request)
            if (response.isSuccessful) {
                Response.Success(response.body()!!)
            } else {
                // Non-2xx replies keep only the status code in the message, for example
                // "code=404".
                Response.Error(Failure.ErrorWithMessage("Failed to create feature request. code=${response.code()}"))
            }
        } catch (e: Exception) {
            // Exceptions from the user lookup, token refresh or network call are all mapped
            // through ResponseFactory.fromException.
            ResponseFactory.fromException(e, e, null)
        }
    }

    /**
     * Fetches the Android releases in the user's language, refreshing the auth token first.
     */
    suspend fun fetchReleases(feature: String): Response<ReleaseList> {
        return try {
            val user = userRepository.getCurrentUser()
            val userLang = user?.language ?: LanguageConstants.ENGLISH.code.lowercase(Locale.ROOT)
            val newToken = userServices.fetchOrUpdateAuthToken()
            newToken?.let { sharedPreferencesDraleto.setFirebaseTokenId(it) }
            val token = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
            // Only the platform, language and the feature argument are sent; the user's country is
            // not part of this request.
            val response = whatsNewApi.listReleases(token, "android", userLang, feature)
            if (response.isSuccessful) {
                Response.Success(response.body()!!)
            } else {
                Response.Error(Failure.ErrorWithMessage("Failed to fetch releases. code=${response.code()}"))
            }
        } catch (e: Exception) {
            // Here the raw exception is wrapped directly in Response.Error instead of going
            // through ResponseFactory.
            Response.Error(e)
        }
    }
}
