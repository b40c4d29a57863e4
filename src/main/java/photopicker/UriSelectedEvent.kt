package photopicker

import com.dalrivo.technologies.Draleto.refactor.ui.social.onboarding.SocialOnboardingActions

/** The photo picker's picked image (ActionLambda kind 23): the onboarding form's ImageSelected, sent to the cropper. */
typealias UriSelectedEvent = SocialOnboardingActions.ImageSelected
