package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.net.Uri
import app.media.list.MediaFile
import utils.BundleUtils
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.MailingDraletoApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.CancelMailingDraletoRequest
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ReportBugEnum
import com.google.firebase.functions.FirebaseFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.tasks.await
import java.io.Serializable

class LogServices(
    private val firestoreInstance: FirebaseFirestore,
    private val mFirebaseFunctions: FirebaseFunctions,
    private val mailingDraletoApi: MailingDraletoApi
) {

    /* ************ ERRORS ************ */
    suspend fun saveAsErrorInCollection(data: HashMap<String, Any>) {
        // Each call creates a new auto-id document, so every error becomes its own record, and
        // merge behaves like a plain set on that new document. Failures are only printed and never
        // reach the caller.
        try {
            println("======= saveAsErrorInCollection ==============")
            firestoreInstance.collection("Errores").document().set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* ************ USER TALLARIA ************ */
    suspend fun saveAddedTallariaItems(data: HashMap<String, Serializable>, tallariaID: String) {
        try {
            // Added items are stored as new documents in the Added subcollection under the given
            // Tallaria result id.
            firestoreInstance.collection("TallariaResult")
                .document(tallariaID)
                .collection("Added")
                .document().set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /* ************ CANCELATION REASON ************ */
    suspend fun saveCancelationReason(cancelSubscription: Map<String, Serializable>): Response<Boolean> {
        return try {
            println("----SERVICE saveCancelationReason FIREBASE $cancelSubscription --")
            // The document id is generated on the client first, so the same id can be written to
            // and then printed after the save.
            val id = firestoreInstance.collection("CancellationReasonsNew").document().id
            firestoreInstance.collection("CancellationReasonsNew")
                .document(id)
                .set(cancelSubscription, SetOptions.merge())
                .await()
            println("Se guardo la cancelacion en el docuemnt $id")
            Response.Success(true)
        } catch (e: Exception) {
            // Unlike the other writes in this class, a failure here goes back to the caller as a
            // Firebase error that carries the exception message.
            Response.Error(Failure.FirebaseError(e.message.toString()), e.message.toString())
        }
    }

    /**
     * This is a write that never reports failure. Every call adds a new survey document.
     */
    suspend fun saveCancellationSurvey(data: HashMap<String, Any>) {
        try {
            firestoreInstance.collection("CancellationSurvey")
                .document().set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /* ************ USER NO ACCOUNT ************ */
    suspend fun removeGAIDUserWithNoAccount(documentID: String) {
        // The given id is the document key, and deleting a document that does not exist still
        // completes without an error.
        try {
            firestoreInstance.collection("UsersWithNoAccount")
                .document(documentID).delete().await()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    /* ************ BUGS ************ */
    suspend fun saveBugsMediaFiles(
        mediaFileList: List<MediaFile>,
        user: UserModel,
        type: Int
    ): Response<Boolean> {
        return suspendCoroutine { continuation ->
            println("----SERVICE saveBugsMediaFiles FIREBASE --")
            // This counts finished upload callbacks, and the coroutine resumes once it equals the
            // list size.
            var count = 0
            // Referencia a la carpeta en Firebase Storage
            val storageRef = if (type == ReportBugEnum.REPORT_BUG.type) {
                FirebaseStorage.getInstance().reference.child("archivos_errores_usuarios")
            } else {
                FirebaseStorage.getInstance().reference.child("archivos_feedback_database")
            }
            // An empty list resumes here at once, because with no uploads no listener would ever
            // run to finish the coroutine.
            if (mediaFileList.isEmpty()) {
                // Si la lista está vacía, completamos con éxito
                continuation.resume(Response.Success(true))
            }
            mediaFileList.forEach { mediaFile ->
                // Generar un nombre único para cada archivo
                val id = user.id + "_" + BundleUtils.timestamp() + "_" + mediaFile.id

                // Referencia al archivo en Firebase Storage
                val fileReference = storageRef.child(id)

                // The media file keeps its location as a string, so it is parsed into a Uri before
                // it is passed to putFile.
                val uri = Uri.parse(mediaFile.uri)
                fileReference.putFile(uri)
                    .addOnSuccessListener {
                        // Obtener la URL de descarga del archivo
                        fileReference.downloadUrl.addOnSuccessListener { downloadUrl ->
                            // Puedes almacenar la URL en tu colección
                        }.addOnFailureListener { exception ->
                            // Manejar errores al obtener la URL de descarga
                            println("Error al obtener la URL de descarga: $exception")
                        }
                    }
                    .addOnCompleteListener {
                        count++
                        if (count == mediaFileList.size) {
                            // Todos los archivos se completaron con éxito
                            continuation.resume(Response.Success(true))
                        }
                    }
                    .addOnFailureListener { exception ->
                        // Manejar errores al subir el archivo
                        count++
                        if (count == mediaFileList.size) {
                            // Todos los archivos terminaron de procesarse
                            continuation.resume(
                                Response.Error(
                                    Failure.RequestError(exception.message.toString()),
                                    exception.message.toString()
                                )
                            )
                            continuation.resume(Response.Success(true))
                        }
                    }
            }
        }
    }

    /* ************ BARCODES ************ */
    suspend fun saveBarcodeNotFound(data: HashMap<String, Any>) {
        // Each barcode that is not found adds a new document. Errors are swallowed, so the lookup
        // flow is never interrupted.
        try {
            println("--------- saveBarcodeNotFound ---------------")
            firestoreInstance.collection("BarcodesNotFound").document()
                .set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /* *********** COACH PERSONALITY *********** */
    suspend fun saveCoachPersonalitySettingsFeedback(data: HashMap<String, Any>) {
        // Each call adds one new feedback document. Errors are only printed.
        try {
            firestoreInstance.collection("CoachPersonalitySettingsFeedback")
                .document().set(data, SetOptions.merge()).await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* *********** NOTIFICATIONS SERVICES *********** */
    suspend fun puashNotificationReferralCode(data: HashMap<String, Any>) {
        try {
            println("----SERVICE puashNotificationReferralCode FIREBASE --")
            // This calls the pushNotificationToUsers HTTPS callable with the map as its payload,
            // and the returned data is only printed.
            val result = mFirebaseFunctions.getHttpsCallable("pushNotificationToUsers").call(data).await()
            println("response pushNotifications " + result.getData().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* *********** MAILING SERVICES *********** */
    suspend fun postCancelMailingDraleto(cancelMailingDraletoRequest: CancelMailingDraletoRequest, token: String){
        try {
            println("========== postCancelMailingDraleto ==============")
            // The token is passed straight to the mailing API. Any exception is printed and not
            // rethrown, so callers cannot tell whether the cancel request went through.
            mailingDraletoApi.postCancelEmailscheduled(cancelMailingDraletoRequest, token)
        }catch (e : Exception){
            e.printStackTrace()

        }
    }
}
