package app.water

import kotlinx.coroutines.CoroutineScope
import s1.z_2

/**
 * Returns a suspend block that runs z_2.a on the given worker.
 */
internal fun focusAction(worker: z_2): suspend CoroutineScope.() -> Unit = {
        z_2.a(worker)
    }
