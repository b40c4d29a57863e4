package app.sync

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * The onboarding's remote content (LoadOnboardingFlowLambda): one document of the Firestore
 * collection named by its index, read by key.
 */
class NutritionRepository(private val firestore: FirebaseFirestore) {

    /**
     * The fields of document [key] in collection [index]; a missing document is an
     * ErrorWithMessage, any other failure an Error with its exception.
     */
    suspend fun fetch(index: String, key: String): Response<Map<String, Any?>> = try {
        val document = firestore.collection(index).document(key).get().await()
        val data = document.data
        if (document.exists() && data != null) Response.Success(data)
        else Response.Error(Failure.ErrorWithMessage("$index/$key not found"))
    } catch (e: Exception) {
        Response.Error(e)
    }
}
