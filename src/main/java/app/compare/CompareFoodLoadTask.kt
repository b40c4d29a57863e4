package app.compare

import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The load block that CompareFoodActivity launches on the IO dispatcher in its lifecycle scope:
 * runs [compareFoodLoadCoroutine] on [activity]. [completion] is the compiled form's continuation
 * slot (callers pass null); it is not used.
 */
class CompareFoodLoadCoroutine(
    private val activity: CompareFoodActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.compareFoodLoadCoroutine()
    }
}
