package streak

import androidx.fragment.app.FragmentManager
import app.coach2.ShowStreakSheet
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

/**
 * The call form CoachActionCollector uses for the coach's SHOW_STREAK_MODAL action (on the coach
 * fragment's lifecycle scope): loads the streak behind a loading dialog and opens the streak sheet
 * on [fragmentManager], as [ShowStreakSheet] does (same arguments, in the caller's order).
 */
suspend fun showStreakSheet(fragmentManager: FragmentManager, fragment: DraletoCoachFragment) {
    ShowStreakSheet(fragment, fragmentManager)
}
