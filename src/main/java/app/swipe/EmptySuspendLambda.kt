/*
 * Suspends for nothing and returns at once, so calling it has no effect.
 */
package app.swipe

suspend fun EmptySuspendLambda() {
}
