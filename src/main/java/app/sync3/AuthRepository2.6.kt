package app.sync3

import android.content.Context
import android.graphics.Bitmap
import app.core.CompositeDelegate
import app.format.SupportHelper
import app.helpers.AppHelper
import app.meal2.SessionStore
import app.coroutines3.PreferenceStore
import app.models.ClockProvider
import app.permission.UserSession
import app.tallaria.SendResultsFeedbackRequest
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DraletoBelderiaResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkDiagnostics
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class AuthRepository2(
    val regularItemsServices: RegularItemsServices,
    val userSession: SessionStore,
    val dataStore: CompositeDelegate,
    val repetitiveRegularItemService: RepetitiveRegularItemService,
    val dataStore2: PreferenceStore,
    val connectivityChecker: SupportHelper,
    val analytics: AnalyticsLogger,
    val cloudFunctionApi: CloudFunctionApi,
    val context: Context,
    val userServices: UserServices,
    val ioDispatcher: AnalyticsLogger,
    val analyticsLogger: AnalyticsLogger,
    val failureReporter: NetworkDiagnostics,
    val analyticsLogger2: ClockProvider,
    val draletoAiApi: DraletoAIApi
) {
    /**
     * Scans a photo and sends it to the server using `DraletoAIApi`, with additional metadata.
     *
     * @param bitmap The photo to scan.
     * @param typeOfBelderia Optional meal type index; 0 is used when absent.
     * @return A [Response] indicating success or failure.
     */
    suspend fun scanMealPhoto(
        bitmap: Bitmap,
        typeOfBelderia: Int?,
    ): Response<Any?> {
        // Failures from loading the user, writing the file, building parts or the API call all end
        // in the outer catch and return Response.Error instead of being thrown.
        return try {
            // Get the current user from local storage
            val user =
                userSession.loadUserWithRelations().toUser()

            // Obtain the temporary file for the photo
            val bitmapFile = withContext(Dispatchers.IO) {
                // The file name is fixed, so each scan overwrites the previous photo in the cache
                // directory, and the multipart part is always named "photo.png".
                File(context.cacheDir, "photo.png")
            }
            System.currentTimeMillis()

            // Save the captured bitmap as a PNG file
            WebPublisher.writeBitmap(bitmapFile, bitmap)

            // Refresh the auth token and store it when one is returned
            try {
                // The refreshed token is only stored here; the Authorization header later reads
                // the stored token, so when refresh throws or returns null the previously stored
                // token is sent.
                userServices.fetchOrUpdateAuthToken()?.let {
                    dataStore2.setFirebaseTokenId(it)
                }
            } catch (e: Exception) {
                // A failed token refresh does not stop the scan.
                e.printStackTrace() // Non-blocking failure
            }

            // Create a multipart request part from the saved image file
            val imagePart = MultipartBody.Part.createFormData(
                "photo",
                bitmapFile.name,
                bitmapFile.asRequestBody("image/png".toMediaType())
            )

            // Prepare request parameters with RequestBody for each field
            val language = user.databaseLanguage.lowercase()
                .toRequestBody("text/plain".toMediaType())

            // A null preferences object throws here; the outer catch turns it into
            // Response.Error(e).
            val unit = user.preferences!!.metricPreferences.massVolumeUnit
                .toRequestBody("text/plain".toMediaType())

            // Meal type for Belderia, falling back to breakfast
            val draletoMealBelderia = try {
                // A null type is treated as index 0.
                val id = typeOfBelderia ?: 0
                DraletoBelderiaResponse.fetchMealStringForDraletoBelderia(id)
                    .toRequestBody("text/plain".toMediaType())
            } catch (e: Exception) {
                // Any failure resolving the meal name falls back to "breakfast" instead of failing
                // the scan.
                e.printStackTrace()
                "breakfast".toRequestBody("text/plain".toMediaType())
            }

            val nationality =
                AppHelper.getCountryName(context, user.language, user.country)
                    .toRequestBody("text/plain".toMediaType())

            val country = user.country
                .toRequestBody("text/plain".toMediaType())

            // Start a feedback record for this Belderia request
            UserSession.feedbackRequest =
                SendResultsFeedbackRequest(
                    type = "Belderia"
                )

            // Execute API request to scan photo with associated data
            val response = draletoAiApi.scanPhoto(
                "Bearer " + dataStore2.getFirebaseTokenId(),
                imagePart,
                language,
                unit,
                draletoMealBelderia,
                country,
                nationality
            )

            // Fire-and-forget background work on the IO dispatcher
            CoroutineScope(Dispatchers.IO).launch {
                // This scope is not tied to the caller, so the tracking call outlives cancellation
                // of this function and may run after the result is returned.
                EventManager.track(
                    UserSession.trackBelderiaEvent()
                )
            }

            // Update the last time Belderia was used
            dataStore2.getBelderiaData()?.let { belderiaData ->
                dataStore2.setBelderiaData(
                    belderiaData.copy(
                        lastTimeBelderiaWasUsed = System.currentTimeMillis()
                    )
                )
            } ?: dataStore2.setBelderiaData(null)

            // Handle successful response
            if (response.raw().isSuccessful) {
                // A failure recording the revision is only logged; the successful body is still
                // returned.
                try {
                    // The header lookup returns null when the header is absent, so versionText can
                    // become null.
                    val revision = response.raw().headers["x-revision-id"]

                    UserSession.feedbackRequest =
                        UserSession.feedbackRequest?.copy(versionText = revision)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return Response.Success(response.body())
            } else {
                // Parse error message from response body
                val errorString = response.errorBody()?.byteStream()
                    ?.bufferedReader()
                    ?.use { it.readText() }

                // Reporting failures are swallowed so the mapped error below is still returned.
                try {
                    // A missing error body is recorded as the text "null".
                    CrashReporter.getInstance().setCustomKey("ERROR", errorString.toString())

                    // Run network diagnostics for better error tracing
                    val networkDebugReport = failureReporter.diagnose()
                    val json = Gson().toJson(networkDebugReport)
                    CrashReporter.getInstance().setCustomKey("networkPerformance", json)

                    // Report the failure
                    CrashReporter.getInstance().recordException(Failure.MealSuggestionsRecipesError)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A 500 from the server maps to its own failure
                return when (response.raw().code) {
                    // Only an exact 500 maps to CustomInternalError; every other unsuccessful
                    // code, such as 404 or 503, maps to MealSuggestionsRecipesError.
                    500 -> Response.Error(Failure.CustomInternalError)
                    else -> Response.Error(Failure.MealSuggestionsRecipesError)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

            // Run network diagnostics for better error tracing in catch block
            val networkDebugReport = failureReporter.diagnose()
            val json = Gson().toJson(networkDebugReport)
            CrashReporter.getInstance().setCustomKey("networkPerformance", json)

            // Report raw exception for debugging
            CrashReporter.getInstance().recordException(e)

            // Return generic error response to the caller
            Response.Error(e)
        }
    }
}
