package screenactions

/**
 * The social screens' back stack callbacks under the name RouteContentLambda builds them by (codes 13 and 18-25:
 * onboarding steps, my groups, search home, create group, create post): [app.functions.BackStackAction], whose
 * fixed code table holds exactly those routes.
 */
typealias BackStackCommand = app.functions.BackStackAction
