package session

/**
 * `session.SessionCache` of the weight screens (WeightComposablesKt reads the signed-in user's
 * language from it): the app's session holder [app.permission.UserSession].
 */
typealias SessionCache = app.permission.UserSession
