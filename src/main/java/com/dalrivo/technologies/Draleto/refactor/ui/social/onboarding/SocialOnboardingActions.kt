package com.dalrivo.technologies.Draleto.refactor.ui.social.onboarding

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import profilemodel.Profile

/**
 * What the social profile form (SocialOnboardingScreen / ProgressSummaryCard) sends to
 * OnboardingViewModel.onAction, which hands each one on as the view model's own OnboardingAction.
 */
sealed interface SocialOnboardingActions {
    /** The screen opened: to edit [profile], or to create a profile when it is null. */
    data class Load(val profile: Profile?) : SocialOnboardingActions

    /** Prefills name and photo from the signed-in [user] (only where the form is empty). */
    data class FillFromUser(val user: User) : SocialOnboardingActions

    /** The save button: creates the profile or saves the edits. */
    data object Save : SocialOnboardingActions

    /** The save button tapped while the form cannot be submitted yet. */
    data object InvalidSubmit : SocialOnboardingActions

    /** The failure dialog is closed. */
    data object DismissFailure : SocialOnboardingActions

    /** The failure dialog's retry: the save is sent again. */
    data object RetryAfterFailure : SocialOnboardingActions

    /** The cropper is closed without a crop. */
    data object CancelCrop : SocialOnboardingActions

    /** The cropped image becomes the profile photo. */
    data class ImageCropped(val uri: Uri?) : SocialOnboardingActions

    /** An image picked from the gallery, to be cropped (null when the chooser was left). */
    data class ImageSelected(val uri: Uri?) : SocialOnboardingActions

    data class NameChanged(val name: String) : SocialOnboardingActions

    data class UsernameChanged(val username: String) : SocialOnboardingActions

    data class BioChanged(val bio: String) : SocialOnboardingActions

    data class PrivacyChanged(val isPrivate: Boolean) : SocialOnboardingActions
}
