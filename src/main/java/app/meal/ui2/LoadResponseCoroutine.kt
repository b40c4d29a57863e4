/*
 * Coroutine body that returns whatever FastingViewModel.refreshFasts returns; FetchResultCoroutine
 * runs it on Dispatchers.IO.
 */
package app.meal.ui2

import app.fasting.FastingViewModel
import kotlinx.coroutines.CoroutineScope

class LoadResponseCoroutine(val source: FastingViewModel) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return source.refreshFasts()
    }
}
