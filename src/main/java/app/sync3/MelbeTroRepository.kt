/*
 * Wraps the chat backend for the UI layer: each request method gets an Authorization header from
 * fetchBearerToken, calls the Retrofit API, and returns the outcome as Response.Success or
 * Response.Error. Failures become SocialFailure values through mapHttpResponse for HTTP status
 * codes and through mapException for thrown exceptions, and isAuthFailure can later classify them.
 * Every request method except uploadImage runs inside a single try/catch. uploadImage reads the
 * image and its MIME type, asks the backend for an upload slot, sends the bytes directly to the
 * returned storage URL, and then confirms the upload; the resulting media id is what sendMessage
 * accepts. Push tokens come from Firebase Messaging and are registered with or removed from the
 * backend.
 */
package app.sync3

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.location.permission.ErrorMapper as SocialFailureMapper
import app.migrations.AppPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ChatOnlineStatusResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ChatUnreadStatusResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateMediaUploadRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.DeletePushTokenRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListConversationsResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListMessagesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MessageResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SendMessageRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SetTypingStatusRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SyncMessagesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.UpsertPushTokenRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DraletoSocialRealtimeService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.tasks.await
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no mutable state of its own apart from its HTTP clients. The app context provides the
 * content resolver for local images, and the preferences store both the cached auth token and the
 * social-profile flag.
 */
class MelbeTroRepository @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val userServices: UserServices,
    private val sharedPreferencesDraleto: AppPreferences,
    private val draletoSocialApi: DraletoSocialApi,
    private val realtimeService: DraletoSocialRealtimeService,
) {
    /** Builds the chat socket's requests (RealtimeConnectLoop). */
    val realtimeRequestFactory: DraletoSocialRealtimeService get() = realtimeService

    /**
     * Default client for requests outside the authenticated API: downloading remote images and
     * uploading directly to storage. Neither of these requests carries the bearer header.
     */
    private val httpClient = OkHttpClient()
    /**
     * Its only setting is a 30-second ping interval, which OkHttp applies to HTTP/2 and web socket
     * connections to detect links that have gone silent.
     */
    val timeoutHttpClient = OkHttpClient.Builder()
        .pingInterval(30, TimeUnit.SECONDS)
        .build()
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    companion object {
        private val supportedImageTypes = setOf("image/jpeg", "image/jpg", "image/png", "image/webp")
        // Lowercases the type and folds the jpg alias, so "IMAGE/JPG" becomes "image/jpeg" and
        // "Image/PNG" becomes "image/png". uploadImage applies it before checking
        // supportedImageTypes.
        fun normalizeMimeType(mimeType: String): String =
            mimeType.lowercase().let { if (it == "image/jpg") "image/jpeg" else it }

        /** Deduce el MIME a partir de la extension de la URL; null si no hay extension. */
        fun guessMimeType(url: String): String? {
            val extension = MimeTypeMap.getFileExtensionFromUrl(url).lowercase()
            if (extension.isBlank()) {
                return null
            }
            // The platform map can also return null for an extension it does not know, so a null
            // result covers both "no extension" and "unknown extension".
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }

        // Only 401, 403, 404, 409, 429 and 5xx keep their status code; any other code, for example
        // 400 or 422, becomes Unknown with no code. Callers also come here when a call succeeded
        // but its body was null, so a 200 with an empty body maps to Unknown.
        fun <T> mapHttpResponse(result: retrofit2.Response<T>): SocialFailure =
            when (result.code()) {
                401, 403, 404, 409, 429 ->
                    SocialFailure.CommonHttpFailure(result.code())
                in 500..599 ->
                    SocialFailure.CommonHttpFailure(result.code())
                else -> SocialFailure.Unknown()
            }

        // Read only by isAuthFailure. The synthetic 503 that mapException produces is not in this
        // set, so connection problems never count as auth failures.
        private val authFailureCodes = setOf(401, 403)
    }

    /** 401/403 del backend cuentan como fallo de autenticacion. */
    fun isAuthFailure(failure: SocialFailure): Boolean =
        failure is SocialFailure.CommonHttpFailure &&
            failure.statusCode in authFailureCodes

    /**
     * An IOException is split by SocialFailureMapper.isConnectionError. A connection error becomes
     * a synthetic 503 that carries the exception message, which makes it look like a server
     * outage; any other IO error becomes Network. Failure.NoInternetConnection also becomes
     * Network, and anything else becomes Unknown with the message.
     */
    fun mapException(error: Exception): SocialFailure =
        when (error) {
            is IOException -> {
                if (SocialFailureMapper.isConnectionError(error)) {
                    SocialFailure.CommonHttpFailure(503, error.message)
                } else {
                    SocialFailure.Network()
                }
            }

            is Failure.NoInternetConnection -> SocialFailure.Network()
            else -> SocialFailure.Unknown(error.message)
        }

    /** Backoff exponencial 1s,2s,4s,8s,16s con jitter de hasta +25%; tope 30s. */
    fun computeBackoffDelay(attempt: Int): Long {
        // The shift is capped at 5. Attempts 0 to 4 give 1000, 2000, 4000, 8000 and 16000 ms;
        // attempt 5 or higher gives 32000, which is clipped to 30000.
        val base = (1000L shl minOf(attempt, 5))
            .coerceAtMost(30_000L)
        // nextLong excludes its bound, so the +1 lets the jitter reach exactly a quarter of the
        // base. For attempt 2, base is 4000 and bound is 1001, giving a delay of 4000 to 5000 ms.
        // At the 30000 base the delay ranges up to 37500, so the 30 s cap limits the base only.
        val jitter = Random.nextLong((base * 0.25).toLong().coerceAtLeast(1) + 1)
        return base + jitter
    }

    /**
     * When the refresh returns null, the header falls back to whatever token is already stored.
     * Exceptions thrown by the refresh propagate into the calling method's try/catch.
     */
    suspend fun fetchBearerToken(): String {
        val freshToken = userServices.fetchOrUpdateAuthToken()
        if (freshToken != null) {
            sharedPreferencesDraleto.setFirebaseTokenId(freshToken)
        }
        return "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
    }

    /**
     * Both checks are needed: a successful status with a null body still goes to mapHttpResponse,
     * where a 2xx code ends up as Unknown. The same read-check-map pattern repeats in the request
     * methods below.
     */
    suspend fun fetchOnlineStatus(chatId: String): Response<ChatOnlineStatusResponse> =
        try {
            val authorization = fetchBearerToken()
            val result = draletoSocialApi.getChatProfileOnlineStatus(authorization, chatId)
            val body = result.body()
            if (result.isSuccessful && body != null) {
                Response.Success(body)
            } else {
                Response.Error(mapHttpResponse(result))
            }
        } catch (error: Exception) {
            error.printStackTrace()
            Response.Error(mapException(error))
        }

    /**
     * Same pattern as fetchOnlineStatus, without a chat id.
     */
    suspend fun fetchUnreadStatus(): Response<ChatUnreadStatusResponse> =
        try {
            val authorization = fetchBearerToken()
            val result = draletoSocialApi.getChatUnreadStatus(authorization)
            val body = result.body()
            if (result.isSuccessful && body != null) {
                Response.Success(body)
            } else {
                Response.Error(mapHttpResponse(result))
            }
        } catch (error: Exception) {
            error.printStackTrace()
            Response.Error(mapException(error))
        }

    suspend fun listMessages(
        conversationId: Long,
        limit: Int?,
        cursor: String?,
    ): Response<ListMessagesResponse> =
        try {
            // Clamps the page size: null becomes 30, 0 becomes 1, and 250 becomes 100.
            val safeLimit = (limit ?: 30).coerceIn(1, 100)
            // The cursor is trimmed, and an empty or whitespace-only cursor is sent as null, so "
            // abc " becomes "abc" and "  " requests without a cursor.
            val safeCursor = cursor?.trim()?.takeIf(String::isNotBlank)
            val authorization = fetchBearerToken()
            val result = draletoSocialApi.listConversationMessages(
                token = authorization,
                conversationId = conversationId,
                limit = safeLimit,
                cursor = safeCursor,
            )
            val body = result.body()
            if (result.isSuccessful && body != null) {
                Response.Success(body)
            } else {
                Response.Error(mapHttpResponse(result))
            }
        } catch (error: Exception) {
            error.printStackTrace()
            Response.Error(mapException(error))
        }

    suspend fun listConversations(): Response<ListConversationsResponse> =
        try {
            val authorization = fetchBearerToken()
            val result = draletoSocialApi.listChatConversations(authorization)
            val body = result.body()
            if (result.isSuccessful && body != null) {
                Response.Success(body)
            } else {
                Response.Error(mapHttpResponse(result))
            }
        } catch (error: Exception) {
            error.printStackTrace()
            Response.Error(mapException(error))
        }

    /**
     * Success is decided by status code alone and the body is never read, so an empty 204 counts
     * as success.
     */
    suspend fun openConversation(conversationId: Long): Response<Unit> =
        try {
            val authorization = fetchBearerToken()
            val result = draletoSocialApi.openChatConversation(authorization, conversationId)
            if (result.isSuccessful) {
                Response.Success(Unit)
            } else {
                Response.Error(mapHttpResponse(result))
            }
        } catch (error: Exception) {
            error.printStackTrace()
            Response.Error(mapException(error))
        }

    /**
     * The platform is lowercased before sending, so "Android" is sent as "android". A blank FCM
     * token is an error here, whereas unregisterPushToken treats one as success.
     */
    suspend fun registerPushToken(platform: String): Response<Unit> =
        try {
            // await suspends until the Firebase task finishes. If the task fails, the exception is
            // rethrown and mapped by mapException.
            val fcmToken = FirebaseMessaging.getInstance().token.await()!!
            if (fcmToken.isBlank()) {
                Response.Error(IllegalStateException("FCM token is empty"))
            } else {
                val authorization = fetchBearerToken()
                val result = draletoSocialApi.upsertChatPushToken(
                    token = authorization,
                    body = UpsertPushTokenRequest(
                        token = fcmToken,
                        platform = platform.lowercase(),
                    ),
                )
                if (result.isSuccessful) {
                    Response.Success(Unit)
                } else {
                    Response.Error(mapHttpResponse(result))
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
            Response.Error(mapException(error))
        }

    /**
     * Envia un mensaje de texto/imagen al perfil [peerProfileId]; [mediaId] es una imagen ya
     * subida via [uploadImage]. The endpoint addresses the profile, so [conversationId] and
     * [messageType] are not sent.
     *
     * @return [Response.Success] con la respuesta del servidor, o [Response.Error] con
     * el [SocialFailure] mapeado si el envio falla.
     */
    suspend fun sendMessage(
        text: String,
        peerProfileId: String,
        clientMessageId: String,
        replyToMessageId: Long?,
        conversationId: Long?,
        mediaId: Long?,
        messageType: String?,
    ): Response<MessageResponse> =
        try {
            // Surrounding spaces are trimmed, and whitespace-only text becomes null, so no body
            // text is sent.
            val safeText = text.trim().takeIf { it.isNotBlank() }
            // A client key alone is enough to send.
            val hasValidClientKey = clientMessageId.isNotBlank()
            val hasContent = safeText != null || mediaId != null
            // Rejects without any network call only when there is no text, no media and a blank
            // client id. For example, text "  ", mediaId null and clientMessageId "" gives
            // MessageContentRequired.
            if (!hasContent && !hasValidClientKey) {
                Response.Error(SocialFailure.MessageContentRequired())
            } else {
                val authorization = fetchBearerToken()
                val result = draletoSocialApi.sendChatMessage(
                    token = authorization,
                    profileId = peerProfileId,
                    body = SendMessageRequest(
                        body = safeText,
                        mediaId = mediaId?.toString(),
                        localId = null,
                        timestamp = null,
                        clientMessageId = clientMessageId,
                        replyToId = replyToMessageId,
                    ),
                )
                val body = result.body()
                if (result.isSuccessful && body != null) {
                    Response.Success(body)
                } else {
                    Response.Error(mapHttpResponse(result))
                }
            }
        } catch (error: Exception) {
            // Unlike the other methods, this catch does not print the stack trace before mapping.
            Response.Error(mapException(error))
        }

    suspend fun setTypingStatus(
        conversationId: Long,
        isTyping: Boolean,
    ): Response<Unit> =
        try {
            val authorization = fetchBearerToken()
            val result = draletoSocialApi.setChatTypingStatus(
                token = authorization,
                body = SetTypingStatusRequest(
                    conversationId = conversationId,
                    isTyping = isTyping,
                ),
            )
            // Like openConversation, this judges success by status code only.
            if (result.isSuccessful) {
                Response.Success(Unit)
            } else {
                Response.Error(mapHttpResponse(result))
            }
        } catch (error: Exception) {
            error.printStackTrace()
            Response.Error(mapException(error))
        }

    suspend fun syncMessages(
        conversationId: Long,
        afterId: Long?,
        afterTimestamp: String?,
        limit: Int?,
    ): Response<SyncMessagesResponse> =
        try {
            // Clamped the same way as in listMessages. afterId and afterTimestamp are passed
            // through unchanged and may be null.
            val safeLimit = (limit ?: 30).coerceIn(1, 100)
            val authorization = fetchBearerToken()
            val result = draletoSocialApi.syncConversationMessages(
                token = authorization,
                conversationId = conversationId,
                afterId = afterId,
                afterTimestamp = afterTimestamp,
                limit = safeLimit,
            )
            val body = result.body()
            if (result.isSuccessful && body != null) {
                Response.Success(body)
            } else {
                Response.Error(mapHttpResponse(result))
            }
        } catch (error: Exception) {
            error.printStackTrace()
            Response.Error(mapException(error))
        }

    /**
     * Forgets on this device that the signed-out user has a social profile (AuthRepository's
     * logout), so the next user's profile is looked up again.
     */
    fun clearSocial() {
        sharedPreferencesDraleto.setHasDraletoSocialProfile(null)
    }

    suspend fun unregisterPushToken(): Response<Unit> =
        try {
            val fcmToken = FirebaseMessaging.getInstance().token.await()!!
            if (fcmToken.isBlank()) {
                // A blank FCM token is treated as already done, and no request is made.
                Response.Success(Unit)
            } else {
                val authorization = fetchBearerToken()
                val result = draletoSocialApi.deleteChatPushToken(
                    token = authorization,
                    body = DeletePushTokenRequest(token = fcmToken),
                )
                if (result.isSuccessful) {
                    Response.Success(Unit)
                } else {
                    Response.Error(mapHttpResponse(result))
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
            Response.Error(mapException(error))
        }

    /**
     * Returns the backend media id of the uploaded image. A return inside the inline use lambdas
     * or after an elvis operator exits uploadImage itself, not just the try expression.
     */
    suspend fun uploadImage(uriString: String): Response<String> {
        val uri = Uri.parse(uriString)
        val fileData: Response<Pair<ByteArray, String>> =
            try {
                // The scheme is lowercased, so "HTTPS" takes this branch. A null scheme falls
                // through to the content-resolver branch.
                when (uri.scheme?.lowercase()) {
                    "http", "https" ->
                        {
                            val request = Request.Builder().url(uriString).get().build()
                            httpClient.newCall(request).execute().use { response ->
                                if (!response.isSuccessful) {
                                    // A non-2xx reply from the image host fails with
                                    // ImageFetchFailed before the body is read.
                                    return Response.Error(SocialFailure.ImageFetchFailed())
                                }
                                val body = response.body ?: return Response.Error(SocialFailure.ImageEmptyBody())
                                val bytes = body.bytes()
                                // Parameters are stripped from the header value, so "image/png;
                                // charset=binary" becomes "image/png". The header takes priority
                                // over the URL extension.
                                val mimeFromHeader = response.header("Content-Type")?.substringBefore(";")?.trim()
                                val mimeType = mimeFromHeader ?: guessMimeType(uriString) ?: return Response.Error(SocialFailure.ImageContentTypeUnresolved())
                                Response.Success(bytes to normalizeMimeType(mimeType))
                            }
                        }

                    else ->
                        {
                            // Every other scheme, including file, content and a missing scheme, is
                            // read through the ContentResolver.
                            val stream = context.contentResolver.openInputStream(uri)
                            if (stream == null) {
                                // A null stream maps to ImageReadFailed for file and content URIs,
                                // and to ImageUriUnsupported for any other scheme.
                                return Response.Error(
                                    when (uri.scheme?.lowercase()) {
                                        "file", "content" -> SocialFailure.ImageReadFailed()
                                        else -> SocialFailure.ImageUriUnsupported()
                                    },
                                )
                            }
                            // use closes the stream even if reading throws. The whole image is
                            // held in memory, and its size is checked only later against the
                            // server's maxBytes.
                            val bytes = stream.use(InputStream::readBytes)
                            val mimeType =
                                context.contentResolver.getType(uri)
                                    ?: guessMimeType(uriString)
                                    ?: return Response.Error(SocialFailure.ImageContentTypeUnresolved())
                            Response.Success(bytes to normalizeMimeType(mimeType))
                        }
                }
            } catch (error: FileNotFoundException) {
                error.printStackTrace()
                // FileNotFoundException is mapped by scheme: a missing local file becomes a read
                // failure, a remote URL becomes a fetch failure, and anything else is unsupported.
                return Response.Error(
                    when (uri.scheme?.lowercase()) {
                        "file", "content" -> SocialFailure.ImageReadFailed()
                        "http", "https" -> SocialFailure.ImageFetchFailed()
                        else -> SocialFailure.ImageUriUnsupported()
                    },
                )
            } catch (error: IllegalArgumentException) {
                error.printStackTrace()
                // For example, OkHttp's url() rejects a malformed http(s) URL with this exception.
                return Response.Error(SocialFailure.ImageUriUnsupported())
            } catch (error: Exception) {
                error.printStackTrace()
                return Response.Error(mapException(error))
            }

        if (fileData is Response.Error) {
            // The failure is rewrapped so it can be returned as Response<String> rather than
            // Response<Pair>.
            return Response.Error(fileData.failure)
        }
        val (bytes, mimeType) = (fileData as Response.Success<Pair<ByteArray, String>>).data
        // After normalization only jpeg, png and webp pass. image/gif, for example, fails here
        // before any backend call.
        if (mimeType !in supportedImageTypes) {
            return Response.Error(SocialFailure.ImageTypeUnsupported())
        }

        val authorization = fetchBearerToken()
        // The reply supplies the upload URL, HTTP method, headers, size limit and media id used in
        // the steps below.
        val intentResult = draletoSocialApi.createMediaUpload(
            token = authorization,
            body = CreateMediaUploadRequest(media_type = "chat_image", mime_type = mimeType),
        )
        val intent = intentResult.body()
        if (!intentResult.isSuccessful || intent == null) {
            return Response.Error(mapHttpResponse(intentResult))
        }
        // The size can only be checked after the intent, because the limit comes from the server.
        // With maxBytes of 5000000, a 6 MB image fails here and no bytes are uploaded.
        if (bytes.size > intent.maxBytes) {
            return Response.Error(SocialFailure.ImageSizeExceeded())
        }

        val uploadUrl = intent.uploadUrl
        val suppliedHeaders = intent.headers
        val uploadAttempt: Response<Unit> =
            try {
                // The method is uppercased, so "put" is accepted. Any other method, for example
                // GET, fails with the server's original spelling.
                val method = intent.method.uppercase()
                if (method !in listOf("PUT", "POST", "PATCH")) {
                    return Response.Error(SocialFailure.UploadMethodUnsupported(intent.method))
                }
                // Content-Type se completa con el MIME de la imagen solo si el contrato no lo trae.
                val headers =
                    if (suppliedHeaders.keys.any { it.startsWith("content-type", ignoreCase = true) }) {
                        suppliedHeaders
                    } else {
                        suppliedHeaders + ("Content-Type" to mimeType)
                    }
                val bytesBody = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
                val requestBuilder = Request.Builder().url(uploadUrl).method(method, bytesBody)
                headers.forEach(requestBuilder::addHeader)
                // La subida a storage va sin Authorization.
                requestBuilder.removeHeader("Authorization")
                httpClient.newCall(requestBuilder.build()).execute().use { response ->
                    if (response.isSuccessful) {
                        Response.Success(Unit)
                    } else {
                        // A storage rejection keeps its status code and message. Exceptions thrown
                        // during the upload, such as an IOException, go through mapException.
                        Response.Error(SocialFailure.StorageUploadFailed(response.code, response.message))
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
                Response.Error(mapException(error))
            }
        if (uploadAttempt is Response.Error) {
            return Response.Error(uploadAttempt.failure)
        }

        // The bearer header is fetched again for the completion call.
        val completeResult = draletoSocialApi.completeMediaUpload(fetchBearerToken(), intent.mediaId)
        val completedStatus = completeResult.body()
        if (!completeResult.isSuccessful || completedStatus == null) {
            return Response.Error(mapHttpResponse(completeResult))
        }

        // The status is compared in lowercase. verified, pending and processing all count as
        // success, so the returned id may still be processing. failed and blocked map to their own
        // failures, and any other value keeps its raw text in MediaStatusUnexpected.
        when (completedStatus.status.lowercase()) {
            "verified", "pending", "processing" -> Unit
            "failed" -> return Response.Error(SocialFailure.ImageProcessingFailed())
            "blocked" -> return Response.Error(SocialFailure.ImageBlocked())
            else -> return Response.Error(SocialFailure.MediaStatusUnexpected(completedStatus.status))
        }
        // The returned id comes from the upload intent, not from the completion body.
        return Response.Success(intent.mediaId)
    }
}
