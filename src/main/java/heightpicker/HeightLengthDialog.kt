package heightpicker

import app.onboarding.weight.HeightDialogFragment

/** The height picker under the name the onboarding's data screen opens it by (OnboardingDataClickHandler). */
typealias HeightLengthDialog = HeightDialogFragment
