package transitions

/** The predictive-back transition spec of a NavDisplay (UiHelpersKt's coach nav host) under the name it imports. */
typealias PopTransitionSpec = predictive.PredictivePopTransition
