package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding

/** Which way the welcome screen was left: the sign-up button or the log-in option. */
enum class LoginSelection {
    SIGN_UP,
    LOGIN
}

/** WelcomeFragment's argument: true skips the welcome-back check of a stored sign-in provider. */
const val ARG_IS_SKIP = "ARG_IS_SKIP"
