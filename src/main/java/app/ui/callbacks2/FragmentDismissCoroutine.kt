/*
 * Suspend callback that, when run, pops the back stack of the NavController found from the
 * captured fragment.
 */
package app.ui.callbacks2

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

class FragmentDismissCoroutine(
    private val fragment: Fragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
    }
}
