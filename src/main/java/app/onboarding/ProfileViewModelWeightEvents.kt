package app.onboarding

// The weight picker's two answers as OnboardingResultReceiver hands them to GoalViewModel.handleEvent.

/** Guess: the lose-weight question's answer is the target weight, so it is the target picker's event [BannerCallback]. */
fun ProfileViewModelWeightLossAnswer(answer: Double, isImperial: Boolean): AnimatedArcContent =
    BannerCallback(answer, !isImperial)

/** Guess: a plain weight change is the current weight, so it is the weight picker's event [BarEntry2]. */
fun ProfileViewModelWeightChanged(answer: Double, isImperial: Boolean): AnimatedArcContent =
    BarEntry2(answer, !isImperial)
