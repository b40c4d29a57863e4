package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass

/**
 * The onboarding's event that the account exists and the user leaves onboarding:
 * OnBoardingActivity answers it with navigateAfterOnboarding (the paywall or the menu).
 */
class NavigateDataOnBoarding
