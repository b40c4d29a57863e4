package common

/**
 * The sheet callbacks ScreenLambda builds by kind: 4 the import sheet's unit choice (scope, result
 * callback, sheet state, dismiss) and 22 a lazy list's content (state, list state, params, type).
 * [app.ui.lambdas.ComposeCallback] is that compiled class: same (owner, state, params, callback,
 * kind) shape, its kind 4 launches the unit task with a CoroutineScope, a result function, a
 * SheetState and a dismiss function in those places, and its kind 22 fills a LazyListScope.
 */
typealias SheetActionLambda = app.ui.lambdas.ComposeCallback
