package app.sync3

import android.content.Context
import android.util.Log
import app.meal2.SessionStore
import com.google.firebase.firestore.DocumentSnapshot
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import javax.inject.Inject

/**
 * The signed-in user as the use cases see it: the local copy kept in [sessionStore] (Room) and
 * the remote document that [userServices] reads and writes in Firestore. Local reads never touch
 * the network; "fetch" reads go to Firestore.
 */
class UserRepository2 @Inject constructor(
    val sessionStore: SessionStore,
    val userServices: UserServices,
    val context: Context,
) {

    /** The local user, or null before sign-up has stored one. */
    suspend fun getCurrentUser(): User? = sessionStore.loadUser()

    /** The user as Firestore holds it now, or null when it cannot be read. */
    suspend fun fetchCurrentUser(): User? {
        val userId = getCurrentUser()?.userID ?: return null
        return when (val response = fetchUserDocument(userId)) {
            is Response.Success -> if (response.data.exists()) User.fetchUserDocumentSnapshot(response.data, context) else null
            is Response.Error -> null
        }
    }

    /**
     * Stores [user] as the local user. [source] names the use case that changed it and goes to
     * the log only.
     */
    suspend fun updateUser(user: User, source: String): Response<Boolean> = try {
        Log.d("UserRepository2", "updateUser from $source")
        sessionStore.saveUser(user)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(Failure.RoomDatabaseError(e.message ?: ""))
    }

    suspend fun updatePreferences(preferences: Preferences): Response<Boolean> = try {
        sessionStore.updatePreferences(preferences)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(Failure.RoomDatabaseError(e.message ?: ""))
    }

    /**
     * Writes [fields] into the user's Firestore document. With [merge] the document is created or
     * merged; without it only existing documents are updated, and a missing one is an error.
     */
    suspend fun updateUserFields(fields: HashMap<String, Any?>, merge: Boolean = true): Response<Boolean> {
        val userId = getCurrentUser()?.userID ?: return Response.Error(Failure.DataNotFound())
        if (merge) return userServices.updateUserInFirebase(userId, fields)
        var result: Response<Boolean> = Response.Success(true)
        for ((field, value) in fields) {
            result = userServices.updateFieldUserInFirebase(userId, field, value ?: continue)
            if (result is Response.Error) return result
        }
        return result
    }

    /** The Firestore document of [userId], or of the local user when it is null. */
    suspend fun fetchUserDocument(userId: String?): Response<DocumentSnapshot> {
        val id = userId ?: getCurrentUser()?.userID ?: return Response.Error(Failure.DataNotFound())
        return userServices.fetchUserByUserID(id, "UserRepository2", "fetchUserDocument")
    }
}
