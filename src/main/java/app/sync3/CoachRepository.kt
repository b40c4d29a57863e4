/*
 * Wraps the coach backend's HTTP endpoints, plus direct file uploads, in suspend functions that
 * mostly return Response.Success or Response.Error instead of throwing. Most calls first ask
 * userServices for a fresh token, store it in AppPreferences when it is non-null, and then build a
 * Bearer header from whatever token is stored, so that stored token is state shared across all
 * calls. Messages that carry attachments first go through uploadAttachments, which uploads every
 * file at the same time through uploadAttachment before the message request is sent. Non-success
 * HTTP responses go to buildErrorFromResponse, which turns a 429 into a rate-limit failure, saves
 * the reset value in preferences, and maps every other status to a generic internal error.
 */
package app.sync3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.chat.items.MessagePatch
import app.core.ResponseFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dailyrecord3.DailyRecordRepository
import app.migrations.AppPreferences
import app.notifications4.applyLocaleContext
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoCoachApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.insights.ObriLorSummaryRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.insights.ObriLorSummaryResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.AttachmentSessionResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ChatMessageListResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CoachSettings
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.GetAttachmentJobIdResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse as Message
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ConfirmationWithRepliesResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageAttachments
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.GetAllChatsListResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.PathMessageRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateObriLor
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateMemoryNoteRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.MemoryNoteDto
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.UpdateCoachSettingsRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.UpdateMemoryNoteRequest
import java.io.InputStream
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The class keeps no mutable fields of its own. Everything that persists between calls, meaning
 * the auth token and the rate-limit reset value, lives in sharedPreferencesDraleto, so calls made
 * at the same time read and write the same stored values.
 */
class CoachRepository(
    private val draletoCoachApi: DraletoCoachApi,
    private val sharedPreferencesDraleto: AppPreferences,
    private val userServices: UserServices,
    private val analytics: AnalyticsLogger,
    private val userRepository: UserRepository2,
    private val context: Context,
    private val draletoAIApi: DraletoAIApi,
    dailyRecordRepository: DailyRecordRepository
) {

    /**
     * Uploads the content behind the resBody Uri to url with contentType. No Bearer header is
     * built here. The whole stream is read into memory first, so memory use grows with file size.
     * A 2xx gives Success(Unit) and any other status gives a built error. Exceptions, such as the
     * FileNotFoundException that ContentResolver.openInputStream throws for an unopenable Uri, go
     * through ResponseFactory.fromException.
     */
    suspend fun uploadAttachment(
        url: String,
        resBody: Uri,
        contentType: String
    ): Response<Unit> {
        return try {
            val contentResolver = context.contentResolver
            // openInputStream may return null instead of throwing. That null carries through the
            // safe calls below into byteArrayFile.
            val inputStream: InputStream? = contentResolver.openInputStream(resBody)
            // 🔹 Leemos los bytes directamente
            val byteArrayFile: ByteArray? = inputStream?.readBytes()
            inputStream?.close()



            // Null here only means no stream was opened. An empty file yields an empty array, not
            // null, and is uploaded as a zero-length body.
            if (byteArrayFile == null) {
                return Response.Error(Failure.AttachmentConversionError)
            }

            // toMediaTypeOrNull returns null for a string it cannot parse, and the body then has
            // no media type. The raw contentType string is still passed to uploadFile separately.
            val requestBody: RequestBody = byteArrayFile.toRequestBody(contentType.toMediaTypeOrNull())

            val apiResult = draletoCoachApi.uploadFile(
                url,
                requestBody,
                contentType
            )

            if (apiResult.isSuccessful) {
                Response.Success(Unit)
            } else {
                // isDraletoCoachError is false, so a 429 on a file upload still saves the reset
                // value but logs no coachLimitReached event.
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Requests an attachment session from the coach API with the current Bearer token and returns
     * its body unchanged.
     */
    suspend fun fetchAttachmentSession(): Response<AttachmentSessionResponse> {
        return try {
            // If the refresh returns null, the token already in preferences is kept. The header
            // below may then carry an older token rather than this call failing early. The same
            // pattern repeats in most methods below.
            val token = userServices.fetchOrUpdateAuthToken()
            if (token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }
            val authHeader = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.createAttachmentSession(authHeader)

            if (apiResult.isSuccessful) {
                // A successful status with an empty body is treated as DraletoCoachInternalError
                // rather than as Success with null.
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)
                Response.Success(body)  // body ya es AttachmentSessionResponse
            } else {
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }


    /**
     * Returns the failure instead of throwing it, and every caller wraps it in Response.Error. A
     * 429 also has side effects: it writes to preferences and, when isDraletoCoachError is true,
     * logs an analytics event. Each call therefore repeats those effects.
     */
    private fun buildErrorFromResponse(
        apiResult: retrofit2.Response<*>,
        isDraletoCoachError: Boolean
    ): Exception {
        // Only HTTP 429 is treated as a rate limit; every other non-success status collapses into
        // DraletoCoachInternalError, so callers cannot tell a 400 from a 500 here.
        if (apiResult.code() == 429) {

            // The lambda is defined and then invoked once just below. Any parse or storage
            // exception is caught inside it, so a bad header never changes which failure is
            // returned.
            val getRateLimitInMillies = {
                try {
                    // The header must parse as a Long. For example, "5000" stores 6000 under
                    // draletoCoachRateLimitReset. A missing header gives null and stores nothing.
                    // A non-numeric header throws NumberFormatException, which is caught, and
                    // again nothing is stored.
                    if((apiResult.headers()["X-RateLimit-Reset"]?.toLong()) != null) {
                        val newValue = (apiResult.headers()["X-RateLimit-Reset"]?.toLong()!! + 1000L)
                        val editor = sharedPreferencesDraleto.prefs.edit()
                        editor
                            .putLong("draletoCoachRateLimitReset", newValue)
                            .apply()
                        editor.apply()
                    }
                } catch(e: Exception) {
                    e.printStackTrace()
                }
            }

            getRateLimitInMillies()

            // Only sendMessage and createChatAndReply pass true, so only those two calls log
            // coachLimitReached, with an empty Bundle.
            if(isDraletoCoachError) {
                try {
                    Log.d("LogEvent", " ======= logging coachLimitReached  ==========")
                    val bundle = Bundle()
                    analytics.firebaseAnalytics.logEvent("coachLimitReached", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The reset value is read through getDraletoCoachRateLimitReset only after the write
            // above has run. When the header was missing or unparseable, that value is whatever
            // preferences held before.
            return Failure.DraletoCoachRequestExpired(false, sharedPreferencesDraleto.getDraletoCoachRateLimitReset())

        } else {
            // The error body is read only so it can be printed. Reading it consumes the body
            // stream.
            val errorString =
                apiResult.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
            println("errorString $errorString")
            return Failure.DraletoCoachInternalError // usando una clase personalizada
        }
    }

    /**
     * Sends a user message to the chat given by createMessageRequest.idChat and returns the reply
     * messages. Any attachments are uploaded before the message request is made.
     */
    suspend fun sendMessage(createMessageRequest: CreateMessageRequest): Response<List<Message>> {
        return try {

            val token = userServices.fetchOrUpdateAuthToken()
            if (token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }
            var createMessageAux = createMessageRequest
            // The logged JSON is the request as the caller passed it, before attachments are
            // replaced by their uploaded form.
            val json = Gson().toJson(createMessageRequest)
            Log.d("DRALETO_COACH_DEBUG", "Request:${json}")

            // The upload has to finish first because the message request must carry the uploaded
            // attachment list. An upload Error returns at once, and no message request is sent.
            // Only a Success replaces the attachments.
            if (createMessageRequest.attachments.isNotEmpty()) {

                val upload = uploadAttachments(createMessageAux.attachments)
                if (upload is Response.Success) {
                    createMessageAux = createMessageAux.copy(
                        attachments = upload.data
                    )
                } else if (upload is Response.Error) {
                    return Response.Error(upload.failure)
                }
            }


            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            // idChat comes from the original request. copy() above keeps the same idChat, so
            // either object gives the same id.
            val apiResult = draletoCoachApi.createMessageAndGetReply(
                auth = auth,
                idChat = createMessageRequest.idChat,
                messageRequest = createMessageAux
            )

            if (apiResult.isSuccessful) {
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)
                Log.d("DRALETO_COACH_DEBUG", Gson().toJson(body))
                Response.Success(body)
            } else {
                // true makes a 429 on this call also log the coachLimitReached analytics event.
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = true))
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Uploads every attachment in parallel and succeeds only if all of them succeed. The returned
     * list keeps the input order, because map and awaitAll preserve positions.
     */
    private suspend fun uploadAttachments(
        listAttachments: List<CreateMessageAttachments>
    ): Response<List<CreateMessageAttachments>> {
        return try {
            // coroutineScope waits for every async to finish. If one throws, the others are
            // cancelled and the exception reaches the catch below. uploadAttachment catches its
            // own exceptions, though, so a failure normally shows up as a null instead.
            val result = coroutineScope {
                listAttachments.map { attachment ->
                    async {
                        val url = attachment.outputAttachments.url
                        val contentType = attachment.outputAttachments.typeAttachment
                        val resBody = attachment.uri
                        val res = uploadAttachment(url, resBody, contentType)
                        // Null marks a failed upload, and filterNotNull drops it before the count
                        // check.
                        if (res is Response.Success) attachment else null
                    }
                }.awaitAll().filterNotNull()
            }
            // For example, 3 attachments with 1 failed upload leave 2 results, and 2 != 3 gives
            // AttachmentUploadError. The attachments that did upload are not removed or retried.
            // An empty input list gives Success(emptyList()).
            if(result.size != listAttachments.size) {
                Response.Error(Failure.AttachmentUploadError)
            } else {
                Response.Success(result)
            }

        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Confirms the message idMessage in chat idChat and returns the confirmation with its replies.
     * Its error handling differs from most methods: failures are also recorded to Crashlytics, and
     * exceptions are returned as they are instead of going through ResponseFactory.
     */
    suspend fun updateConfirmMessage(
        idChat: Long,
        idMessage: Long
    ): Response<ConfirmationWithRepliesResponse> {
        return try {

            val token = userServices.fetchOrUpdateAuthToken()
            if (token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }
            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
            val apiResult = draletoCoachApi.updateConfirmMessage(
                auth = auth,
                idChat = idChat,
                idMessage = idMessage
            )
            if (apiResult.isSuccessful) {
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)
                Response.Success(body)
            } else {
                // This first built error only feeds the Crashlytics custom key. The returned error
                // is built again below.
                val error = buildErrorFromResponse(apiResult, isDraletoCoachError = false)
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("coachInternalError", error.toString())
                // A generic DraletoCoachInternalError is recorded here, not the built error, so a
                // 429 is also reported as an internal error; its details are only in the custom
                // key.
                FirebaseCrashlytics.getInstance()
                    .recordException(Failure.DraletoCoachInternalError)
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }

        } catch (e: Exception) {
            // The caught exception is printed, recorded and wrapped directly in Response.Error.
            // ResponseFactory.fromException is not used here.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance()
                .recordException(e)
            Response.Error(e)
        }

    }

    /**
     * Sends only pathMessage.value, wrapped in PathMessageRequest, to patch idMessage in idChat.
     * The response is the resulting list of reply messages, as in sendMessage.
     */
    suspend fun patchMessage(
        idChat: Long,
        idMessage: Long,
        pathMessage: MessagePatch
    ): Response<List<Message>> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if (token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
            val apiResult = draletoCoachApi.patchMessageAndGetReply(
                auth = auth,
                idChat = idChat,
                idMessage = idMessage,
                pathMessageRequest = PathMessageRequest(pathMessage.value)
            )
            if (apiResult.isSuccessful) {
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)
                Response.Success(body)
            } else {
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }

        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Posts createObriLor to the createDayInsights endpoint and returns a
     * CreateChatAndReplyResponse. Like updateConfirmMessage, it records failures to Crashlytics
     * and returns exceptions unwrapped.
     */
    suspend fun createObriLor(createObriLor: CreateObriLor): Response<CreateChatAndReplyResponse> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if (token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            // The request is logged as JSON in full before it is sent.
            Log.d("createObriLor", Gson().toJson(createObriLor))

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"
            val apiResult = draletoCoachApi.createDayInsights(
                auth = auth,
                dayInsights = createObriLor
            )
            if (apiResult.isSuccessful) {
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)
                Response.Success(body)
            } else {
                // The Crashlytics custom key holds the built error's text, while the recorded
                // exception is always the generic DraletoCoachInternalError, even for a 429.
                val error = buildErrorFromResponse(apiResult, isDraletoCoachError = false)

                FirebaseCrashlytics.getInstance()
                    .setCustomKey("coachInternalError", error.toString())
                FirebaseCrashlytics.getInstance()
                    .recordException(Failure.DraletoCoachInternalError)
                // These error logs use the fetchObriLorSummary tag, so failures from this method
                // show up in logs under that name.
                Log.e("fetchObriLorSummary", "error $error")
                Log.e(
                    "fetchObriLorSummary",
                    "error ${buildErrorFromResponse(apiResult, isDraletoCoachError = false)}"
                )


                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance()
                .recordException(e)
            Response.Error(e)
        }

    }

    /**
     * Follows the same attachment-first flow as sendMessage, but no chat id is passed. The request
     * body goes to createChatAndReplyResponse, and the response type is CreateChatAndReplyResponse
     * rather than a message list.
     */
    suspend fun createChatAndReply(createChatAndReply: CreateChatAndReplyRequest): Response<CreateChatAndReplyResponse> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if (token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            var createChatAndReplyAux = createChatAndReply
            val json = Gson().toJson(createChatAndReply)
            Log.d("DRALETO_COACH_DEBUG", "Request:${json}")

            // An upload Error returns before the chat request is sent. If the upload succeeds, the
            // uploaded attachments replace the original ones in the request copy.
            if (createChatAndReply.attachments.isNotEmpty()) {

                val upload = uploadAttachments(createChatAndReplyAux.attachments)
                if (upload is Response.Success) {
                    createChatAndReplyAux = createChatAndReplyAux.copy(
                        attachments = upload.data
                    )
                } else if(upload is Response.Error) {
                    return Response.Error(upload.failure)
                }
            }

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.createChatAndReplyResponse(
                body = createChatAndReplyAux,
                auth = auth
            )

            if (apiResult.isSuccessful) {
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)

                Log.d("DRALETO_COACH_DEBUG", Gson().toJson(body))

                Response.Success(body)
            } else {
                // true here too, so a 429 on this call logs coachLimitReached.
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = true))
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Looks up the job id linked to idMessage and returns the body as it arrives.
     */
    suspend fun fetchJobId(idMessage: Long): Response<GetAttachmentJobIdResponse> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if (token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.fetchJobId(
                auth = auth,
                idMessage = idMessage
            )

            if (apiResult.isSuccessful) {
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)
                Response.Success(body)
            } else {
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Builds a day-summary request from the current user, dailyRecord and context, then returns
     * the server's summary. A response counts as usable only when it carries a non-null summary.
     */
    suspend fun fetchObriLorSummary(dailyRecord: DailyRecord): Response<ObriLorSummaryResponse> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if (token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }
            // The thrown UserSessionsError is caught by the catch at the bottom and returned as
            // Response.Error, so a missing user never escapes this method.
            val user = userRepository.getCurrentUser()
                ?: throw Failure.UserSessionsError("USER_NULL")

            val request = ObriLorSummaryRequest.fromDailyRecordToObriLorSummaryRequest(
                user = user,
                dailyRecord = dailyRecord,
                context = context
            )


            Log.d("fetchObriLorSummary", "request $request")

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.insightsDaySummary(
                auth = auth,
                dayInsightsSummaryRequest = request
            )

            if (apiResult.isSuccessful) {
                Log.d("fetchObriLorSummary", "successful ${apiResult.body()}")
                val body = apiResult.body()
                // The safe call also covers a null body. Both a null body and a null summary give
                // DraletoDayInsightsSummaryInternalError, even on a 2xx status.
                if (body?.summary == null) {
                    return Response.Error(Failure.DraletoDayInsightsSummaryInternalError)
                }
                Response.Success(body)
            } else {

                // The Crashlytics key is named fetchObriLorSummary and holds the built error's
                // text. The recorded exception is the generic summary error.
                val errorRate = buildErrorFromResponse(apiResult, isDraletoCoachError = false)
                Log.e("fetchObriLorSummary", "error $errorRate")
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("fetchObriLorSummary", errorRate.toString())
                FirebaseCrashlytics.getInstance()
                    .recordException(Failure.DraletoDayInsightsSummaryInternalError)

                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }
        } catch (e: Exception) {
            // The exception is logged and wrapped directly. It is neither recorded to Crashlytics
            // nor passed through ResponseFactory.
            Log.e("fetchObriLorSummary", "exception", e)
            Response.Error(e)
        }
    }

    /**
     * The parameter named auth is not used as a credential. It is sent as startDate, and the real
     * header is rebuilt from the stored token.
     */
    suspend fun fetchChatMessages(
        idChat: Long,
        auth: String
    ): Response<ChatMessageListResponse> {

        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if(token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val newAuth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.fetchAllMessageFromChat(
                chatId = idChat,
                auth = newAuth,
                startDate = auth
            )

            if (apiResult.isSuccessful) {
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)
                Response.Success(body)
            } else {
                // A 404 is mapped to DraletoCoachChatNotFound before the general error path, so it
                // never reaches buildErrorFromResponse.
                if(apiResult.code() == 404) {
                    Response.Error(Failure.DraletoCoachChatNotFound)
                } else {
                    Response.Error(
                        buildErrorFromResponse(
                            apiResult,
                            isDraletoCoachError = false
                        )
                    )
                }
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    // chat list
    suspend fun fetchChats(auth: String): Response<GetAllChatsListResponse> {
        // Lists chats. As in fetchChatMessages, the auth argument goes out as startDate, and the
        // Authorization header comes from the stored token.
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if(token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val newAuth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.fetchChats(
                auth = newAuth,
                startDate = auth
            )

            if (apiResult.isSuccessful) {
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)
                Response.Success(body)
            } else {
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Makes no network request and returns three fixed prompt strings from resources, in the
     * current user's databaseLanguage. The token refresh still runs first and can update
     * preferences.
     */
    suspend fun fetchCoachSuggestions(): Response<List<String>> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if(token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            // A null current user makes !! throw a NullPointerException. The catch below then
            // passes it to ResponseFactory.fromException.
            val user = userRepository.getCurrentUser()!!
            // applyLocaleContext gives a context for the user's language, so the prompts follow
            // that language rather than the device locale.
            val localizedContext = context.applyLocaleContext(user.databaseLanguage)

            val suggestions = listOf(
                localizedContext.getString(R.string.coach_prompt_1),
                localizedContext.getString(R.string.coach_prompt_2),
                localizedContext.getString(R.string.coach_prompt_3)
            )

            Response.Success(suggestions)

        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    // coach settings
    suspend fun fetchCoachSettings(): Response<CoachSettings> {

        // Fetches the coach settings with the stored token. A 2xx with an empty body is turned
        // into DraletoCoachInternalError.
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if(token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.fetchCoachSettings(
                authorization = auth
            )

            if (apiResult.isSuccessful) {
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)
                Response.Success(body)
            } else {
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }

    }


    /**
     * Changes a single setting as a key/value pair of strings and returns the full CoachSettings
     * from the response.
     */
    suspend fun updateCoachSettings(key: String, value: String): Response<CoachSettings> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if(token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"


            val apiResult = draletoCoachApi.updateCoachSettings(
                authorization = auth,
                body = UpdateCoachSettingsRequest(
                    key,
                    value
                )
            )

            if (apiResult.isSuccessful) {
                val body = apiResult.body()
                    ?: return Response.Error(Failure.DraletoCoachInternalError)
                Response.Success(body)
            } else {
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    // memory notes
    suspend fun fetchMemoryNotes(): Response<List<MemoryNoteDto>> {

        // Fetches the memory notes. A successful call never returns null: a missing body or notes
        // field becomes an empty list.
        return  try {

            val token = userServices.fetchOrUpdateAuthToken()
            if(token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.fetchMemoryNotes(
                auth = auth
            )

            if (apiResult.isSuccessful) {
                // orEmpty means a 2xx with no body looks exactly like a user with no notes.
                Response.Success(apiResult.body()?.notes.orEmpty())
            } else {
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }


    }

    /**
     * Creates a note from content. The result is the full note list from the response, not just
     * the new note, and a missing list becomes empty.
     */
    suspend fun createMemoryNote(content: String): Response<List<MemoryNoteDto>> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if(token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.createMemoryNote(
                auth = auth,
                body = CreateMemoryNoteRequest(
                    content = content
                )
            )

            if (apiResult.isSuccessful) {
                Response.Success(apiResult.body()?.notes.orEmpty())
            } else {
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * Replaces the content of note idMemoryNote with value and returns the full updated list, with
     * an empty list when the response has none.
     */
    suspend fun updateMemoryNote(idMemoryNote: Long, value: String): Response<List<MemoryNoteDto>> {


        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if(token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.updateMemoryNote(
                auth = auth,
                memoryNoteId = idMemoryNote,
                body = UpdateMemoryNoteRequest(
                    content = value
                )
            )

            if (apiResult.isSuccessful) {
                Response.Success(apiResult.body()?.notes.orEmpty())
            } else {
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }



    }

    /**
     * Deletes note idMemoryNote. Only the status is checked and any body is ignored, so callers
     * must fetch the notes again to see the new list.
     */
    suspend fun deleteMemoryNote(idMemoryNote: Long): Response<Unit> {
        return try {
            val token = userServices.fetchOrUpdateAuthToken()
            if(token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.deleteMemoryNote(
                auth= auth,
                memoryNoteId = idMemoryNote
            )

            if(apiResult.isSuccessful) {
                Response.Success(Unit)
            } else {
                Response.Error(buildErrorFromResponse(apiResult, isDraletoCoachError = false))
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }

    }

    /**
     * Returns nothing, so the caller cannot tell whether the delete succeeded. Errors and
     * exceptions are only printed.
     */
    suspend fun deleteChat(idChat: Long) {

        try {
            val token = userServices.fetchOrUpdateAuthToken()
            if(token != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(token)
            }

            val auth = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}"

            val apiResult = draletoCoachApi.deleteChatById(
                idChat = idChat,
                auth = auth
            )

            if(apiResult.isSuccessful) {
                // The success body is read as a map, and its "id" entry is printed. If the body or
                // entry is missing, the output says null.
                println("Chat Deleted  ${apiResult.body()?.get("id")}")
            } else {
                val errorString = apiResult.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
                println("Error Deleting $errorString")
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Uploads one [attachment]: its picture to its upload address with its content type. Gives the
     * attachment back when the upload succeeded and null when it failed, as [uploadAttachments]
     * counts each one; AttachmentsUploadLambda runs it for every attachment at once.
     */
    suspend fun uploadAttachment(attachment: CreateMessageAttachments): CreateMessageAttachments? {
        // This resolves to the three-argument overload by its parameter types. That overload
        // catches Exception itself, so this call only has to turn Success into the attachment and
        // anything else into null.
        val result = uploadAttachment(
            attachment.outputAttachments.url,
            attachment.uri,
            attachment.outputAttachments.typeAttachment
        )
        return if (result is Response.Success) attachment else null
    }
}
