/*
 * Forwards each action the coach view model emits to the fragment's handler, passing along the
 * fragment manager and context.
 */
package app.coach2

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

suspend fun CollectCoachActions(fragment: DraletoCoachFragment, fragmentManager: FragmentManager, context: Context) {
    fragment.coachViewModel.coachActions.collect { actionType ->
        fragment.onCoachAction(actionType, fragmentManager, context)
    }
}
