/*
 * Action that fills an empty name and a missing photo from a user, and is ignored in edit mode.
 */
package social.onboarding

import android.net.Uri

data class InitializeFromUser(val name: String, val photo: Uri?) : OnboardingAction
