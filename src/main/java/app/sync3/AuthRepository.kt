/*
 * Coordinates sign-in, account maintenance and sign-out on top of Firebase Authentication, with
 * Apple, Facebook, email/password and custom-token flows. Most public methods are suspend
 * functions that hand the Firebase call to accountRepository or to the current FirebaseUser, await
 * the task, and fold the outcome into a Response. Thrown Failure values and other exceptions
 * become Response.Error rather than escaping. The Apple flow depends on the companion's nonce and
 * hash helpers, and the Facebook callback flow bridges Graph and Firebase listeners into a
 * coroutine through a continuation. deleteUser runs logout2, which clears device registration,
 * profile data, third-party sessions, preferences, caches and scheduled work in one pass.
 */
package app.sync3

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkManager
import app.notifications4.parseDate
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.firestore.FieldValue
import com.google.firebase.messaging.FirebaseMessaging
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.AudienceServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserProviderResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.qonversion.android.sdk.Qonversion
import com.tiktok.TikTokBusinessSdk
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.tasks.await
import app.dailyrecord3.BackupCache
import app.dailyrecord3.WeightDaoImpl
import app.mediacodec.PreferencesHolder
import app.notifications4.DateUtils
import app.meal2.SessionStore
import app.onboarding.weight.AccountRepository
import app.data.plan.PlanDataRepository
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import app.format.SupportHelper

/**
 * Holds the stores, services and SDK clients that sign-in and teardown touch. Apart from these
 * constructor values and firebaseAuth it keeps no state, so each call reads the current user and
 * session fresh from FirebaseAuth, localStore or userServices.
 */
class AuthRepository(
    val localStore: SessionStore,
    val accountRepository: app.account.AuthRepository,
    val appConfig: PreferencesHolder,
    audienceServices: AudienceServices,
    val cacheManager: WeightDaoImpl,
    val backupCache: BackupCache,
    val userServices: UserServices,
    val draletoUtilsRefactor: SupportHelper,
    val googleSignInOptions: GoogleSignInOptions,
    val sharedPreferencesDraleto: AppPreferences,
    val sharedPreferencesBackup: SecurePreferences,
    val dataSync: PriveRiaRepository,
    val profileRepository: SocialRepository,
    val socialRepository: MelbeTroRepository,
    val planCacheManager: PlanDataRepository,
    val cloudFunctionApi: CloudFunctionApi,
    val notificationManager: AccountRepository,
    val firestoreRealtimeListenerRegistry: FirestoreListenerRegistry,
    val context: Context
) {
    /**
     * This is the default-app FirebaseAuth singleton, the same instance the other methods reach
     * through FirebaseAuth.getInstance(). signOut and the Facebook listener flow use it directly.
     */
    val firebaseAuth = FirebaseAuth.getInstance()
    companion object {
        // Hashes the UTF-8 bytes with SHA-256 and writes each of the 32 digest bytes as two
        // lowercase hex digits, giving 64 characters. The format treats negative bytes as
        // unsigned, so byte -1 becomes "ff".
        fun sha256Hex(input: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(input.toByteArray(Charsets.UTF_8))
            return hashBytes.joinToString("") { "%02x".format(it) }
        }
        // Builds a 32-character nonce from secure random bytes. It decodes them as US-ASCII and
        // drops every byte the charset cannot map, so only values 0 to 127 survive, control
        // characters included.
        fun generateNonce(): String {
            val random = SecureRandom()
            val charset = StandardCharsets.US_ASCII
            val decoder = charset.newDecoder().apply {
                onUnmappableCharacter(CodingErrorAction.IGNORE)
                onMalformedInput(CodingErrorAction.IGNORE)
            }

            val nonce = ByteArray(32)
            val outputBuffer = CharBuffer.allocate(32)

            // About half of each 32-byte batch falls in the ASCII range, so one round yields
            // roughly 16 characters. The loop draws new batches until the buffer holds 32, and
            // decode stops writing once the buffer is full.
            while (outputBuffer.hasRemaining()) {
                random.nextBytes(nonce)
                // Each decode call marks its input as not ended, so reset clears any state carried
                // over from the previous batch.
                decoder.reset()
                decoder.decode(
                    ByteBuffer.wrap(nonce),
                    outputBuffer,
                    false
                ) // no need to flush for unmappableCharacterAction and malformedInputAction being ignored.
            }

            // flip sets the limit to the written position and rewinds to the start, so toString
            // returns exactly the 32 decoded characters.
            val randomNonce = outputBuffer.flip() // random nonce every time
            return randomNonce.toString()
        }
    }

    /**
     * First checks whether a sign-in is already pending on FirebaseAuth, such as one started
     * before the activity was recreated. If so, it returns that result at once, with the
     * credential's string form in the first slot. Otherwise it runs the apple.com provider flow
     * and then signs into Firebase with the credential that flow yields.
     */
    suspend fun signInWithApple(activity: FragmentActivity): Response<Pair<String, FirebaseUser?>> {
        return try {
            val pendingResponse = firebaseAuth.pendingAuthResult
            val authResponse = pendingResponse?.await()

            // The event is logged on both the pending-result path and the fresh provider path.
            FirebaseAnalytics.getInstance(context).logEvent("SignAppletoken", Bundle())

            if (authResponse != null) {
                val token = authResponse.credential
                return Response.Success(Pair(token.toString(), authResponse.user))
            }

            // raw nonce
            val nonceValue = generateNonce()

            // SHA-256 hash of the nonce
            val shaNonce = sha256Hex(nonceValue)

            // Only the SHA-256 hash of the nonce goes into the provider's custom parameters. The
            // raw value is not passed on by this method.
            val provider = OAuthProvider.newBuilder("apple.com")
            provider.addCustomParameter("locale", "es")
            provider.addCustomParameter("nonce", shaNonce)
            val response = accountRepository.signInWithProvider(activity, provider)
            when(response) {
                is Response.Success -> {
                    val authResponse = response.data
                    println("startActivityForSignInWithProvider succesfull login apple")

                    // A provider result without a credential cannot be exchanged for a Firebase
                    // session. It becomes an AuthentifationError, which the Failure catch returns
                    // unchanged.
                    val credential = authResponse.credential
                        ?: throw Failure.AuthentifationError("Erro de autentificacion")
                    val firebaseAuthResponse = accountRepository.signInWithCredential2(credential)
                    when(firebaseAuthResponse) {
                        is Response.Success -> {
                            val user = firebaseAuthResponse.data.user
                            // A null user yields an empty identifier paired with null, not an
                            // error.
                            return Response.Success(
                                Pair(user?.uid ?: "", firebaseAuthResponse.data.user)
                            )
                        }
                        is Response.Error -> throw firebaseAuthResponse.failure
                    }
                }
                is Response.Error -> {
                    throw response.failure
                }
            }
        } catch (e: Failure) {
            Response.Error(e)
        } catch (e: Exception) {
            // Non-Failure exceptions are wrapped as AuthentifationError, so callers only see
            // Failure values. The detail is the exception message, or the text "null" when there
            // is none.
            Response.Error(
                Failure.AuthentifationError(e.message.toString())
            )
        }
    }

    /**
     * Suspends until the Firebase sign-in started from the Graph callback resumes the continuation
     * with the uid or an error. The Graph "me" request's profile and error are ignored. The
     * request only sets when the Firebase sign-in begins, which is once it completes, whatever its
     * outcome.
     */
    suspend fun signInWithFacebook(
        accessToken: AccessToken,
    ): Response<String> {
        return suspendCoroutine { continuation ->
            try {
                val firebaseCredential = FacebookAuthProvider.getCredential(
                    accessToken.token
                )

                val request = GraphRequest.newMeRequest(
                    accessToken
                ) { _, _ ->
                    signInWithCredential(
                        firebaseCredential,
                        continuation,
                    )
                }

                val parameters = Bundle().apply {
                    putString("fields", "email,name,first_name")
                }
                request.parameters = parameters
                request.executeAsync()

            } catch (e: Exception) {
                println(e.message.toString())
                e.printStackTrace()
                continuation.resume(
                    Response.Error(
                        Failure.AuthentifationError(
                            e.message ?: ""
                        )
                    )
                )
            }
        }
    }

    /**
     * Signs into Firebase with a credential built from the token argument. Before that, a Graph
     * "me" request copies the Facebook email and first name into data. executeAndWait blocks the
     * calling thread until the response arrives, so data is filled before the Firebase sign-in
     * starts.
     */
    suspend fun loginWithFacebookToken(
        accessToken: AccessToken,
        token: String,
        data: OnBoardingUserLastData
    ): Response<String> {
        return try {

            var uid = ""

            val firebaseCredential = FacebookAuthProvider.getCredential(
                token
            )

            val request = GraphRequest.newMeRequest(
                accessToken
            ) { profile, _ ->
                // Fill the onboarding data with the Facebook profile
                if (profile != null) {
                    data.email = profile.optString("email")
                    data.name = profile.optString("first_name")
                }
            }

            val parameters = Bundle().apply {
                putString("fields", "email,name,first_name")
            }
            request.parameters = parameters
            request.executeAndWait()

            val response = accountRepository.signInWithCredential2(firebaseCredential)

            when (response) {
                is Response.Success -> {
                    // uid stays empty when Firebase returns no user, and that empty string is
                    // still reported as Success.
                    uid = response.data.user?.uid ?: ""
                    return Response.Success(
                        uid
                    )
                }

                is Response.Error -> {
                    return Response.Error(response.failure)
                }
            }
        } catch (e: Exception) {
            println(e.message.toString())
            Response.Error(
                Failure.AuthentifationError(
                    e.message ?: ""
                )
            )
        }
    }

    /**
     * Completion side of signInWithFacebook: exactly one of the two task listeners resumes the
     * continuation. It resumes with Success carrying a non-empty uid, or with an
     * AuthentifationError. A result without a uid counts as a failure with an empty message.
     */
    private fun signInWithCredential(
        credential: AuthCredential,
        continuation: Continuation<Response<String>>,
    ) {
        firebaseAuth
            .signInWithCredential(credential)
            .addOnSuccessListener {
                println("Se logueo correctamente con Facebook")
                val uid = it.user?.uid

                if (uid.isNullOrEmpty()) {
                    continuation.resume(
                        Response.Error(
                            Failure.AuthentifationError(
                                ""
                            )
                        )
                    )
                } else {
                    continuation.resume(Response.Success(data = uid))
                }
            }
            .addOnFailureListener { exception ->
                continuation.resume(
                    Response.Error(
                        Failure.AuthentifationError(
                            exception.message ?: ""
                        )
                    )
                )
            }
    }

    /**
     * Delegates to accountRepository.signInWithGoogleToken with the given token and returns the
     * Firebase user, which may be null. Every error is recorded to Crashlytics. Non-Failure
     * exceptions are replaced with a generic FeatureFailure, so their message is dropped.
     */
    suspend fun signInWithEmailPassword(token: String): Response<FirebaseUser?> {
        return try {
            val firebaseAuthResponse = accountRepository.signInWithGoogleToken(token)
            when(firebaseAuthResponse) {
                is Response.Success -> {
                    val user = firebaseAuthResponse.data.user
                    println("Se logueo correctamente con email y password")
                    return Response.Success(user)
                }
                is Response.Error -> throw firebaseAuthResponse.failure
            }
        } catch (e: Failure) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(Failure.FeatureFailure())
        }
    }

    /**
     * verifyBeforeUpdateEmail sends a verification message to the new address, and Firebase
     * switches the email only once it is confirmed. Success(true) therefore means the message was
     * sent, not that the email changed. Success(false) marks the no-signed-in-user case, kept
     * apart from Error, which carries the task's exception.
     */
    suspend fun changeUserEmail(email: String): Response<Boolean> {
        return try {
            val authenticatedUser = FirebaseAuth.getInstance().currentUser // currentUser
                ?: return Response.Success(false) // no user logged in

            authenticatedUser.verifyBeforeUpdateEmail(email).await()
            Log.d("changeUserEmail1", "success")
            Response.Success(true)
        } catch (e: Exception) {
            Log.e("changeUserEmail1", "fail", e)
            Response.Error(e)
        }
    }

    /**
     * Same convention as changeUserEmail: false when nobody is signed in, true once the credential
     * re-verifies the current user, Error otherwise. Firebase requires a recent sign-in for
     * sensitive changes such as email or password updates.
     */
    suspend fun reauthenticate2(authCredential: AuthCredential): Response<Boolean> {
        return try {
            val authenticatedUser = FirebaseAuth.getInstance().currentUser // currentUser
                ?: return Response.Success(false)

            authenticatedUser.reauthenticate(authCredential).await()
            Log.d("changeUserEmail2", "success")
            Response.Success(true)
        } catch (e: Exception) {
            Log.e("changeUserEmail2", "fail", e)
            Response.Error(e)
        }
    }

    /**
     * Adds the credential's provider to the current account, reading the user through userServices
     * instead of FirebaseAuth.getInstance(). Firebase rejects the link, and Error is returned,
     * when the credential already belongs to another account or the provider is already linked.
     */
    suspend fun linkCredential(authCredential: AuthCredential): Response<Boolean> {
        return try {
            val authenticatedUser = userServices.fetchCurrentFirebaseAuth().currentUser // currentUser
                ?: return Response.Success(false)

            authenticatedUser.linkWithCredential(authCredential).await()
            Log.d("changeUserEmail", "LinkCredential success")
            Response.Success(true)
        } catch (e: Exception) {
            Log.e("changeUserEmail", "LinkCredential fail", e)
            Response.Error(e)
        }
    }

    /**
     * Removes the provider with the given ID, such as "google.com", from the current account,
     * using the same false/true/Error convention. The log tags and messages are shared with
     * linkCredential.
     */
    suspend fun unlinkProvider(provider: String): Response<Boolean> {
        return try {
            val authenticatedUser = userServices.fetchCurrentFirebaseAuth().currentUser // currentUser
                ?: return Response.Success(false)

            authenticatedUser.unlink(provider).await()
            Log.d("changeUserEmail", "LinkCredential success")
            Response.Success(true)
        } catch (e: Exception) {
            Log.e("changeUserEmail", "LinkCredential fail", e)
            Response.Error(e)
        }
    }

    /**
     * Refreshes the current user from the server, then reads currentUser again so the returned
     * object reflects the reloaded profile. Unlike the neighbouring methods, a missing user is an
     * Error here rather than Success(false).
     */
    suspend fun reloadUser(): Response<FirebaseUser?> {
        return try {
            val authenticatedUser = FirebaseAuth.getInstance().currentUser
                ?: return Response.Error(Failure.ErrorWithMessage("no hay usuario"))
            authenticatedUser.reload().await()
            val user = FirebaseAuth.getInstance().currentUser!!
            Response.Success(user)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Builds an email/password credential and re-verifies the current user with it. It returns
     * Success(false) when no one is signed in, and Error when the password is rejected or the task
     * fails.
     */
    suspend fun reauthenticateWithEmail(email: String, password: String): Response<Boolean> {
        return try {
            val authenticatedUser = FirebaseAuth.getInstance().currentUser // currentUser
                ?: return Response.Success(false)
            val credential = EmailAuthProvider.getCredential(email, password)

            authenticatedUser.reauthenticate(credential).await()
            authenticatedUser.reauthenticateAndRetrieveData(credential)
            Log.d("changeUserEmail2", "success")
            Response.Success(true)
        } catch (e: Exception) {
            Log.e("changeUserEmail2", "fail", e)
            Response.Error(e)
        }
    }

    /**
     * Firebase refuses a password update when the last sign-in is too old and reports it as Error
     * here. Reauthenticating first through reauthenticateWithEmail or reauthenticate2 avoids that.
     */
    suspend fun changeUserPassword(password: String): Response<Boolean> {
        return try {
            val authenticatedUser = FirebaseAuth.getInstance().currentUser // currentUser
                ?: return Response.Success(false)

            authenticatedUser.updatePassword(password).await()
            Response.Success(true)
        } catch (e: Exception) {
            Log.e("changeUserPassword", "fail", e)
            Response.Error(e)
        }
    }

    /**
     * Creates an account through accountRepository.signUpWithEmail and returns its uid, or "" when
     * Firebase gives no user. Failure values come back with the "failure" text attached. Other
     * exceptions become FirebaseError carrying their message.
     */
    suspend fun signInWithEmailUid(email: String, password: String): Response<String> {
        return try {
            val firebaseAuthResponse = accountRepository.signUpWithEmail(email, password)
            when(firebaseAuthResponse) {
                is Response.Success -> {
                    val user = firebaseAuthResponse.data.user
                    return Response.Success(user?.uid ?: "")
                }
                is Response.Error -> throw firebaseAuthResponse.failure
            }
        } catch (e: Failure) {
            return Response.Error(e, "failure")
        } catch (e: Exception) {
            println(e.message.toString())
            e.printStackTrace()
            return Response.Error(
                Failure.FirebaseError(e.message.toString())
            )

        }
    }

    /**
     * Signs in with a custom token. Unlike the Apple and email-uid paths, a success without a user
     * is turned into an AuthentifationError, so Success always carries a non-null user.
     */
    suspend fun signInWithToken(token: String): Response<FirebaseUser?> {
        return try {
            val firebaseAuthResponse = accountRepository.signInWithCustomToken2(token)
            when(firebaseAuthResponse) {
                is Response.Success -> {
                    val user = firebaseAuthResponse.data.user
                    if (user != null) {
                        println("Se logueo correctamente con token")
                        return Response.Success(user)
                    } else {
                        return Response.Error(
                            Failure.AuthentifationError()
                        )
                    }
                }
                is Response.Error -> throw firebaseAuthResponse.failure
            }
        } catch (e: Failure) {
            println(e.message.toString())
            return Response.Error(e)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    /**
     * Returns Success only with a non-null user. On failure the registered providers decide the
     * result. ["google.com"] gives AuthentificationErrorProvider("google.com"). ["password"], or
     * ["google.com","password"] with two entries, rethrows the original failure. An empty list
     * passes the check too: its first provider defaults to "" and size 0 is at most 1, so the
     * error carries an empty provider.
     */
    suspend fun signInWithEmailProviders(
        email: String,
        password: String
    ): Response<FirebaseUser?> {
        return try {
            val firebaseAuthResponse = accountRepository.signInWithEmail(email, password)
            when(firebaseAuthResponse) {
                is Response.Success -> {
                    val user = firebaseAuthResponse.data.user
                    if (user != null) {
                        println("Se logueo correctamente con email y password")
                        return Response.Success(user)
                    } else {
                        return Response.Error(
                            Failure.AuthentifationError()
                        )
                    }
                }
                is Response.Error -> {
                    // When sign-in fails, the email's existing providers decide the error: a
                    // single non-password provider means the account belongs to a social login,
                    // reported via AuthentificationErrorProvider.
                    val audienceResponse = audienceProviders(email)
                    // A null response, from an unsuccessful HTTP call, skips the provider check
                    // and keeps the original sign-in failure. An exception from the lookup itself
                    // lands in the Exception catch instead.
                    if (audienceResponse != null) {
                        val provider = audienceResponse.providers.firstOrNull() ?: ""
                        if ((provider != "password" && audienceResponse.providers.size <= 1)) {
                            return Response.Error(
                                Failure.AuthentificationErrorProvider(audienceResponse.providers.firstOrNull() ?: "")
                            )
                        }
                    }

                    throw firebaseAuthResponse.failure
                }
            }
        } catch (e: Failure) {
            // The provider-specific error is returned directly, so it never reaches these catches
            // or Crashlytics. Every other failure is recorded.
            FirebaseCrashlytics.getInstance().recordException(e)
            println(e.message.toString())
            return Response.Error(e)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }

    // Providers registered for the email, or null when the request was not successful
    private suspend fun audienceProviders(email: String): UserProviderResponse? {
        // Exceptions from the HTTP call are not caught here and reach the caller.
        val response = cloudFunctionApi.findUserProvidersByEmail(email)
        return if (response.isSuccessful) response.body() else null
    }

    /**
     * Checks that the change window for timeStamp is still open and, if so, requests a custom
     * token for idUser from accountRepository.fetchCustomToken. The expiry is the date
     * DateUtils.getExpirationDate derives from the parsed timestamp. A timestamp that parseDate
     * cannot read yields Success(null) without any backend call.
     */
    suspend fun checkEmailChangeWindow(idUser: String, timeStamp: String): Response<String?> {
        return try {
            val date = timeStamp.parseDate()
            val finalDate = date?.let { DateUtils.getExpirationDate(it) }

            Log.d("PASSTRHOUGH-DATE", finalDate.toString())

            val currentDate = Date()

            Log.d("PASSTRHOUGH-DATE", currentDate.toString())

            if (finalDate == null) {
                return Response.Success(null)
            }
            // Comparison is in epoch milliseconds. A current time equal to the expiry still counts
            // as inside the window; only a strictly later time returns ERROR_TIME.
            if (currentDate.time > finalDate.time) {
                return Response.Error(
                    Failure.ErrorWithMessage("ERROR_TIME")
                )
            }
            val data = hashMapOf(
                "uid" to idUser
            )

            return when (val response = accountRepository.fetchCustomToken(data)) {
                is Response.Success -> {
                    val token = response.data
                    Response.Success(
                        token
                    )
                }
                is Response.Error -> {
                    throw response.failure
                }
            }
        } catch (e: Failure) {
            println(e.message.toString())
            return Response.Error(e)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    /** Ends the Firebase session (a sign-in whose profile is missing). */
    fun signOut() = firebaseAuth.signOut()

    /**
     * Starts deletion of the signed-in Firebase user without awaiting the task, so the deletion's
     * result is not observed here. The catch covers only exceptions thrown synchronously.
     */
    fun deleteGoogleAuth() {
        try {
            println("===== DELETE GOOGLE AUTHHHH ===")
            val user = accountRepository.auth.currentUser
            user?.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delegates to accountRepository.sendPasswordResetEmail2 for the address and reduces its
     * result to Success(true) or the delegate's failure.
     */
    suspend fun resendVerificationEmail(email: String): Response<Boolean> {
        return try {
            when (val response = accountRepository.sendPasswordResetEmail2(email)) {
                is Response.Success -> Response.Success(true)
                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Order: Facebook cleanup when a Facebook token exists, account deletion for the stored user
     * and userId, logout2(true) to clear every device id, secure preference reset, then Firebase
     * user deletion. logout2 reports errors through its return value instead of throwing, so its
     * outcome does not stop the later steps. Any thrown exception collapses into one generic
     * FirebaseError.
     */
    suspend fun deleteUser(userId: String): Response<Boolean> {
        try {
            val user = localStore.getUser()
            if (AccessToken.getCurrentAccessToken() != null) {
                // The permissions DELETE is queued asynchronously with an empty callback and is
                // not awaited before the Facebook logout.
                GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/me/permissions/",
                    null,
                    HttpMethod.DELETE,
                    { }).executeAsync()

                // Log out of Facebook
                LoginManager.getInstance().logOut()
            }
            accountRepository.deleteAccount(user!!, userId)
            logout2(true)
            preferencesReset()
            val authenticatedUser =
                FirebaseAuth.getInstance().currentUser
            authenticatedUser?.delete()
            return Response.Success(true)
        } catch (e: Exception) {
            return Response.Error(
                Failure.FirebaseError(
                    "Error al borrar usuario"
                )
            )
        }
    }

    /**
     * Only deleteUser calls this, after logout2, so the secure preferences are emptied on account
     * deletion but not on a plain logout.
     */
    private fun preferencesReset() {
        sharedPreferencesBackup.clearAll("")
        sharedPreferencesBackup.clearSecond("")
    }

    /**
     * Tears down the signed-in state in a fixed order: remote device and token cleanup, local
     * preferences, the social profile, realtime listeners, third-party sessions, the stored
     * session, then caches and scheduled work. The user is read first because clearSession later
     * removes it. If a step outside the two inner try blocks throws, the remaining steps are
     * skipped and the exception is recorded and returned as Error.
     */
    suspend fun logout2(checkNotActiveUsers: Boolean): Response<Boolean> {
        return try {
            val user = localStore.getUser()
            FirebaseAnalytics.getInstance(context).logEvent("logout_test", Bundle())
            // Token removal has its own try, so a failure there is recorded but does not stop the
            // logout. The token passed is the last entry of the user's firebaseToken list, or "".
            try {
                accountRepository.removeNotificationToken(localStore.getUserId(), user?.firebaseToken?.lastOrNull() ?: "")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // With false, only this device's id is removed from devicesIds through arrayRemove.
            // With true, the list is overwritten with an empty one, detaching every device from
            // the account.
            if (!checkNotActiveUsers) {
                userServices.updateFieldUserInFirebase(
                    user!!.id,
                    "devicesIds",
                    FieldValue.arrayRemove(draletoUtilsRefactor.getDeviceId(context))
                )
            } else {
                val data = hashMapOf<String, Any>(
                    "devicesIds" to arrayListOf<String>()
                )
                userServices.updateUserInFirebaseWithAnyData(user!!.id, data)
            }
            dataSync.clearPriveRia()

            val editor = sharedPreferencesDraleto.prefs.edit()
            editor.putLong("fetchDumbKeywordsTime", -1L).apply()
            editor.apply()
            sharedPreferencesDraleto.setLoggedUserId("")
            sharedPreferencesDraleto.setLoggedUserModel(null)
            sharedPreferencesDraleto.prefs.edit().putBoolean("USER_CREATE_FOOD_WITH_BARCODE", false).apply()
            sharedPreferencesDraleto.setSyncCompleted(false)
            sharedPreferencesDraleto.setLastSyncDate(null)
            sharedPreferencesDraleto.setReferralCode("")

            val userId = user?.id
            if (!userId.isNullOrBlank()) {
                // The profile is deleted by the id of the fetched profile, not by the user id used
                // for the lookup.
                when (val response = profileRepository.getProfile(userId)) {
                    is Response.Success -> {
                        profileRepository.deleteProfile(response.data.id)
                    }

                    is Response.Error -> {
                        val failure = response.failure
                        // A missing profile is expected and not reported
                        if (failure !is SocialFailure.ProfileNotFound &&
                            !(failure is SocialFailure.CommonHttpFailure && failure.statusCode == 404)
                        ) {
                            FirebaseCrashlytics.getInstance().recordException(response.failure)
                        }
                    }
                }
            }
            socialRepository.clearSocial()

            // Listeners are removed before the FirebaseAuth sign-out, while the session they were
            // registered under still exists.
            firestoreRealtimeListenerRegistry.deleteAllListeners()
            val filterPreferences = appConfig.preferences
            FirebaseAuth.getInstance().signOut()
            Qonversion.shared.logout()
            GoogleSignIn.getClient(context, googleSignInOptions).signOut()
            TikTokBusinessSdk.logout()
            localStore.clearSession()
            // Deletes this installation's FCM token; a new one is issued the next time a token is
            // requested.
            FirebaseMessaging.getInstance().deleteToken()
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut()
            }
            sharedPreferencesDraleto.prefs.edit().putInt("HAS_COMPLETED_7_DAYS_PLANNED", -1).apply()
            sharedPreferencesDraleto.prefs.edit().putInt("HAS_SEEN_SHOPPING_LIST", -1).apply()
            sharedPreferencesDraleto.setOnboardingShown(false)
            notificationManager.deleteAllRepetitivePreferences()
            // Cancels every WorkManager job of the app, not only work tied to this user.
            WorkManager.getInstance(context).cancelAllWork()
            // Clearing both the cached value and the loaded flag leaves nothing of this account's
            // plan marked as loaded in memory.
            planCacheManager.cache.value = null
            planCacheManager.isLoaded = false
            // Cache and filter cleanup has its own try, so a failure here is recorded but logout2
            // still returns Success(true).
            try {
                filterPreferences.prefs?.edit()?.remove("FilterObjectiveWR")?.apply()
                cacheManager.deleteAll()
                backupCache.deleteAll()
                filterPreferences.prefs.edit().putBoolean("userHasInterestSelected", false).apply()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                println(e)
            }
            Response.Success(true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
}
