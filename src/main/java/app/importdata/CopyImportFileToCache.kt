/*
 * Copies a user-picked document into the app cache, then parses it on background coroutines for
 * the chosen source app and publishes the outcome to the view model's progress and message state.
 * The bytes are written locally first, so the parser reads a cache file. One coroutine seeds
 * progress with the uri and file name. Another runs the parse and either fills in dates, field
 * flags and conflicts, or clears progress and logs an analytics event.
 */
package app.importdata

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.dates.parseIsoDate
import app.importdata3.FileNameResolver
import app.meal.ImportAppEntry
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Returns the canonical child only when it lies strictly inside baseDir; a name like "../x"
 * resolves outside and "." resolves to baseDir itself, and both give null.
 */
private fun resolveInDir(baseDir: File, name: String): File? {
    val base = baseDir.canonicalFile
    val target = File(base, name).canonicalFile
    return if (target != base && target.toPath().startsWith(base.toPath())) target else null
}

internal suspend fun CopyImportFileToCache(uri: Uri?, viewModel: ImportDataViewModel, app: String) {
    // A null uri ends the import with no state change.
    if (uri == null) return

    val context = viewModel.repository.context
    // Any exception while reading or writing yields null, and the elvis return below stops before
    // any coroutine is launched.
    val result = try {
        val stream = context.contentResolver.openInputStream(uri)
        val content = stream?.readBytes()
        stream?.close()
        if (content == null) {
            null
        } else {
            val fileName = FileNameResolver.resolve(context, uri)

            val jsonContent = ImportCSVData(
                uri = uri,
                fileName = fileName,
            )

            // A rejected file name returns from the whole function, not just the try block, so
            // nothing is written or launched.
            val channel = resolveInDir(context.cacheDir, fileName) ?: return
            channel.outputStream().use { output -> output.write(content) }
            jsonContent to channel
        }
    } catch (e: Exception) {
        null
    } ?: return

    val (dataToLoad, targetFile) = result

    // Seeds progress with the entry holding only uri and file name and resets the ready and done
    // flags; this job runs independently of the parse job below.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.progressState.update { dataToLoad }

        viewModel.messageState.update { current -> current?.copy(
            isReady = false,
            isDone = false,
        ) }
    }

    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.messageState.update { current -> current?.copy(
            csvIsValidatingData = true,
        ) }

        val source = ImportAppEntry.fromSource(app) ?: return@launch
        val jsonResult = when (val result = viewModel.parser.parse(targetFile, source)) {
            is Response.Success -> result.data
            is Response.Error -> null
        }

        // Success needs at least one date and one field; for example, dates [d1, d2, d3] give a
        // start of d1, an end of d3 and totalDaysWithData 3.
        if (jsonResult != null && jsonResult.second.dates.isNotEmpty() && jsonResult.second.fields.isNotEmpty()) {
            // The pair's first element becomes objectId; the second carries dates, field names and
            // conflict dates as ISO strings.
            val (source, result) = jsonResult

            viewModel.progressState.update { current ->
                current?.copy(
                    defaultStartDate = result.dates.firstOrNull()?.parseIsoDate(),
                    defaultEndDate = result.dates.lastOrNull()?.parseIsoDate(),
                    totalDaysWithData = result.dates.size,
                    haveWeights = result.fields.contains("weight"),
                    haveBodyFat = result.fields.contains("bodyFat"),
                    objectId = source,
                    conflictDates = result.conflictDates.map { it.parseIsoDate() },
                )
            }
            viewModel.messageState.update { current ->
                current?.copy(
                    csvShowUploadError = false,
                    csvIsValidatingData = false,
                )
            }
        } else {
            viewModel.progressState.update { null }
            viewModel.messageState.update { current ->
                current?.copy(
                    csvShowUploadError = true,
                    csvIsValidatingData = false,
                )
            }
            try {
                val source = viewModel.messageState.value?.selectedApp
                // Only these five selected-app keys produce an analytics event; any other value
                // logs nothing.
                val appName = when (source) {
                    "healthConnect" -> "Health Connect"
                    "myFitnessPal" -> "MyFitnessPal"
                    "macrofactor" -> "MacroFactor"
                    "cronometer" -> "Cronometer"
                    "loseIt" -> "LoseIt"
                    else -> null
                }

                appName?.let {
                    val bundle = Bundle().apply {
                        putString("appName", appName)
                    }
                    Log.d("LogEvent", "========= importDataError $bundle =========")
                    viewModel.settings.firebaseAnalytics.logEvent("importDataError", bundle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
