package app.sync3

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.ProducerScope

/**
 * Hands each auth state change to the auth-state flow's producer (AuthStateObserverJob).
 * Guess: the flow emits the signed-in user (null once signed out), as the job's name and the
 * producer's element type Any? suggest.
 */
class AuthStateListener(
    private val producer: ProducerScope<*>,
) : FirebaseAuth.AuthStateListener {

    @Suppress("UNCHECKED_CAST")
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        (producer as ProducerScope<Any?>).trySend(auth.currentUser)
    }
}
