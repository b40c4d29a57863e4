package app.ui.lambdas

/** The effect result that undoes a registration by kind ([DisposeAction]; kind 9 removes a lifecycle observer). */
typealias DisposeEffects = DisposeAction
