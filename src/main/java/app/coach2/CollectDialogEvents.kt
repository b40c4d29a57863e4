/*
 * Relays each dialog event from the coach view model to the fragment, which handles it with the
 * given fragment manager.
 */
package app.coach2

import androidx.fragment.app.FragmentManager
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

suspend fun CollectDialogEvents(fragment: DraletoCoachFragment, fragmentManager: FragmentManager) {
    fragment.coachViewModel.dialogEvents.collect { event ->
        fragment.onDialogEvent(event, fragmentManager)
    }
}
