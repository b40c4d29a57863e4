/*
 * Feeds flow emissions into PlanViewModel, where the type fixed at construction decides, for the
 * collector's whole life, how every emitted value is cast and handled.
 */
package app.plan.coroutines

import app.calories.ui.PlanAction
import app.calories.ui.removeDailyRecord
import app.plan.state.AuthAuthenticated as Authenticated
import app.plan.state.AuthUnauthenticated as Unauthenticated
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.flow.FlowCollector

/**
 * Type 0 collects the auth state into the view model; any other type handles plan actions.
 */
internal class AuthStateCollector(
    private val viewModel: PlanViewModel,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // A null user means signed out and yields the unauthenticated object; a non-null
                // user is wrapped in the authenticated state.
                val firebaseUser = value as FirebaseUser?
                viewModel.authState.value = if (firebaseUser != null) Authenticated(firebaseUser) else Unauthenticated
            }
            else -> {
                // A value that is not a PlanAction makes this cast throw ClassCastException.
                when (value as PlanAction) {
                    PlanAction.RemoveDailyRecord -> removeDailyRecord(viewModel)
                }
            }
        }
    }

}
