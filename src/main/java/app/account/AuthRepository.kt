/*
 * Wraps Firebase Authentication, Cloud Functions and Firestore calls as suspend functions that
 * report outcomes as a Response value instead of throwing. Most methods await a Task inside
 * try/catch, returning Response.Success on completion and Response.Error with the caught
 * exception, sometimes after printing it or recording it in Crashlytics. They cover sign-in by
 * credential, OAuth provider, email and password, custom token and Google ID token, plus sign-up,
 * password reset, notification-token removal and account deletion. The class keeps no mutable
 * state beyond the injected Firebase clients.
 */
package app.account

import android.app.Activity
import android.util.Log
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.resume

class AuthRepository(
    mFirestoreInstance: FirebaseFirestore,
    mFirebaseAuth : FirebaseAuth,
    mFirebaseFunction : FirebaseFunctions,
) {
    val firestore = mFirestoreInstance
    val auth = mFirebaseAuth
    val functions = mFirebaseFunction
    /**
     * User documents in this collection are keyed by email address, as removeNotificationToken
     * shows.
     */
    val usersCollection = mFirestoreInstance.collection("Usuarios")

    suspend fun signInWithCredential2(credential: AuthCredential): Response<AuthResult> {
        return try {
            // await throws when the Task fails, so every failure lands in the catch below rather
            // than reaching the caller.
            val userSignIn = auth.signInWithCredential(credential).await()
            Response.Success(userSignIn)
        } catch (e: Exception) {
            println(e)
            e.printStackTrace()
            Response.Error(e)
        }
    }

    suspend fun signInWithProvider(activity: Activity, builderProvider: OAuthProvider.Builder): Response<AuthResult> {
        return try {
            val provider = builderProvider.build()

            // Suspends until the provider's sign-in flow, launched from the given activity,
            // finishes; a user cancelling it surfaces as Response.Error.
            val userSignIn = auth.startActivityForSignInWithProvider(activity, provider).await()

            Response.Success(userSignIn)

        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun signInWithEmail(email: String, password: String): Response<AuthResult> {
        return try {
            val result = auth
                .signInWithEmailAndPassword(email, password)
                .await()
            Response.Success(result)
        } catch (e: Exception) {
            println(e)
            // Failed email sign-ins are reported to Crashlytics, whereas signUpWithEmail returns
            // the error without recording it.
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    suspend fun fetchCustomToken(data: Map<String, Any>): Response<String?> {
        return try {
            val callable = functions.getHttpsCallable("createCustomToken")
            val result = callable.call(data).await()
            Log.d("PASSTRHOUGH_FETCH_CUSTOM_TOKEN", "${result.data}")
            // The safe cast turns a non-string or missing payload into null, so the caller can get
            // Response.Success(null) and must check the token.
            val token = result.data as? String
            Response.Success(token)
        } catch (e: Exception) {
            println(e)
            Response.Error(e)
        }
    }
    suspend fun signInWithCustomToken2(token: String): Response<AuthResult> {
        return try {
            val signTokenResult = auth.signInWithCustomToken(token).await()
            Response.Success(signTokenResult)
        } catch (e: Exception) {
            println(e)
            Response.Error(e)
        }
    }
    suspend fun signInWithGoogleToken(googleToken: String) : Response<AuthResult>{
        return try {
            // Passing null as the access token builds the credential from the ID token alone.
            val credential = GoogleAuthProvider.getCredential(googleToken, null)
            val data = auth.signInWithCredential(credential).await()
            Response.Success(data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    suspend fun signUpWithEmail(email: String, password: String): Response<AuthResult> {
        return try {
            val result = auth.createUserWithEmailAndPassword(email, password).await()
            Response.Success(result)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun sendPasswordResetEmail2(email: String): Response<Boolean> {
        return try {
            auth.sendPasswordResetEmail(email).await()
            // The awaited Task carries no value, so success is reported as true and a failure
            // never yields false.
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

     // Updates the token array both on the user document and on the user's own team member document.
     suspend fun removeNotificationToken(email: String, notificationToken: String?): Response<Boolean> {
         return try {
             // The user document is updated first; if this throws, the team document is left
             // untouched, and if the team update below fails, this removal is not rolled back.
             usersCollection
                 .document(email)
                 .update("notificationTokens", FieldValue.arrayRemove(notificationToken))
                 .await()
             // Targets Teams/{email}/Miembros/{email}, the member entry whose team document and
             // member document share the user's email.
             firestore            .collection("Teams")
                 .document(email)
                 .collection("Miembros")
                 .document(email)
                 .update("notificationTokens", FieldValue.arrayRemove(notificationToken))
                 .await()
             Response.Success(true)
         }catch (e:Exception){
             Response.Error(e)
         }
    }

    /**
     * Bridges the listener-based Task to a coroutine: continueWith reads task.result, which
     * rethrows the call's failure so the chained Task also fails, and the returned data is
     * discarded.
     */
    suspend fun deleteAccount(user: UserModel, token: String): Response<Boolean> = suspendCancellableCoroutine { continuation ->
        functions
            .getHttpsCallable("deleteMyUserAuth")
            .call()
            .continueWith { task -> task.result?.data }
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    continuation.resume(Response.Success(true))
                } else {
                    // A generic exception stands in only when the failed Task carries none.
                    continuation.resume(Response.Error(task.exception ?: Exception("deleteMyUserAuth failed")))
                }
            }
    }
}
