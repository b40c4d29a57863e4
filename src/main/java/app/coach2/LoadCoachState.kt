/*
 * Loads the streak through the fragment's session view model and returns that call's result.
 */
package app.coach2

import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

suspend fun LoadCoachState(fragment: DraletoCoachFragment) = fragment.sessionViewModel.loadStreak()
