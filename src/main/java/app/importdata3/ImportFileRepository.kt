/*
 * Imports a file in three steps that depend on each other. It asks the backend for a session,
 * uploads the file to the URL the session returns, then validates the upload under the file's name
 * and the session's objectId. It succeeds with Pair(objectId, validation data), and each failed
 * step returns early with an error.
 */
package app.importdata3

import app.databinding.ActivityMigrationLoadingBinding
import app.sync3.ImportDataRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportCreateSessionDtoResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportValidateUploadDtoRequest
import java.io.File

class ImportFileRepository (val api: ImportDataRepository, val uploader: ActivityMigrationLoadingBinding) {



    suspend fun importFile(file: File, name: String): Response<Any> {
        return try {
            // 1) Pedir URL + sessionId al backend

            val sessionResponse = api.createImportSession()

            val sessionDto:ImportCreateSessionDtoResponse = when (sessionResponse) {
                is Response.Success -> {
                    // A session success that carries no data still ends the import, with
                    // ImportCreateSessionEmptyData.
                    sessionResponse.data ?:  return  Response.Error(Failure.ImportCreateSessionEmptyData)
                }
                is Response.Error -> {
                    // The session error is returned unchanged to the caller.
                    return sessionResponse
                }
            }

            // 2) Subir el archivo a la URL recibida
            val uploadResponse = uploader.storage.putCsvFileInStorage(file , sessionDto.url )

            // Any upload error is replaced by the fixed ImportUploadImportFileError failure, so
            // the upload's own error is not passed on.
            if (uploadResponse is Response.Error) return Response.Error(Failure.ImportUploadImportFileError)

            // 3) Validar lo que se subió
            val validationResponse = api.validateWeights(
                ImportValidateUploadDtoRequest(
                    name = name,
                    sessionId = sessionDto.objectId
                )
            )

            when (validationResponse) {
                is Response.Success -> {

                    // Validation success without data is treated as ImportValidateImportFileError.
                    val data = validationResponse.data ?:  return  Response.Error(Failure.ImportValidateImportFileError)
                    Response.Success(Pair(sessionDto.objectId, data))
                }
                is Response.Error -> {
                    validationResponse
                }
            }

        } catch (e: Exception) {
            // Exceptions from any of the three steps are returned as Response.Error instead of
            // being thrown.
            Response.Error(e)
        }

    }
}
