/*
 * Wraps the import-session endpoints, the shopping-list export and a raw CSV upload behind suspend
 * calls that return a Response instead of throwing. Every method first refreshes the auth token
 * through UserServices and stores it in AppPreferences when it is non-null. It then reads the
 * stored value back to build the Bearer header, so a null refresh falls back to whatever token was
 * saved earlier. Non-2xx Retrofit replies go through logErrorBody and are reported to Crashlytics
 * under a per-call custom key. Any thrown exception becomes a Response.Error carrying that
 * exception.
 */
package app.sync3

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.meal2.SessionStore
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.HealthIOApiClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportUploadDataDtoRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportValidateUploadDtoRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.instacart.ShoppingListInstaCartRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListInstaCartResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * analyticsLogger is a plain constructor parameter, not a property, so nothing in the class keeps
 * it after construction.
 */
class ImportDataRepository(
    val healthIOApiClient: HealthIOApiClient,
    private val userServices: UserServices,
    private val sharedPreferencesDraleto: AppPreferences,
    private val userInfo: SessionStore,
    analyticsLogger: AnalyticsLogger
) {
    /**
     * Creates an import session for the current user id and returns the raw response body as
     * Success data; the body is not null-checked, so Success may carry null.
     */
    suspend fun createImportSession(): Response<*> {
        return try {
            // The token is written before the header is built so that getFirebaseTokenId returns
            // the fresh value; when the refresh yields null, the previously stored token is sent
            // instead.
            val token = userServices.fetchOrUpdateAuthToken()
            token?.let {
                sharedPreferencesDraleto.setFirebaseTokenId(it)
            }
            val response = healthIOApiClient.createImportSession(
                "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}",
                userInfo.getUserId()
            )
            if (response.isSuccessful){
                Log.d("ImportDataRepository", "Create session")
                Response.Success(response.body())
            }else{
                // This inner try returns ImportInternalError when reading the error body or
                // reporting to Crashlytics throws, so that failure does not reach the outer catch.
                try {
                    val error = logErrorBody(response)
                    Log.d("ImportDataRepository","fail Create session api $error")

                    // The custom key is set before recordException so it is attached to the
                    // non-fatal report that follows.
                    FirebaseCrashlytics.getInstance().setCustomKey("FailCreateImportSession",error.toString())
                    FirebaseCrashlytics.getInstance().recordException(Failure.ImportInternalError)
                    Response.Error(error)
                }catch (e: Exception){
                    Log.e("ImportDataRepository","fail handleError")
                    Response.Error(Failure.ImportInternalError)
                }
            }

        } catch (e: Exception) {
            Log.e("ImportDataRepository", "fail createSessionResponseDto", e)
            Response.Error(e)
        }
    }

    /**
     * On success this returns an empty ArrayList as the data rather than the server body, which is
     * only logged.
     */
    suspend fun uploadWeights(requestDto: ImportUploadDataDtoRequest): Response<*> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            token?.let {
                sharedPreferencesDraleto.setFirebaseTokenId(it)
            }
            val response = healthIOApiClient.uploadWeightEntries(
                "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}",
                userInfo.getUserId(),
                requestDto
            )
            if (response.isSuccessful){
                Log.d("ImportDataRepository", "uploaded weights ${response.body()}")
                Response.Success(ArrayList<Any>())
            }else{
                try {
                    val error = logErrorBody(response)
                    Log.d("ImportDataRepository","fail upload weights api $error")

                    FirebaseCrashlytics.getInstance().setCustomKey("FailUploadWeightEntries",error.toString())
                    FirebaseCrashlytics.getInstance().recordException(Failure.ImportUploadInternalError)
                    Response.Error(error)
                }catch (e: Exception){
                    Log.e("ImportDataRepository","fail handleError")
                    Response.Error(Failure.ImportInternalError)
                }
            }
        } catch (e: Exception) {
            Log.e("ImportDataRepository", "fail uploadWeightEntries", e)
            Response.Error(e)
        }
    }

    /**
     * Unlike uploadWeights, this passes the validation response body back as Success data.
     */
    suspend fun validateWeights(requestDto: ImportValidateUploadDtoRequest): Response<*> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            token?.let {
                sharedPreferencesDraleto.setFirebaseTokenId(it)
            }
            val response = healthIOApiClient.validateImportSession(
                "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}",
                userInfo.getUserId(),
                requestDto
            )
            if (response.isSuccessful){
                Log.d("ImportDataRepository", "validate weights ${response.body()}")
                Response.Success(response.body())
            }else{
                try {
                    val error = logErrorBody(response)
                    Log.d("ImportDataRepository","fail validate weights api $error")

                    FirebaseCrashlytics.getInstance().setCustomKey("FailValidateWeightsEntries",error.toString())
                    FirebaseCrashlytics.getInstance().recordException(Failure.ImportInternalError)
                    Response.Error(error)
                }catch (e: Exception){
                    Log.e("ImportDataRepository","fail handleError")
                    Response.Error(Failure.ImportInternalError)
                }
            }
        } catch (e: Exception) {
            Log.e("ImportDataRepository", "fail validateWeights", e)
            Response.Error(e)
        }
    }

    /**
     * Sends no user id here, only the token header and the shopping-list request.
     */
    suspend fun exportToInstaCart(shoppingCart: ShoppingListInstaCartRequest): Response<*> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            token?.let {
                sharedPreferencesDraleto.setFirebaseTokenId(it)
            }
            val response = healthIOApiClient.exportShoppingListToInstaCart(
                "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}",
                shoppingCart
            )
            if (response.isSuccessful) {
                Log.d("exportShoppingListToInstaCart", "uploaded weights ${response.body()}")
                val responseBody: ShoppingListInstaCartResponse? = response.body()
                // A 2xx reply with no body is turned into ExportShoppingInstaCart, so callers get
                // Success only with a non-null ShoppingListInstaCartResponse.
                if (responseBody != null) {
                    Response.Success(responseBody)
                } else {
                    Response.Error(Failure.ExportShoppingInstaCart)
                }
            } else {
                try {
                    val error = logErrorBody(response)
                    FirebaseCrashlytics.getInstance().setCustomKey("exportShoppingListToInstaCart",error.toString())
                    FirebaseCrashlytics.getInstance().recordException(Failure.ImportUploadInternalError)
                    Response.Error(error)
                } catch (e: Exception) {
                    Log.e("ImportDataRepository", "fail handleError")
                    Response.Error(Failure.ExportShoppingInstaCart)
                }
            }
        } catch (e: Exception) {
            // The outer catch here reports to FirebaseCrashlytics as well as printing, unlike the import
            // methods which only log.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }

    }

    /**
     * PUTs the file straight to signedUrl with a new OkHttpClient rather than through
     * HealthIOApiClient, streaming the file contents as text/csv.
     */
    suspend fun putCsvFileInStorage(file: File, signedUrl: String): Response<*> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            token?.let {
                sharedPreferencesDraleto.setFirebaseTokenId(it)
            }
            val client = OkHttpClient()
            val mediaType = "text/csv; charset=utf-8".toMediaType()
            val requestBody = file.asRequestBody(mediaType)
            val request = Request.Builder()
                .header("Authorization","Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}")
                .url(signedUrl)
                .put(requestBody)
                .build()

            // use closes the response whether the status check passes or throws. A non-2xx status
            // is thrown so that the outer catch wraps it, e.g. a 403 becomes Response.Error with
            // the message "Upload failed: 403 Forbidden".
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw Exception("Upload failed: ${response.code} ${response.message}")
                }
                Log.d("ImportDataRepository","success")
                Response.Success(true)
            }
        }catch (e: Exception){
            Log.e("ImportDataRepository", "fail putCsvFileInStorage", e)
            Response.Error(e)
        }


    }

    companion object {
        /**
         * Reads the whole error body once and logs it, logging "null" when there is none, then
         * returns ImportInternalError whatever the status code. The body is consumed by this read,
         * so callers cannot read it again afterwards.
         */
        fun logErrorBody(response: retrofit2.Response<*>): Failure.ImportInternalError {
            Log.d("ImportDataRepository",response.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }.toString())
            return Failure.ImportInternalError
        }
    }
}
