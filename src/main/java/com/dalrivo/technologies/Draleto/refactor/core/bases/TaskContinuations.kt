package com.dalrivo.technologies.Draleto.refactor.core.bases

/**
 * The task continuations of the compiled callbacks, [kind] selecting each (app.transport.CallbackDispatcher's
 * kind 18 turns an auth token result into its token, or null when no user is signed in): [PhaseCallback].
 */
typealias TaskContinuations = PhaseCallback
