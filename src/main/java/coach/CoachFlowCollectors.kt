package coach

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.coach2.ChatReloadCollector
import app.coach2.CoachEventCollector
import app.coach2.CoachInitCollector
import app.coach2.CoachStateCollector
import app.coach2.CollectCoachActions
import app.coach2.CollectUiState
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

// The flows that DraletoCoachFragment collects while its view lives, each handed to the collector
// of app.coach2 that handles it. Each call suspends until the collecting coroutine is cancelled.

/** Reloads the chat that another screen asks for (only collected when the chat came from CENTRAL). */
suspend fun collectCentralFlow(fragment: DraletoCoachFragment) = ChatReloadCollector(fragment).collectReloads()

/** Shows each error message of the coach as a banner, then clears it. */
suspend fun collectErrorFlow(fragment: DraletoCoachFragment) {
    fragment.coachViewModel.toastMessage.collect(CoachStateCollector(fragment, 4))
}

/** Shows the recipe that the chat asks to open. */
suspend fun collectEventFlow(fragment: DraletoCoachFragment) = CoachEventCollector(fragment).collectEvents()

/** Hands the id of the chat that the first message created back to the caller. */
suspend fun collectInitMessageFlow(fragment: DraletoCoachFragment) = CoachInitCollector(fragment).collectInit()

/** Runs the coach's actions (dialogs, sheets, navigation) one at a time. */
suspend fun collectDialogFlow(fragment: DraletoCoachFragment, fragmentManager: FragmentManager, context: Context) =
    CollectCoachActions(fragment, fragmentManager, context)

/** Renders each state of the chat. */
suspend fun collectUiStateFlow(fragment: DraletoCoachFragment) = CollectUiState(fragment)

/**
 * The fragment's remaining collectors, as setupObservers launches them: with the fragment manager,
 * the coach's dialog events (DismissDialog ...); with the fragment alone, the food that the database
 * view model created from the chat (shown in its description dialog).
 */
suspend fun collectFlow(fragmentManager: FragmentManager, fragment: DraletoCoachFragment) =
    app.coach2.CollectDialogEvents(fragment, fragmentManager)

suspend fun collectFlow(fragment: DraletoCoachFragment) = app.coach2.CoachInputCollector(fragment).collectInput()
