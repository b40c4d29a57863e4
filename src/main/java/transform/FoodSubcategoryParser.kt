package transform

/** The onboarding pagers' page transformer, under the package InitialOnBoardingResumeDataFragment imports it from. */
typealias FoodSubcategoryParser = transformers.FoodSubcategoryParser
