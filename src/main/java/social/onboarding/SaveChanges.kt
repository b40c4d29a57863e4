package social.onboarding

import com.dalrivo.technologies.Draleto.refactor.ui.social.onboarding.SocialOnboardingActions

/** The edit-profile back action's save (ActionRunner kind 3): the onboarding form's Save, sent to [OnboardingViewModel.onEvent]. */
typealias SaveChanges = SocialOnboardingActions.Save
