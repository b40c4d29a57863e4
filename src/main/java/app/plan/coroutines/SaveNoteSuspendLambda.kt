/*
 * Saves a note for a daily record and keeps the notes UI state in step with the outcome. It marks
 * the state as uploading, calls the save use case, and on either result clears isUploading and
 * returns the editor to NoteStateIdle. On success the saved record replaces the stored one, the
 * selected day is reloaded when the dates match, and an analytics event is logged for a new or
 * edited note.
 */
package app.plan.coroutines

import android.util.Log
import app.extensions.formatDayKey
import app.format.SnackbarType
import app.format.ToastController
import app.notes.ui.NewNoteState
import app.notes.ui.NoteStateIdle
import app.notes.ui.NoteWithLabel
import app.support.notify.EventLogHelper
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.Note
import kotlinx.coroutines.flow.update

/**
 * Must run in a coroutine. The add-note state is read before any update because both branches
 * overwrite it with NoteStateIdle, and the analytics step needs the earlier value.
 */
internal suspend fun saveNote(viewModel: PlanViewModel, dailyRecord: DailyRecord, note: Note?) {
    val previousNoteSource = viewModel.notesUiState.value.addNoteState
    viewModel.notesUiState.update { viewModel.notesUiState.value.copy(isUploading = true) }
    // A null note is still passed to the use case; only the analytics step below skips it.
    when (val response = viewModel.saveNoteUseCase.execute(dailyRecord = dailyRecord, note = note)) {
        is Response.Error -> {
            response.failure.printStackTrace()
            // The typed body and tags stay, so the unsaved note comes back when the editor opens
            // again, and the user is told.
            viewModel.notesUiState.update {
                viewModel.notesUiState.value.copy(
                    isUploading = false,
                    noteDailyRecord = dailyRecord,
                    addNoteState = NoteStateIdle,
                    isNoteTagsVisible = false
                )
            }
            // The user sees the generic global error text; the failure itself only goes to the
            // stack trace.
            viewModel.setErrorMessage(viewModel.context.getString(R.string.msg_global_error_text))
        }
        is Response.Success -> {
            val savedRecord = response.data
            // Compares days by formatDayKey rather than by record id. A save for the day on screen
            // reloads that day with streaks updated, while the calendar day is left as it is; with
            // no selected record the reload is skipped.
            if(viewModel.selectedDailyRecord.value != null && formatDayKey(savedRecord.realRegistrationDate) == formatDayKey(viewModel.selectedDailyRecord.value!!.realRegistrationDate)) {
                viewModel.reloadDailyRecord(savedRecord, updateCalendarDay = false, updateStreaks = true)
            }
            // Runs for every successful save, whether or not the day is on screen.
            viewModel.updateDailyRecord(savedRecord)
            if(note != null) {
                val analytics = viewModel.analyticsManager
                // New notes are logged by contentType and edits by the label text as entry point.
                // A value outside its allowed set is logged as an error and no event is sent, and
                // a null contentType sends nothing.
                when (previousNoteSource) {
                    is NewNoteState -> {
                        val contentType = note.contentType

                        if (contentType != null) {
                            val validContentTypes = setOf(
                                "textOnly",
                                "textAndTags",
                                "tagsOnly"
                            )

                            if (!validContentTypes.contains(contentType)) {
                                Log.e("LogEvent", "Invalid contentType: $contentType. Allowed values: $validContentTypes")
                            } else {
                                val event = "notesCreateNew"

                                val params = BundleUtils.createBundle(
                                    key = "contentType",
                                    value = contentType,
                                )
                                EventLogHelper.logDebug(
                                    "======== logevent notesCreateNew ",
                                    params,
                                    " =======",
                                    "LogEvent",
                                    analytics
                                ).logEvent(params, event)
                            }
                        }

                    }
                    is NoteWithLabel -> {
                        val entryPoint = previousNoteSource.text

                        val validEntryPoints = setOf(
                            "pencil_button",
                            "history_view"
                        )

                        if (!validEntryPoints.contains(entryPoint)) {
                            Log.e("LogEvent", "Invalid entryPoint: $entryPoint. Allowed values: $validEntryPoints")
                        } else {
                            val event = "notesEditExisting"

                            val params = BundleUtils.createBundle(
                                key = "entryPoint",
                                value = entryPoint,
                            )
                            EventLogHelper.logDebug(
                                "======== logevent notesEditExisting ",
                                params,
                                " =======",
                                "LogEvent",
                                analytics
                            ).logEvent(params, event)
                        }

                    }
                    else -> {}
                }
            }
            // Read before the final update resets addNoteState, so the toast depends on the state
            // held at the end of the save.
            if(viewModel.notesUiState.value.addNoteState is NoteWithLabel){
                ToastController.show(
                    controller = viewModel.toastController,
                    message = viewModel.context.getString(R.string.note_type_general_message),
                    type = SnackbarType.POSITIVE
                )
            }
            // Unlike the error branch, success also empties noteBody and tags and points
            // noteDailyRecord at the saved record.
            viewModel.notesUiState.update {
                viewModel.notesUiState.value.copy(
                    isUploading = false,
                    noteDailyRecord = savedRecord,
                    addNoteState = NoteStateIdle,
                    isNoteTagsVisible = false,
                    noteBody = "",
                    tags = emptyList()
                )
            }
        }
    }
}
