package app.holder

/**
 * How the user reached the account: LOGIN for an existing account, SIGN_UP for a new one.
 */
enum class AuthMode {
    LOGIN,
    SIGN_UP
}
