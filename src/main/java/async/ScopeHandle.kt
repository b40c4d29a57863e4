package async

import kotlinx.coroutines.CoroutineScope

/** The scope a launched suspend block receives: kotlinx.coroutines' [CoroutineScope]. */
typealias ScopeHandle = CoroutineScope
