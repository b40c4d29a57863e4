package app.onboarding

import app.onboarding.weight.ProfileParams

/**
 * Opens a weight picker of the goal screen on [params]; [GoalViewModel] emits it on its events.
 * [picker] tells which: 0.0 the current weight (EmitDefaultProfileLambda), 1.0 the target
 * (EmitNamedProfileLambda).
 */
data class ProfileStateEvent(val picker: Double, val params: ProfileParams)
