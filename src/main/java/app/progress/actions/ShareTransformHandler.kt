package app.progress.actions

/**
 * The share card's transform gesture (SharePlanScreenContent's rememberTransformableState): the
 * page's item, the fit scale, the targets and the Animatables in [GestureTransformHandler]'s order.
 */
typealias ShareTransformHandler = GestureTransformHandler
