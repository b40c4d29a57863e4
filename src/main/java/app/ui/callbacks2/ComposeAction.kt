/*
 * Wraps a callback whose behaviour depends on which constructor built it. The first form runs the
 * action if one is present and otherwise navigates up from the params' fragment. The second form
 * resets the database view model's loading and error state before running its action.
 */
package app.ui.callbacks2

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.navigation.fragment.NavHostFragment

class ComposeAction : Function0<Unit> {
    private val type: Int
    private val composeParams: ComposeParams
    private val action: (() -> Unit)?

    constructor(action: (() -> Unit)?, composeParams: ComposeParams) {
        this.type = 0
        this.action = action
        this.composeParams = composeParams
    }

    constructor(composeParams: ComposeParams, action: () -> Unit) {
        this.type = 1
        this.composeParams = composeParams
        this.action = action
    }

    override fun invoke() {
        when (type) {
            0 -> {
                val cb = action
                if (cb != null) {
                    cb.invoke()
                    return
                }
                // Reached only when no action was given; the params must then hold a fragment or
                // !! throws.
                val navController = NavHostFragment.findNavController(composeParams.fragment!!)
                navController.navigateUp()
            }

            else -> {
                val callback = action
                // Both resets happen before the callback, so it runs against cleared state;
                // databaseViewModel and action must be non-null or !! throws.
                val viewModel = composeParams.databaseViewModel!!
                viewModel.loadingState.value = false
                val viewModel2 = composeParams.databaseViewModel!!
                viewModel2.errorState.value = null
                callback!!.invoke()
            }
        }
    }
}
