package app.importdata

import app.importdata3.ImportFileRepository
import app.meal.ImportAppEntry
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData.ImportValidateUploadDtoResponse
import com.google.gson.Gson
import java.io.File

/**
 * Uploads and validates [file] as an export of [source] ([ImportFileRepository.importFile], which
 * names the app by its key) and reads the validation's answer: the import session's id and what the
 * file holds. The validation body comes untyped from the API, so it is read through Gson.
 */
internal suspend fun ImportFileRepository.parse(
    file: File,
    source: ImportAppEntry,
): Response<Pair<String, ImportValidateUploadDtoResponse>> =
    when (val response = importFile(file, source.name)) {
        is Response.Success -> {
            val (sessionId, body) = response.data as Pair<*, *>
            val gson = Gson()
            Response.Success(
                sessionId as String to gson.fromJson(gson.toJsonTree(body), ImportValidateUploadDtoResponse::class.java)
            )
        }
        is Response.Error -> response
    }
