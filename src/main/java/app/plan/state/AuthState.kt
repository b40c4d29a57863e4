package app.plan.state

import com.google.firebase.auth.FirebaseUser

/** The signing-in state the plan screen watches: not checked yet, signed in as [AuthAuthenticated.user], or signed out. */
sealed interface AuthState

data object AuthIdle : AuthState

data class AuthAuthenticated(val user: FirebaseUser) : AuthState

data object AuthUnauthenticated : AuthState
