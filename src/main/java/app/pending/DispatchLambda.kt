package app.pending

import app.sync3.AuthRepository
import com.google.firebase.auth.FirebaseAuth

/**
 * A click or close action told apart by [kind]. Kind 12 (AuthStateObserverJob): the auth state flow's producer
 * has closed, so its [listener] leaves [owner]'s FirebaseAuth.
 */
class DispatchLambda(
    private val kind: Int,
    private val owner: AuthRepository,
    private val listener: FirebaseAuth.AuthStateListener,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> owner.firebaseAuth.removeAuthStateListener(listener)
        }
    }
}
