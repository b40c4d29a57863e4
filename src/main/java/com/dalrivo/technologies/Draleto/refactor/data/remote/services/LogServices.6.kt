package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import Kk.ResponseFactory
import Za.SetOptions
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.io.Serializable
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.tasks.await

/**
 * Every method catches Exception, so callers never see a thrown failure. Because
 * CancellationException is an Exception, cancelling the coroutine is also caught here rather than
 * passed up.
 */
class LogServices(private val firestoreInstance: FirebaseFirestore) {

    /**
     * Returns Success(true) only after the awaited task completes. Any failure is returned as an
     * error result instead of being thrown.
     */
    suspend fun saveNpsFeedback(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            println("----------- servive saveNPSFeedback ------------------")
            val task = firestoreInstance.a("NPSFeedback").n().g(data, SetOptions.b)
            task.await()

            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.createError(e, e, null, 2, null)
        }
    }

    /**
     * Returns Unit and only prints the stack trace on failure, so the caller cannot tell whether
     * the write happened.
     */
    suspend fun saveNutritionScoreFeedback(data: HashMap<String, Any>) {
        try {
            val task = firestoreInstance
                .a("NutritionScoreFeedback")
                .n()
                .g(data, SetOptions.b)
            task.await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun saveRecipeSuggestionInRecipeCollection(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            println("----SERVICE saveReportInReportNotEnoughRecipesCollection FIREBASE --")
            val task = firestoreInstance.a("RecomendacionesRecetas").m(data)
            task.await()

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * The code is stored twice, as given and upper-cased with Locale.ROOT, so the upper-case value
     * does not depend on the device locale.
     */
    suspend fun saveReferralCodeInReferralUserCollection(
        userID: String,
        code: String
    ): Response<Boolean> {
        return try {
            println("----SERVICE saveReferralCodeInFirebase FIREBASE --")
            firestoreInstance.a("ReferralUsers").o(userID).g(
                mapOf(
                    "code" to code,
                    "codeUpperCase" to code.uppercase(Locale.ROOT),
                    "creationDate" to Date()
                ), SetOptions.b
            )

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun saveReportApiErrorsCollection(
        data: HashMap<String, Serializable>
    ): Response<Boolean> {
        return try {
            println("----SERVICE saveReportApiErrorsCollection FIREBASE --")
            val task = firestoreInstance.a("ReportApiFail").m(data)
            task.await()

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun saveReportMealCombinationCollection(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            println("----SERVICE saveReportMealCombinationCollection FIREBASE --")
            firestoreInstance.a("ReportMealSuggestion").m(data)
                .await()

            Response.Success(true)
        } catch (e: Exception) {
            println(e)
            e.printStackTrace()
            // If the exception has no message, toString() on the null message gives the text
            // "null" rather than failing.
            val hol = e.message.toString()
            println(hol)
            Response.Error(e)
        }
    }

    suspend fun saveReportPlannerFewRecipes(data: HashMap<String, Any>) {
        try {
            println("----SERVICE saveReportPlannerFewRecipes FIREBASE --")
            val task = firestoreInstance
                .a("ReportPlannerFewRecipes")
                .n()
                .g(data, SetOptions.b)
            task.await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The value logged and returned comes from the same ref that the data is written through, so
     * the result matches this call's write.
     */
    suspend fun saveReportedAtributionDialog(hashMap: Map<String, Any>): Response<String> {
        return try {
            val ref = firestoreInstance.a("SelfReportedAttribution").n()
            Log.d("Survey", "SetSelfReportedAttributionUseCase ${ref.f()}")

            // The await happens before Success is built, so a failed write returns Error and never
            // the ref value.
            val task = ref.g(hashMap, SetOptions.b)
            task.await()

            Log.d("Survey", "SetSelfReportedAttributionUseCase ok")
            Response.Success(ref.f())
        } catch (e: Exception) {
            Log.e("Survey", "SetSelfReportedAttributionUseCase fail")
            Response.Error(e)
        }
    }

    suspend fun saveTallariaBackAndDiscard(data: HashMap<String, Any>) {
        try {
            Log.d("LogServices", "======== TallariaBackAndDiscard ============ $data")
            val task = firestoreInstance
                .a("TallariaBackAndDiscard")
                .n()
                .g(data, SetOptions.b)
            val x = task.await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The caller's document value is passed to o(), so repeated calls with the same value go
     * through the same ref. Failures are only printed.
     */
    suspend fun saveTallariaResults(data: HashMap<String, Any>, document: String) {
        try {
            firestoreInstance
                .a("TallariaResult")
                .o(document)
                .g(data, SetOptions.b)
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
