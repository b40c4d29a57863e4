package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.io.Serializable
import kotlin.Pair
import kotlinx.coroutines.tasks.await

// Suspending helpers that save log, feedback and food-related documents to Firestore.
class LogServices() {

    private val firestoreInstance = FirebaseFirestore.getInstance()



    suspend fun saveCreateFoodWithPhoto(data: HashMap<String, Any>){
        try {

            Log.d("LogServices", "======== saveCreateFoodWithPhoto ============ $data");
            val collectionRoute = firestoreInstance.collection("createFoodWithPhoto")
            // document() with no path picks a new random ID locally, so the ID can be logged
            // before the write and every call creates a separate document.
            val newDocument = collectionRoute.document()
            Log.d("LogServices", "======== saveCreateFoodWithPhoto document ${newDocument.id} ============ $data");
            // Merging into a freshly generated ID behaves like a plain create, since nothing
            // exists there yet to merge with.
            val response = newDocument.set(data, SetOptions.merge())
            // The Firestore task is awaited so this suspend function returns only after the write
            // settles. A failure lands in the catch and is logged, not thrown to the caller.
            response.await()

        } catch (e: Exception) {
            Log.e("Error", "fail", e)
        }

    }

    suspend fun saveDeleteTallariaItems(data: HashMap<String, Serializable>, tallariaID: String) {

        try {
            // Writes go to a subcollection under the given tallariaID document. An empty tallariaID is
            // not a valid document path and fails inside the try.
            firestoreInstance.collection("TallariaResult")
                .document(tallariaID)
                .collection("Deleted")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    suspend fun saveFeedbackDatabase(data: HashMap<String, Any>) {
        try {
            Log.d("saveFeedbackDatabase", "===saveFeedbackDatabase====");
            firestoreInstance
                .collection("FeedbackDatabase")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    suspend fun saveGAIDUserWithNoAccount(data: HashMap<String, Any>): Response<Pair<String, Boolean>> {
        return try {

            val reference = firestoreInstance
                .collection("UsersWithNoAccount")
                .document()

            reference.set(data, SetOptions.merge()).await()

            // The generated document ID is returned with true so the caller can keep a reference
            // to the stored entry.
            Response.Success(Pair(reference.id, true))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure is wrapped as Response.Error rather than rethrown, so callers must check
            // the result.
            Response.Error(e)
        }
    }



    suspend fun saveInCoachFeedback(data: HashMap<String, Any>){

        try {

            firestoreInstance.collection("CoachFeedback")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    suspend fun saveInteractionPlannerFoods(data: HashMap<String, Any>) {

        try {
            println("========= saveInteractionPlannerFoods ====== ");
            firestoreInstance
                .collection("InteractionsSimpleFoods")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    suspend fun saveInteractionRecipes(data: HashMap<String, Any>) {

        try {
            println("======== logevent saveInteractionRecipes ======== ");
            firestoreInstance
                .collection("InteractionsRecipes")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    suspend fun saveMealCombinationNotFoundCollection(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            println("----SERVICE saveMealCombinationNotFoundCollection FIREBASE --")
            val reference = firestoreInstance
                .collection("ReportPlannerDayFail")
            // add() also generates a random ID, without merge. Every report becomes a new
            // document, and its ID is not returned.
            reference.add(data).await()
            Response.Success(true)
        } catch (e: Exception) {
            // Unlike the other writers, nothing is logged on failure here; the exception reaches
            // the caller only inside Response.Error.
            Response.Error(e)
        }
    }

    suspend fun saveModifiedTallariaItem(data: HashMap<String, Serializable>, tallariaID: String) {

        try {
            firestoreInstance.collection("TallariaResult")
                .document(tallariaID)
                .collection("Modified")
                .document()
                .set(data, SetOptions.merge()).await()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
