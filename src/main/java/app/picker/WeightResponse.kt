package app.picker

/** The weight picker's result under the name the onboarding result receiver (OnboardingResultReceiver) reads it by: [PickerWeightResponse]. */
typealias WeightResponse = PickerWeightResponse
