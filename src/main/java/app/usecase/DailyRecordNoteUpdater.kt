/*
 * Sets a plan note on a daily record, saves the updated copy through the exercises loader's
 * repositories and starts a background sync of the note on the IO dispatcher. It then reads the
 * record back by its ID and returns that copy. The sync runs in its own scope, so the result does
 * not wait for it and its failures never reach the returned Response. A missing record becomes
 * DataNotFound, and thrown exceptions go through ResponseFactory.
 */
package app.usecase

import app.core.ResponseFactory
import app.autofill.MultiSourceAdapter
import app.dailyrecord.validation.TodayExercisesLoader
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.Note
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DailyRecordNoteUpdater(
    private val adapter: TodayExercisesLoader,
    private val dailyRecordProvider: MultiSourceAdapter,
    private val recipeRepository: RecipeRepository
) {

    suspend  fun updateNote(
        record: DailyRecord,
        note: Note
    ): Response<DailyRecord> {
        return try {
            // copy leaves the caller's record untouched; only planNote differs in the new
            // instance.
            val updatedRecord = record.copy(planNote = note)

            adapter.repositories.updateDailyRecord(updatedRecord)
            // A fresh scope is not tied to the caller, so cancelling the caller does not stop this
            // sync, and the try/catch here does not see its exceptions.
            CoroutineScope(Dispatchers.IO).launch {
                dailyRecordProvider.updateDailyRecordNote(
                    updatedRecord
                )
            }
            val response = recipeRepository.dailyRecordRepository.fetchById(updatedRecord.dailyRecordID)
            when (response) {
                is Response.Success -> {
                    val updatedRecord = response.data
                    // A successful lookup can still carry null data, which is reported as not
                    // found.
                    if (updatedRecord != null) {
                        Response.Success(updatedRecord)
                    } else {
                        Response.Error(Failure.DataNotFound("Daily Record not found"))
                    }
                }
                is Response.Error -> {
                    // Propagate the error
                    response.failure.printStackTrace()
                    Response.Error(response.failure)
                }
            }

        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }
}
