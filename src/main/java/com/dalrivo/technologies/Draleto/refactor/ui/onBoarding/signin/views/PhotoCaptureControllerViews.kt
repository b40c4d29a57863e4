package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import app.ui.binding.PhotoCaptureController

/*
 * The onboarding fragments' names for the three views their PhotoCaptureController binding holds,
 * in slot order: InitialOnboardingObjectiveFragment's (root, autoService, moreSpecific,
 * personalized) option containers are first, second and third; InitialOnboardingMealPlanLoadingFragment's
 * (frame, composeView, rive, text) binding keeps its Rive loading animation in the third slot.
 */

/** The first slot (the objective screen's "auto" option container). */
val PhotoCaptureController.primaryView: Any? get() = first

/** The second slot (the objective screen's "more specific" option container). */
val PhotoCaptureController.secondaryView: Any? get() = second

/** The third slot (the objective screen's "personalized" container; the loading screen's Rive view). */
val PhotoCaptureController.tertiaryView: Any? get() = third
