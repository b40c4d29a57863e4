/*
 * Immutable value carrying one session identifier, compared by its sessionId.
 */
package app.session

data class SessionDetails(
    val sessionId: String,
)
