package paywall

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The cancel survey's plan step route, whose entry content CancelSurveyLambda is (it shows PlanSection). Guess: a plain
 * route with no arguments, as the content reads nothing from it.
 */
@Serializable data object BaseViewModelUtils : NavKey
