package feature

/**
 * The Messages screen's back callback under the name RouteContentLambda builds it by (code 5, pop the top route):
 * [app.functions.BackStackAction], whose fixed code table holds that pop.
 */
typealias BackStackHandler = app.functions.BackStackAction
