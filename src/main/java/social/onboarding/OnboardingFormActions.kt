package social.onboarding

import android.net.Uri

/** Starts the form afresh (the screen opened to create a profile). */
data object BannerCallback : OnboardingAction

/** Starts the form afresh (the screen is left). */
data object ActionCallback : OnboardingAction

/** Shows the location permission that the user last gave. */
data object CompleteOnboarding : OnboardingAction

/** Makes the profile private or public. */
data class SetPrivacyAction(val isPrivate: Boolean) : OnboardingAction

/** A picked image, to be cropped before it becomes the photo; null when the crop is cancelled. */
data class ShowError(val photoToCrop: Uri?) : OnboardingAction

/** The profile photo, cropped; null removes it. */
data class SetPhotoAction(val photo: Uri?) : OnboardingAction

/** The user goes on without a profile photo (logged for analytics). */
data object NoPhotoProfileAction : OnboardingAction

/** Hides the error shown. */
data object ClearErrorAction : OnboardingAction

/** Saves the profile's location; [refreshLocation] asks for a new fix instead of the cached one. */
data class FallbackState(val refreshLocation: Boolean) : OnboardingAction

/** Creates the profile, or saves the edits of an existing one. */
data object SkipStep : OnboardingAction
