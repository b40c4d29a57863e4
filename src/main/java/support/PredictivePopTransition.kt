package support

/** The predictive-back transition spec of a NavDisplay (UiHelpersKt's community nav host) under the name it imports. */
typealias PredictivePopTransition = predictive.PredictivePopTransition
