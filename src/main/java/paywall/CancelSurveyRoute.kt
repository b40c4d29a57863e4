package paywall

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The cancel-subscription survey screen (NavRouteHandler case 6 shows CancelSurveyUi.CancelSurveyScreen). */
@Serializable data object CancelSurveyRoute : NavKey
