package app.calorie

/** The calorie cycling sheet's step, as the step transitions name it. */
typealias CalorieCyclingStep = CalorieMacroTrackingStep
