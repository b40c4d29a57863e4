package auth

/**
 * The failure an auth token request reports when no user is signed in (PhaseCallback's token
 * continuation turns it into a null token): Firebase's
 * [com.google.firebase.internal.api.FirebaseNoSignedInUserException].
 */
typealias TokenUnavailableException = com.google.firebase.internal.api.FirebaseNoSignedInUserException
