package app.imagelog

/** Where a shared-element image reports its load failure (ActionDispatcher kind 6, as TransitionStateLambda does): [app.helpers.UiHelpers]. */
typealias ImageLoadLogger = app.helpers.UiHelpers
