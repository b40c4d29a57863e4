package onboarding

/**
 * The social onboarding's view model (UiHelpers' SocialOnboardingRoute): social.onboarding's
 * OnboardingViewModel, which the Hilt view-model map (ProviderModule) registers under this name.
 */
typealias SocialOnboardingViewModel = social.onboarding.OnboardingViewModel
