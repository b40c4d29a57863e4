/*
 * Reads and writes each user's daily records and shared templates in Firestore, always under the
 * "Usuarios" collection. Daily records are documents in a per-user "dailyRecords" subcollection,
 * keyed by an id such as a dd-MM-yyyy date string; templates go in "sharedTemplates". Most methods
 * build a path from mUserRef, await the Firestore task inside a coroutine and wrap the result in a
 * Response; many also report failures to Crashlytics and Analytics through mContext. Full-history
 * reads either load everything in one query or page through records newest first, 180 at a time,
 * using the last snapshot of each page as the cursor. Whole-record writes either overwrite or
 * merge, and skip records that have no meals.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.tasks.await
import app.core.ResponseFactory
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.CollectionReference
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.annotation.WorkerThread
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response.Success
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.TemplateData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import app.migrations.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.notifications4.RecipeNameFormatter
import java.util.Locale

/**
 * mContext is needed to get the FirebaseAnalytics instance and to build RecipeNameFormatter.
 * sharedPreferencesDraleto is read only while building failure analytics for whole-record writes.
 */
class DailyPlanItemServices(
    private val mFirestore: FirebaseFirestore,
    private val sharedPreferencesDraleto: AppPreferences,
    val mContext:Context
) {

     /**
      * Every path in this class starts from this collection, keyed by the user id passed to each
      * method.
      */
     private val mUserRef: CollectionReference = mFirestore.collection("Usuarios")

    companion object {
        // The paged fetches spell out "dailyRecords" as a literal instead of using this constant,
        // so both must keep the same value.
        public const val DAILY_ITEMS_COLLECTION = "dailyRecords"
        // Shared templates live in their own subcollection under the owning user's document.
        public const val TEMPLATES = "sharedTemplates"

    }

    // region * DAILY RECORD PLAN ITEM FIREBASE FUNCTIONS

    suspend fun updateDailyRecordFieldFirebaseCollection(
        documentId: String,
        userID: String,
        hashMap: HashMap<String, Any?>
    ): Response<Boolean> {

        // Firestore update() changes only the keys given in hashMap and leaves other fields alone.
        // It fails if the document does not exist, which lands in the catch below. Dotted keys are
        // read as nested field paths.
        try {
            // Obtener la referencia al documento especificado
            mUserRef.document(userID).collection(DailyPlanItemServices.DAILY_ITEMS_COLLECTION).document(documentId)
                .update(hashMap).await()
            return Success(true)
        } catch (e: Exception) {
            println(e)

            // Telemetry sits in its own try so a failure in Crashlytics or Analytics cannot
            // replace the original Response.Error returned below.
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(e)
                val bundle = Bundle()
                bundle.putString("documentId", documentId.toString())
                bundle.putString("ERROR", e.message.toString())
                // localizedMessage may be null, and putString stores a null value in that case.
                bundle.putString("ERROR_localizedMessage", e.localizedMessage?.toString())
                FirebaseAnalytics.getInstance(mContext).logEvent("fibasasado_failure_update_field", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return Response.Error(e)

        }
    }

    suspend fun deleteDailyRecordsInFirebaseCollection(
        date: String,
        userID: String
    ): Response<Boolean> {
        // Firestore reports a delete as successful even when no document has that id, so
        // Success(true) does not prove that a record existed.
        return try {
            mUserRef.document(userID)
                .collection(DailyPlanItemServices.DAILY_ITEMS_COLLECTION)
                .document(date)
                .delete().await()
            Success(true)
        } catch (e: Exception) {

            try {
                RecipeNameFormatter(mContext, "PE", "ES")
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(e)
                val bundle = Bundle()
                bundle.putString("date", date.toString())
                bundle.putString("ERROR", e.message.toString())
                bundle.putString("ERROR_localizedMessage", e.localizedMessage?.toString())
                FirebaseAnalytics.getInstance(mContext).logEvent("fibasasado_failure_delete", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Response.Error(e)
        }
    }

    suspend fun fetchDailyPlanItemFromFirebaseByDate(
        userID: String,
        dateSelected: java.util.Date
    ): Response<DocumentSnapshot?> {
        try {
            // The id is the date in the device's default time zone with ASCII digits, because of
            // Locale.ROOT. For example, 5 March 2024 becomes "05-03-2024". This must match the ids
            // the records were written under.
            val sdfLocal = java.text.SimpleDateFormat("dd-MM-yyyy", Locale.ROOT)
            val dateString = sdfLocal.format(dateSelected)
            val result = mUserRef.document(userID)
                .collection(DailyPlanItemServices.DAILY_ITEMS_COLLECTION)
                .document(dateString).get().await()
            // The snapshot is returned even when no document exists; callers must check exists()
            // rather than expect null.
            return Success(result)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    suspend fun fetchDailyPlanItemListFromFirebaseCollection(
        userID: String,
        startDate: java.util.Date
    ): Response<List<DocumentSnapshot>> {
        try {
            // The comparison is strict, so a record stamped exactly at startDate is excluded.
            // Documents without a registrationDateUTC field never match.
            val resultQuery = mUserRef.document(userID).collection(DailyPlanItemServices.DAILY_ITEMS_COLLECTION)
                .whereGreaterThan("registrationDateUTC", startDate).get().await()

            return Success(resultQuery.documents)

        } catch (e: Exception) {
            println(e)
            return Response.Error(e)
        }
    }

    suspend fun fetchAllDailyPlanItems(
        userID: String
    ): Response<List<DocumentSnapshot>> {
        try {
            // This is a single unpaged query, so the whole subcollection is loaded at once.
            println("===== FETCH ALL DAILYPLAN ITEMS $userID =======")
            val resultQuery =
                mUserRef.document(userID).collection(DailyPlanItemServices.DAILY_ITEMS_COLLECTION).get()
                    .await()
            println("===== FETCH ALL DAILYPLAN ITEMS DONE =======")

            val documents = resultQuery.documents
            return Success(documents)

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            // On failure this returns an empty list as Success. Callers therefore see the same
            // result as a user with no records; only Crashlytics receives the exception.
            return Success(listOf())
        }
    }

    suspend fun fetchAllDailyPlanItemsFlow(
        userID: String
    ): Response<List<DocumentSnapshot>> {
        return try {
            Log.d("SyncDailyRecord", "===== STARTING CHUNKED FETCH FOR $userID =======")

            val allModifiedDocuments = mutableListOf<DocumentSnapshot>()
            // Each page is one query limited to this many documents.
            val pageSize = 180L
            var lastDocumentSnapshot: DocumentSnapshot? = null
            var hasMore = true

            // Paging stops after a short or empty page. With 400 records the pages hold 180, 180
            // and 40; the 40 is below 180, so the loop ends. With exactly 360 records a third
            // query runs, returns nothing, and the loop ends.
            while (hasMore) {
                // orderBy on registrationDateUTC leaves out documents that lack that field. A
                // stable order is also what lets startAfter resume exactly where the previous page
                // ended.
                var query = mUserRef.document(userID)
                    .collection("dailyRecords")
                    .orderBy("registrationDateUTC", Query.Direction.DESCENDING)
                    .limit(pageSize)

                // Si ya hemos descargado un lote antes, empezamos DESPUÉS de este
                if (lastDocumentSnapshot != null) {
                    // The cursor is the last snapshot of the previous page, so the next page
                    // begins strictly after it and no record is read twice.
                    query = query.startAfter(lastDocumentSnapshot)
                }

                val documentSnapshot = query.get().await()
                val documents = documentSnapshot.documents

                if (documents.isNotEmpty()) {
                    Log.d("SyncDailyRecord", ">>> Emitiendo chunk de ${documents.size} documentos")
                    allModifiedDocuments.addAll(documents)

                    // Actualizamos el punto de partida para la siguiente vuelta
                    lastDocumentSnapshot = documentSnapshot.documents[documents.size - 1]
                }

                // Si el número de documentos descargados es menor al límite,
                // significa que ya hemos llegado al final de la base de datos
                hasMore = documents.isNotEmpty() && documents.size >= pageSize
            }

            Log.d("SyncDailyRecord", "===== FETCH FINISHED =======")
            // All pages are gathered in memory before anything is returned, so a failure on any
            // page discards the pages already read.
            return Success(allModifiedDocuments.toList())

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }

    /**
     * This is a cold flow: nothing is queried until it is collected. It has no catch, so a failed
     * page throws to the collector after earlier pages have already been emitted.
     */
    fun fetchAllDailyPlanItemsFlow2(
        userID: String
    ): Flow<List<DocumentSnapshot>> = flow {
        Log.d("SyncDailyRecord", "===== STARTING CHUNKED FETCH FOR $userID =======")
        val pageSize = 180L
        var lastDocumentSnapshot: DocumentSnapshot? = null
        var hasMore = true

        while (hasMore) {
            var query = mUserRef.document(userID)
                .collection("dailyRecords")
                .orderBy("registrationDateUTC", Query.Direction.DESCENDING)
                .limit(pageSize)

            if (lastDocumentSnapshot != null) {
                query = query.startAfter(lastDocumentSnapshot)
            }

            val documentSnapshot = query.get().await()
            val documents = documentSnapshot.documents

            if (documents.isNotEmpty()) {
                Log.d("SyncDailyRecord", ">>> Emitiendo chunk de ${documents.size} documentos")
                // emit suspends until the collector has handled the page, so the next query starts
                // only after that.
                emit(documents)

                lastDocumentSnapshot = documentSnapshot.documents[documents.size - 1]
            }

            hasMore = documents.isNotEmpty() && documents.size >= pageSize
        }
        Log.d("SyncDailyRecord", "===== FETCH FINISHED =======")
    }

    /**
     * Errors are converted by ResponseFactory.fromException instead of Response.Error. A missing
     * document still succeeds, with exists() false.
     */
    suspend fun fetchDailyRecordPlanItemFirebaseCollection(
        userId: String,
        dailyRecordID: String
    ): Response<DocumentSnapshot> {
        return try {
            val docRef = mUserRef.document(userId).collection(DailyPlanItemServices.DAILY_ITEMS_COLLECTION)
                .document(dailyRecordID)
            val snapshot = docRef.get().await()
            Response.Success(snapshot)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * The read uses templateData.userId and templateData.documentId, so it can load a template
     * owned by another user. The userId parameter is not used in the path.
     */
    suspend fun fetchShareTemplated(userId: String, templateData: TemplateData):Response<DocumentSnapshot>{
        return try{
            val docRef = mUserRef.document(templateData.userId).collection(TEMPLATES).document(templateData.documentId)
            val snapshot = docRef.get().await()
            Response.Success(snapshot)
        }catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    suspend fun insertShareTemplates(userId: String, data: HashMap<String, Any>): Response<String> {
        return try {
            // document() with no argument makes a random id on the client, with no network call.
            // That id becomes both the document key and the return value.
            val newDocumentId = mUserRef.document(userId).collection(TEMPLATES).document().id
            val docRef =
                mUserRef.document(userId).collection(TEMPLATES).document(newDocumentId)

            // The id was just generated, so OVERWRITE normally creates a new document rather than
            // replacing one.
            docRef.set(data, SetOptions.OVERWRITE).await()

            Response.Success(newDocumentId)


        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Replaces the whole record document, and tags the write's success and failure analytics with
     * source.
     */
    @WorkerThread
    suspend fun updateDailyRecordPlanItemInFirebaseCollection(
        dailyRecord: DailyRecordPlanItem?,
        userID: String,
        realRegistrationDate: java.util.Date,
        source: String
    ): Response<Boolean> {
        // The !! runs before the try, so a null dailyRecord throws to the caller instead of
        // returning Response.Error. The document id comes from the record and
        // realRegistrationDate.
        val dailyRecordID = dailyRecord!!.fetchDailyRecordPlanItemDocument(realRegistrationDate)
        // This path string is used only as a Crashlytics key; the real write goes through
        // mUserRef.
        val dailyRecordPath = "users/${userID}/dailyRecords" + "/" + dailyRecordID
        val caloriesSize = dailyRecord.mealProgress.consumedCalories
        // These values are computed before the try so the catch can attach them. For example,
        // meals holding 2 and 3 items give a count of 5.
        val mealItemsSize = dailyRecord.mealProgress.meals.values.sumOf { it.mealItems.size }

        println("--- [START] Update DailyRecord: $dailyRecordPath ---")

        return try {
            // A record with no meals is not written, yet the method still returns Success(true),
            // so callers cannot tell this from a real write.
            if (dailyRecord.mealProgress.meals.isEmpty()) {
                FirebaseAnalytics.getInstance(mContext).logEvent("fibasasado_meals_empty", Bundle().apply{
                    putString("DAILYRECORD_ID", dailyRecordID)
                })
                println("--- [ABORT] Meals empty, skipping update ---")
                return Success(true)
            }

            // EXECUTE
            val startTime = System.currentTimeMillis()

            // OVERWRITE replaces the whole document, so any stored field not present in
            // dailyRecord is removed.
            mUserRef.document(userID)
                .collection(DailyPlanItemServices.DAILY_ITEMS_COLLECTION)
                .document(dailyRecordID).set(dailyRecord, SetOptions.OVERWRITE).await()

            // The duration covers the time until the awaited write task completes.
            val duration = System.currentTimeMillis() - startTime
            println("--- [SUCCESS] Update took ${duration}ms ---")

            // Métricas de éxito
            FirebaseAnalytics.getInstance(mContext).logEvent("firebasado_success_write", Bundle().apply {
                putString("dailyRecordId", dailyRecordID)
                putLong("duration_ms", duration)
                putString("calories", dailyRecord.mealProgress.consumedCalories.toString())
                putString("target_calories", dailyRecord.mealProgress.targetCalories.toString())
                putString("source", source)
            })

            Success(true)

        } catch (e: Exception) {
            println("--- [ERROR] Failed to update DailyRecord ---")
            e.printStackTrace()

            // The custom keys are set before recordException so they are attached to this report.
            val crashlytics = FirebaseCrashlytics.getInstance()

            // Contexto
            crashlytics.setCustomKey("firestore_path", dailyRecordPath)
            crashlytics.setCustomKey("data_source", source)
            crashlytics.setCustomKey("data_calories", caloriesSize.toString())
            crashlytics.setCustomKey("data_items_count", mealItemsSize.toString())

            // Si tiene código de error de Google
            if (e is FirebaseFirestoreException) {
                // Only Firestore exceptions carry a status code, such as PERMISSION_DENIED, so the
                // key is added just for them.
                crashlytics.setCustomKey("firestore_error_code", e.code.name)
            }

            crashlytics.recordException(e)

            // --- Analítica de Fallo (Fibasasado) ---
            try {
                // Building the domain record can itself throw. That error is only printed, and the
                // original exception is still returned below.
                val dailyRecordDomain = dailyRecord.toDailyRecordWithRelations(
                    userID,
                    RecipeNameFormatter(mContext, "PE", "ES"), "ES", sharedPreferencesDraleto.getCurrentFoodVersion()
                ).toDailyRecord()

                // The sample joins the food names of every meal with commas, for example
                // "Rice,Egg", and cuts the result to 100 characters to fit the analytics
                // parameter.
                val mealsInRecord = dailyRecordDomain.mealProgress.meals

                // Une los nombres de todos los alimentos y recorta a 100 caracteres
                val dailyRecordSample = mealsInRecord.flatMap { it.fetchMealItems() }.joinToString(",") { it.name }.take(100)

                val bundle = Bundle().apply {
                    putString("DAILYRECORD_ID", dailyRecordID)
                    // A null message stays null rather than becoming the text "null".
                    putString("ERROR_MSG", e.message?.take(100))
                    putString("ERROR_TYPE", e.javaClass.simpleName)
                    putString("MEAL_ITEMS_SAMPLE", dailyRecordSample)
                }
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(mContext).logEvent("fibasasado_failure_update", bundle)
            } catch (eAnalytics: Exception) {
                println("Error generating failure log details: ${eAnalytics.message}")
            }
            // ---------------------------------------------

            Response.Error(e)
        }
    }

    /**
     * Works like the overwrite version except for SetOptions.merge(). Its analytics event and
     * Firestore error-code key end in "_merge", so the two paths can be told apart.
     */
    @WorkerThread
    suspend fun updateDailyRecordPlanItemInFirebaseCollectionLikeMerge(
        dailyRecord: DailyRecordPlanItem?,
        userID: String,
        realRegistrationDate: java.util.Date,
        source: String
    ): Response<Boolean> {

        val dailyRecordID = dailyRecord!!.fetchDailyRecordPlanItemDocument(realRegistrationDate)
        val dailyRecordPath = "users/${userID}/dailyRecords" + "/" + dailyRecordID
        val caloriesSize = dailyRecord.mealProgress.consumedCalories
        val mealItemsSize = dailyRecord.mealProgress.meals.values.sumOf { it.mealItems.size }

        println("--- [START] Update DailyRecord: $dailyRecordPath ---")

        return try {
            if (dailyRecord.mealProgress.meals.isEmpty()) {
                FirebaseAnalytics.getInstance(mContext).logEvent("fibasasado_meals_empty", Bundle().apply{
                    putString("DAILYRECORD_ID", dailyRecordID)
                })
                println("--- [ABORT] Meals empty, skipping update ---")
                return Success(true)
            }

            // EXECUTE
            val startTime = System.currentTimeMillis()

            // merge() writes only the fields present in dailyRecord, merging nested maps, and
            // keeps stored fields that the object omits. It creates the document if it is missing.
            mUserRef.document(userID)
                .collection(DailyPlanItemServices.DAILY_ITEMS_COLLECTION)
                .document(dailyRecordID).set(dailyRecord, SetOptions.merge()).await()

            val duration = System.currentTimeMillis() - startTime
            println("--- [SUCCESS] Update took ${duration}ms ---")

            // Métricas de éxito
            FirebaseAnalytics.getInstance(mContext).logEvent("firebasado_success_write_merge", Bundle().apply {
                putString("dailyRecordId", dailyRecordID)
                putLong("duration_ms", duration)
                putString("calories", dailyRecord.mealProgress.consumedCalories.toString())
                putString("target_calories", dailyRecord.mealProgress.targetCalories.toString())
                putString("source", source)
            })

            Success(true)

        } catch (e: Exception) {
            println("--- [ERROR] Failed to update DailyRecord ---")
            e.printStackTrace()

            val crashlytics = FirebaseCrashlytics.getInstance()

            // Contexto
            crashlytics.setCustomKey("firestore_path", dailyRecordPath)
            crashlytics.setCustomKey("data_source", source)
            crashlytics.setCustomKey("data_calories", caloriesSize.toString())
            crashlytics.setCustomKey("data_items_count", mealItemsSize.toString())

            // Si tiene código de error de Google
            if (e is FirebaseFirestoreException) {
                crashlytics.setCustomKey("firestore_error_code_merge", e.code.name)
            }

            crashlytics.recordException(e)

            // --- Analítica de Fallo (Fibasasado) ---
            try {
                val dailyRecordDomain = dailyRecord.toDailyRecordWithRelations(
                    userID,
                    RecipeNameFormatter(mContext, "PE", "ES"), "ES", sharedPreferencesDraleto.getCurrentFoodVersion()
                ).toDailyRecord()

                val mealsInRecord = dailyRecordDomain.mealProgress.meals

                // Une los nombres de todos los alimentos y recorta a 100 caracteres
                val dailyRecordSample = mealsInRecord.flatMap { it.fetchMealItems() }.joinToString(",") { it.name }.take(100)

                val bundle = Bundle().apply {
                    putString("DAILYRECORD_ID", dailyRecordID)
                    putString("ERROR_MSG", e.message?.take(100))
                    putString("ERROR_TYPE", e.javaClass.simpleName)
                    putString("MEAL_ITEMS_SAMPLE", dailyRecordSample)
                }
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(mContext).logEvent("fibasasado_failure_update_merge", bundle)
            } catch (eAnalytics: Exception) {
                println("Error generating failure log details: ${eAnalytics.message}")
            }
            // ---------------------------------------------

            Response.Error(e)
        }
    }

    // endregion * DAILY RECORD PLAN ITEM FIREBASE FUNCTIONS
}
