package app.adapter

import app.format.SupportHelper

/**
 * Whether the sign-in options screen can start a sign-in (LoginOptionsResultHandler): only with a
 * network; without one it shows the no-connection alert (the message the other screens show when
 * there is no internet) instead of authenticating.
 */
fun SupportHelper.canStartSignIn(): Boolean = isNetworkAvailable()
