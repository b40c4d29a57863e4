/*
 * Coroutine body that passes the result of ViewExtensions.deepCopySerializable(fast) to
 * FastingViewModel.loadUserFasts and returns what that call returns.
 */
package app.meal.ui2

import app.fasting.FastingViewModel
import app.notifications4.ViewExtensions
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import kotlinx.coroutines.CoroutineScope

class FastSaveCoroutine(
    val source: FastingViewModel,
    val fast: Fast
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The cast throws if the helper returns anything other than a Fast.
        val copy = ViewExtensions.deepCopySerializable(fast) as Fast
        return source.loadUserFasts(copy)
    }
}
