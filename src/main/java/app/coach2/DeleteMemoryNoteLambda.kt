/*
 * Deletes a memory note by id and reports the outcome in a snackbar shown in the local user's
 * language. On success it refreshes the owner's notes, posts MemoryNoteDeletedEvent if asked to,
 * and shows a positive snackbar. On error it logs the failure and shows a negative one.
 */
package app.coach2

import android.util.Log
import app.coach.events.MemoryNoteDeletedEvent
import app.format.SnackbarType
import app.notifications4.createLocaleContextCopy
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class DeleteMemoryNoteLambda(
    val owner: CoachChatViewModel,
    val noteId: Long,
    val showMessage: Boolean
) {
    suspend fun invoke() {
        val user = owner.authUseCase.repository.getLocalUser()
        // When there is no local user or no language set, "EN" is used.
        val lang = user?.language ?: "EN"
        val localeCtx = owner.appContext.createLocaleContextCopy(lang)
        val response = owner.memoryNotes.repository.deleteMemoryNote(noteId)
        when (response) {
            is Response.Success<*> -> {
                owner.refreshMemoryNotes()
                if (showMessage) {
                    owner.uiEvents.post(MemoryNoteDeletedEvent)
                }
                // This snackbar is shown whether or not showMessage is set; that flag only gates
                // the event.
                owner.snackbarChannel.show(localeCtx.getString(2132085608), SnackbarType.POSITIVE)
            }
            is Response.Error -> {
                Log.e("CoachSettings", "Error deleting memory note", response.failure)
                owner.snackbarChannel.show(localeCtx.getString(2132082856), SnackbarType.NEGATIVE)
                return
            }
        }
    }
}
