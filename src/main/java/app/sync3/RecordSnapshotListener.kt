/*
 * Turns Firestore snapshot events into app-level results for one user, choosing the handler from
 * the integer kind: 0 for body measures, 1 for daily records, 2 for the user document, and any
 * other value for weights. Body-measure and weight changes are split into added and removed model
 * lists, which the repository saves on an IO coroutine. Daily-record changes are collected into
 * added, modified and removed lists and sent through the producer channel. The user snapshot goes
 * to the repository together with that channel. A shared preference flag decides whether
 * daily-record and user snapshots are filtered by cache origin or by pending writes.
 */
package app.sync3

import android.os.Bundle
import android.util.Log
import app.notifications4.DateUtils
import app.notifications4.parseLocalDate
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.dalrivo.technologies.Draleto.refactor.core.bases.parseDoubleValue
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ListDailyRecordPlanItemRealTimeChanges
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import app.sync3.DailyRecordSync as DailyRecordFirebaseRepository
import kotlinx.coroutines.launch

/**
 * Holds four things: the producer scope that results and error markers are sent through, the
 * repository that supplies persistence, preferences and context, the user whose id goes into every
 * built model, and the kind code that picks the handler. onEvent casts the value without checking
 * its type, so kind must match the snapshot type the listener is registered for.
 */
class RecordSnapshotListener(
    val callback: ProducerScope<Any?>,
    val repository: DailyRecordFirebaseRepository,
    val user: UserModel,
    val kind: Int
) :
    EventListener<Any?> {

    /**
     * Takes user and repository in the opposite order and forwards them to the primary
     * constructor, so callers may pass either order.
     */
    constructor(
        callback: ProducerScope<Any?>,
        user: UserModel,
        repository: DailyRecordFirebaseRepository,
        kind: Int,
    ) : this(
        callback, repository, user,
        kind
    )

    /**
     * Kind 2 expects a DocumentSnapshot and every other kind a QuerySnapshot; any other type
     * throws ClassCastException at the cast. For example, kind 3, or any value outside 0 to 2,
     * goes to the weights handler.
     */
    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        when (kind) {
            0 -> onBodyMeasuresEvent(value as QuerySnapshot?, error)
            1 -> onDailyRecordsEvent(value as QuerySnapshot?, error)
            2 -> onUserEvent(value as DocumentSnapshot?, error)
            else -> onWeightsEvent(value as QuerySnapshot?, error)
        }
    }

    private fun onBodyMeasuresEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            // Null marks the failure for the consumer; when Firestore reports an error the
            // snapshot is null, so the check below launches no save.
            callback.trySend(null)
        }

        // A snapshot whose local writes the server has not yet confirmed is ignored as a whole.
        // Missing metadata counts as no pending writes, and the null check on value then decides.
        val hasPendingWrites = value?.metadata?.hasPendingWrites() ?: false

        if (!hasPendingWrites && value != null) {


            // Added and modified documents both go into added, so the repository receives a
            // modification the same way as an addition.
            val added = mutableListOf<BodyMesureModel>()
            val removed = mutableListOf<BodyMesureModel>()
            for (change in value.documentChanges) {

                val document = change.document

                when (change.type) {
                    DocumentChange.Type.ADDED -> {
                        // Each measurement goes through parseDoubleValue. metodoBodyFat becomes
                        // null when the key is absent or not numeric, because a missing key turns
                        // into the string "null", which toIntOrNull rejects. fechaRegistro must
                        // hold a Timestamp; otherwise the cast throws, and nothing in this handler
                        // catches it.
                        val dataMap = document.data as HashMap<*, *>
                        val cadera = parseDoubleValue(dataMap, "cadera")
                        val cintura = parseDoubleValue(dataMap, "cintura")
                        val cuello = parseDoubleValue(dataMap, "cuello")
                        val porcentaje = parseDoubleValue(dataMap, "porcentaje")
                        val pecho = parseDoubleValue(dataMap, "pecho")
                        val brazo = parseDoubleValue(dataMap, "brazo")
                        val muslo = parseDoubleValue(dataMap, "muslo")
                        val calf = parseDoubleValue(dataMap,"calf")
                        val forearm = parseDoubleValue(dataMap,"forearm")
                        val metodoBodyFat = dataMap["metodoBodyFat"].toString().toIntOrNull()
                        val fecha: Date = (dataMap["fechaRegistro"] as Timestamp).toDate()

                        // The value parsed from the document id, together with the user id, forms
                        // the uid of the measure.
                        val ny = parseLocalDate(document.id)
                        val measure = BodyMesureModel(
                            uid = BodyMesureModel.generateZalreTecID(ny, user.id),
                            userID = user.id,
                            registrationDateUTC = fecha,
                            hip = cadera,
                            chest = pecho,
                            arm = brazo,
                            waist = cintura,
                            thigh = muslo,
                            calf = calf,
                            forearm =forearm,
                            neck = cuello,
                            fatPercentage = porcentaje,
                            fatPercentageType = metodoBodyFat
                        )

                        added += measure
                    }

                    DocumentChange.Type.MODIFIED -> {
                        val dataMap = document.data as HashMap<*, *>
                        val cadera = parseDoubleValue(dataMap, "cadera")
                        val cintura = parseDoubleValue(dataMap, "cintura")
                        val cuello = parseDoubleValue(dataMap, "cuello")
                        val porcentaje = parseDoubleValue(dataMap, "porcentaje")
                        val pecho = parseDoubleValue(dataMap, "pecho")
                        val brazo = parseDoubleValue(dataMap, "brazo")
                        val muslo = parseDoubleValue(dataMap, "muslo")
                        val metodoBodyFat = dataMap["metodoBodyFat"].toString().toIntOrNull()
                        val fecha: Date = (dataMap["fechaRegistro"] as Timestamp).toDate()
                        val calf = parseDoubleValue(dataMap,"calf")
                        val forearm = parseDoubleValue(dataMap,"forearm")

                        // Modified and removed documents parse the id with
                        // DateUtils.parseDayMonthYear, and the !! below throws when it returns
                        // null.
                        val ny = DateUtils.parseDayMonthYear(document.id)
                        val measure = BodyMesureModel(
                            uid = BodyMesureModel.generateZalreTecID(ny!!, user.id),
                            userID = user.id,
                            registrationDateUTC = fecha,
                            hip = cadera,
                            chest = pecho,
                            arm = brazo,
                            waist = cintura,
                            thigh = muslo,
                            calf = calf,
                            forearm =forearm,
                            neck = cuello,
                            fatPercentage = porcentaje,
                            fatPercentageType = metodoBodyFat
                        )

                        added += measure
                    }

                    DocumentChange.Type.REMOVED -> {

                        // A removed change still carries the document's last data, so the same
                        // fields are read as for additions.
                        val dataMap = document.data as HashMap<*, *>
                        val cadera = parseDoubleValue(dataMap, "cadera")
                        val cintura = parseDoubleValue(dataMap, "cintura")
                        val cuello = parseDoubleValue(dataMap, "cuello")
                        val porcentaje = parseDoubleValue(dataMap, "porcentaje")
                        val pecho = parseDoubleValue(dataMap, "pecho")
                        val brazo = parseDoubleValue(dataMap, "brazo")
                        val muslo = parseDoubleValue(dataMap, "muslo")
                        val calf = parseDoubleValue(dataMap,"calf")
                        val forearm = parseDoubleValue(dataMap,"forearm")
                        val metodoBodyFat = dataMap["metodoBodyFat"].toString().toIntOrNull()
                        val fecha: Date = (dataMap["fechaRegistro"] as Timestamp).toDate()

                        val ny = DateUtils.parseDayMonthYear(document.id)

                        val measure = BodyMesureModel(
                            uid = BodyMesureModel.generateZalreTecID(ny!!, user.id),
                            userID = user.id,
                            registrationDateUTC = fecha,
                            hip = cadera,
                            chest = pecho,
                            arm = brazo,
                            waist = cintura,
                            thigh = muslo,
                            calf = calf,
                            forearm =forearm,
                            neck = cuello,
                            fatPercentage = porcentaje,
                            fatPercentageType = metodoBodyFat
                        )

                        removed += measure
                    }

                }
            }

            // The save runs in a fresh IO scope that is not tied to the producer, so closing the
            // channel does not cancel it. It is launched even when both lists are empty.
            CoroutineScope(Dispatchers.IO).launch {
                repository.progressSaveWithBodyMeasures(
                    bodyMesuresAdded = added,
                    bodyMesuresRemoved = removed
                )
            }
        }

    }

    private fun onDailyRecordsEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        // On error, Crashlytics records the exception and a result of three empty lists is sent,
        // so the consumer still gets an update.
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(error)
            val empty = emptyList<DailyRecordPlanItem>()
            callback.trySend(ListDailyRecordPlanItemRealTimeChanges(empty, empty, empty))
        }

        val preferences = repository.preferences
        // This flag is set on every call, error calls included.
        preferences.setDailyRecordListenerStarted(true)

        // One list for each change type; unlike the other list handlers, modifications are kept
        // apart from additions.
        val added = emptyList<DailyRecordPlanItem>().toMutableList()
        val modified = emptyList<DailyRecordPlanItem>().toMutableList()
        val removed = emptyList<DailyRecordPlanItem>().toMutableList()

        val hasPendingWrites = value?.metadata?.hasPendingWrites()
        Log.d("", "DAILY RECORD REAL TIME HAS PENDING WRITES -> $hasPendingWrites")

        // A snapshot with pending writes is not rejected as a whole here; the filtering happens
        // per document below.
        if (value != null && value.documentChanges != null) {
            Log.d("Firebasado", Date().toString())

            for (dc in value.documentChanges) {
                val pendingWrites = dc?.document?.metadata?.hasPendingWrites()
                val recordToken = dc.document.get("fcmToken")?.toString()
                val dailyRecord = dc.document
                val supportHelper = repository.draletoUtilsRefactor
                val context = repository.context

                // Changes written from this device are skipped
                if (recordToken != null) {
                    // A document without fcmToken is never skipped at this step. When the stored
                    // token equals getFcmToken(context), the change is dropped before any logging
                    // or analytics.
                    val token = dailyRecord.get("fcmToken")?.toString()
                    if (token == supportHelper.getFcmToken(context)) {
                        continue
                    }
                }

                Log.d(
                    "fetchDailyRecordDocument",
                    "fetchDailyRecordDocument -> ${dailyRecord.id} has pending writes -> $pendingWrites "
                )
                val documentId = dailyRecord.id
                val isFromCache = dailyRecord.metadata.isFromCache
                Log.d("FirestoreDebug", "dailyRecord $documentId \$ pending=$pendingWrites cache=$isFromCache")

                // The new logic only accepts server data; the old one accepts anything without pending writes
                val shouldProcess =
                    if (preferences.sharedPreferences.getBoolean("applyNewLogicFirebasado", true)) {
                        // The applyNewLogicFirebasado flag defaults to true when it was never
                        // written, so this branch is the default.
                        !isFromCache
                    } else {
                        // pendingWrites is a nullable Boolean, so comparing it with false also
                        // rejects null.
                        pendingWrites == false
                    }

                if (shouldProcess) {
                    // Each processed document logs an analytics event with its id, its stored
                    // token (or the literal nullTest when it has none) and this device's token.
                    val analytics = FirebaseAnalytics.getInstance(context)
                    val bundle = Bundle()
                    bundle.putString("documentId", dailyRecord.id)
                    bundle.putString("fcmTokenOfDailyRecord", dailyRecord.get("fcmToken")?.toString() ?: "nullTest")
                    bundle.putString("fcmTokenDevice", supportHelper.getFcmToken(context))
                    analytics.logEvent("fetchDailyRecordDocument", bundle)

                    when (dc.type) {
                        // fetchDailyRecordPlanItem builds the item. A null result is dropped, and
                        // an exception is logged and swallowed, so one bad document does not stop
                        // the rest of the batch.
                        DocumentChange.Type.ADDED -> try {
                            DailyRecordPlanItem.fetchDailyRecordPlanItem(dc, user.id)
                                ?.let { added.add(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("FIRESTORE_ERROR", e.toString())
                        }

                        DocumentChange.Type.MODIFIED -> try {
                            DailyRecordPlanItem.fetchDailyRecordPlanItem(dc, user.id)
                                ?.let { modified.add(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("FIRESTORE_ERROR", e.toString())
                        }

                        DocumentChange.Type.REMOVED -> try {
                            // A removal logs one more analytics event before parsing, keyed only
                            // by the document id.
                            val deleteAnalytics = FirebaseAnalytics.getInstance(context)
                            val deleteBundle = Bundle()
                            deleteBundle.putString("documentId", dailyRecord.id)
                            deleteAnalytics.logEvent("fetchDailyRecordDocumentDelete", deleteBundle)
                            DailyRecordPlanItem.fetchDailyRecordPlanItem(dc, user.id)
                                ?.let { removed.add(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("FIRESTORE_ERROR", e.toString())
                        }
                    }
                }
            }
            println("FIREBASADO TIME FETCH DAILY RECORDS -> ---------------")
            // One result goes out per non-null snapshot, even when all three lists are empty.
            // trySend never suspends, and a result is lost if the channel is full or closed.
            val result = ListDailyRecordPlanItemRealTimeChanges(added, modified, removed)
            callback.trySend(result)
        }
    }

    private fun onUserEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            Log.e("FirestoreError", "Error al escuchar realtime changes: ${error.message}", error)
            FirebaseCrashlytics.getInstance().recordException(error)
            // Unlike the list handlers, an error here closes the channel with the exception, which
            // ends the stream for the collector.
            callback.close(error)
        } else if (snapshot == null) {
            // A null snapshot without an error only logs a warning; nothing is sent.
            Log.w("FirestoreWarning", "El query snapshot es nulo")
        } else {
            val metadata = snapshot.metadata
            val hasPendingWrites = metadata.hasPendingWrites()
            val isFromCache = metadata.isFromCache
            Log.d("FirestoreDebug", "user pending=$hasPendingWrites cache=$isFromCache")

            val shouldProcess =
                if (repository.preferences.sharedPreferences.getBoolean("applyNewLogicFirebasado", true)) {
                    // The same preference flag as for daily records: by default, only snapshots
                    // that come from the server are passed on.
                    !isFromCache
                } else {
                    // hasPendingWrites is a plain Boolean here, so no null case arises.
                    !hasPendingWrites
                }

            if (shouldProcess) {
                // The repository receives the channel as well, so handleUserSnapshot decides what
                // is sent for the user.
                CoroutineScope(Dispatchers.IO).launch {
                    repository.handleUserSnapshot(snapshot, user, callback)
                }
            }
        }
    }

    private fun onWeightsEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(error)
            // Crashlytics records the error, and null is sent as the failure marker, as in the
            // body-measures handler.
            callback.trySend(null)
        }

        // As with body measures, a snapshot with unconfirmed local writes is skipped entirely.
        val hasPendingWrites = value?.metadata?.hasPendingWrites() ?: false

        if (!hasPendingWrites && value != null && value.documentChanges != null) {
            // Modified weights also go into added, so only two lists reach progressSaveWeight.
            val added = mutableListOf<WeightModel>()
            val removed = mutableListOf<WeightModel>()

            for (change in value.documentChanges) {

                when (change.type) {
                    DocumentChange.Type.ADDED -> {
                        try {
                            // Each change has its own try, so a document that fails to parse is
                            // skipped and the rest still go through. pesoKg falls back to 0.0 and
                            // is converted through its string form, so a stored Long 72 becomes
                            // 72.0; a non-numeric value throws NumberFormatException, which is
                            // caught. images becomes an empty list when missing or not an
                            // ArrayList, and source becomes null when it is not a String.
                            val document = change.document.data as HashMap<*, *>
                            val ny = parseLocalDate(change.document.id)
                            // The value parsed from the document id, with the user id, forms the
                            // weight's uid.
                            val weightModel = WeightModel(
                                uid = WeightModel.generateWeightID(ny, userID = user.id),
                                userID = user.id,
                                value = (document["pesoKg"] ?: 0.0).toString().toDouble(),
                                registrationDateUTC = (document["fechaRegistro"] as Timestamp).toDate(),
                                images = (document["images"] as? ArrayList<String>)
                                    ?: arrayListOf(),
                                source = document["source"] as? String
                            )

                            added += weightModel
                        } catch (
                            e: Exception
                        ) {
                            e.printStackTrace()
                            println(e)
                        }

                    }
                    DocumentChange.Type.MODIFIED -> {
                        try {
                            val document = change.document.data as HashMap<*, *>
                            val ny = parseLocalDate(change.document.id)
                            val weightModel = WeightModel(
                                uid = WeightModel.generateWeightID(ny, userID = user.id),
                                userID = user.id,
                                value = (document["pesoKg"] ?: 0.0).toString().toDouble(),
                                registrationDateUTC = (document["fechaRegistro"] as Timestamp).toDate(),
                                images = (document["images"] as? ArrayList<String>)
                                    ?: arrayListOf(),
                                source = document["source"] as? String
                            )
                            added += weightModel
                        } catch (
                            e: Exception
                        ) {
                            e.printStackTrace()
                            println(e)
                        }
                    }
                    DocumentChange.Type.REMOVED -> {
                        try {
                            val document = change.document.data as HashMap<*, *>
                            val ny = parseLocalDate(change.document.id)
                            val weightModel = WeightModel(
                                uid = WeightModel.generateWeightID(ny, userID = user.id),
                                userID = user.id,
                                value = (document["pesoKg"] ?: 0.0).toString().toDouble(),
                                registrationDateUTC = (document["fechaRegistro"] as Timestamp).toDate(),
                                images = (document["images"] as? ArrayList<String>)
                                    ?: arrayListOf(),
                                source = document["source"] as? String
                            )
                            removed += weightModel
                        } catch (
                            e: Exception
                        ) {
                            e.printStackTrace()
                            println(e)
                        }
                    }
                }
            }

            // The save is launched in a detached IO scope, even when both lists are empty.
            CoroutineScope(Dispatchers.IO).launch {
                repository.progressSaveWeight(
                    weightAdded = added,
                    weightRemoved = removed
                )
            }
        }
    }

}
