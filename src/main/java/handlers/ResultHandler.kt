package handlers

import androidx.activity.result.ActivityResult

/**
 * A handler an activity result is handed on to (app.transport.CallbackDispatcher, kind 12), as the
 * app's result handlers (app.coach2.PlanResultHandler, PremiumResultListener) are: a function of the
 * [ActivityResult].
 */
typealias ResultHandler = (ActivityResult) -> Unit
