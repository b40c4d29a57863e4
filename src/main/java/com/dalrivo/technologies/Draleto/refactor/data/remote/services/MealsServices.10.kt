package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.net.Uri
import android.util.Log
import com.google.firebase.storage.FirebaseStorage
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

class MealsServices @Inject constructor(
    private val mFirebaseStorage: FirebaseStorage,
) {
    suspend fun uploadRecipeImageToStorageAndGetLink3(uri: Uri, documentId: String, userId: String): Response<String> {
        return try {
            // 1. Validar el archivo antes de subirlo
            Log.d("FIREBASE_UPLOAD", "1. Iniciando proceso para: $uri")

            // A null path becomes an empty path, which does not exist, so the check below is
            // skipped and the upload is still attempted.
            val file = File(uri.path ?: "")
            if (file.exists()) {
                Log.d("FIREBASE_UPLOAD", "2. Archivo encontrado. Tamaño: ${file.length()} bytes")
                // Only an existing file is checked for emptiness; a missing local file still goes
                // on to putFile, and any error from that is caught below.
                if (file.length() == 0L) {
                    return Response.Error(Failure.FirebaseError("El archivo de imagen está vacío (0 bytes)."))
                }
            }

            // 2. Definir el nombre y la referencia
            val nombreArchivo = "img_${userId}_${documentId}.png"

            val storageRef = mFirebaseStorage.reference
                .child("imagenes_recetas_usuarios/$nombreArchivo")

            // 3. Subir el archivo, suspendiendo hasta que termine
            Log.d("FIREBASE_UPLOAD", "3. Subiendo archivo a: ${storageRef.path} ...")

            // The task result is awaited so that the download URL is requested only after the
            // upload has finished.
            val uploadTask = storageRef.putFile(uri).await()

            Log.d("FIREBASE_UPLOAD", "4. Subida exitosa. Bytes transferidos: ${uploadTask.bytesTransferred}")

            // 4. Obtener la URL de descarga
            Log.d("FIREBASE_UPLOAD", "5. Solicitando URL de descarga...")
            // The download URL can be requested only after the object exists, which is why this
            // comes after the upload.
            val downloadUri = storageRef.downloadUrl.await()

            Log.d("FIREBASE_UPLOAD", "6. URL obtenida: $downloadUri")

            Response.Success(downloadUri.toString())

        } catch (exception: Exception) {
            Log.e("FIREBASE_UPLOAD", "ERROR FATAL", exception)
            // A null exception message is replaced by a fixed text, so the error always carries a
            // message.
            Response.Error(Failure.FirebaseError(exception.message ?: "Error desconocido al subir imagen"))
        }
    }
    suspend fun uploadRecipeImageToStorageAndGetLink5(uri: Uri, documentId: String, userId: String): Response<String> {
        return try {
            println("----SERVICE uploadRecipeImageToStorageAndGetLink FIREBASE --")

            // Validación rápida del archivo local
            if (uri.scheme == "file" && !File(uri.path ?: "").exists()) {
                return Response.Error(Failure.FirebaseError("El archivo local no existe: ${uri.path}"))
            }

            // This path has no "img_" prefix or extension, so it names a different object than the
            // one built in the other URI-based upload.
            val locationReference = mFirebaseStorage.reference
                .child("imagenes_recetas_usuarios/${userId}_${documentId}")

            // 1. Suspender aquí hasta que termine la subida
            locationReference.putFile(uri).await()

            // 2. Pequeño retraso antes de pedir la URL
            delay(2000)

            // 3. Obtenemos la URL también de forma suspendida
            val downloadUri = locationReference.downloadUrl.await()

            Response.Success(downloadUri.toString())

        } catch (exception: Exception) {
            exception.printStackTrace()
            Response.Error(Failure.FirebaseError(exception.message ?: "Error desconocido al subir imagen"))
        }
    }
    suspend fun uploadRecipeImageToStorageAndGetLinkAddingBytesToImgReference(
        byteArray: ByteArray,
        documentId: String,
        userId: String
    ): Response<String> = suspendCoroutine { continuation ->
        try {
            println("----SERVICE uploadRecipeImageToStorageAndGetLinkAddingBytesToImgReference FIREBASE --")
            val locationReference = mFirebaseStorage.reference
                .child("imagenes_recetas_usuarios/${userId}_${documentId}")
            locationReference.putBytes(byteArray)
                .continueWithTask {
                    if (!it.isSuccessful) {
                        // Rethrowing here fails the chained task, so the download-URL request
                        // below is skipped when the byte upload failed.
                        it.exception?.let { error -> throw error }
                    }
                    locationReference.downloadUrl
                }.addOnCompleteListener {
                    continuation.resume(Response.Success(it.result.toString()))
                }
                .addOnFailureListener {
                    continuation.resume(Response.Error(it))
                }
        } catch (exception: Exception) {
            continuation.resume(Response.Error(exception))
        }
    }

    suspend fun uploadScannedFoodNutritionalLabel(
        byteArray: ByteArray,
        documentId: String
    ): Response<String> = suspendCoroutine { continuation ->
        try {
            // The object is keyed only by the document id, so a second scan for the same document
            // replaces the first.
            val locationReference = mFirebaseStorage.reference
                .child("scannedImages/$documentId")
            locationReference.putBytes(byteArray)
                .continueWithTask {
                    if (!it.isSuccessful) {
                        it.exception?.let { error -> throw error }
                    }
                    locationReference.downloadUrl
                }.addOnCompleteListener {
                    continuation.resume(Response.Success(it.result.toString()))
                }
                .addOnFailureListener {
                    continuation.resume(Response.Error(it))
                }
        } catch (exception: Exception) {
            continuation.resume(Response.Error(exception))
        }
    }

    suspend fun uploadUserProductPhotoToStorageAndGetLink(
        idProduct: String,
        byteArray: ByteArray,
    ): Response<String> = suspendCoroutine { continuation ->
        try {
            println("----SERVICE uploadUserProductPhotoToStorageAndGetLink FIREBASE --")
            val locationReference = mFirebaseStorage.reference
                .child("imagenes_productos_usuarios/$idProduct")
            locationReference.putBytes(byteArray)
                .continueWithTask {
                    if (!it.isSuccessful) {
                        it.exception?.let { error -> throw error }
                    }
                    locationReference.downloadUrl
                }.addOnCompleteListener {
                    continuation.resume(Response.Success(it.result.toString()))
                }
                .addOnFailureListener {
                    // Unlike the other byte uploads, this error carries no details from the
                    // underlying exception.
                    continuation.resume(Response.Error(Failure.FirebaseError()))
                }
        } catch (exception: Exception) {
            continuation.resume(Response.Error(Failure.FirebaseError()))
        }
    }

    companion object{
    }

}
