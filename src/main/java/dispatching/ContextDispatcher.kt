package dispatching

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher a continuation is resumed on without dispatch: kotlinx's [CoroutineDispatcher]. */
typealias ContextDispatcher = CoroutineDispatcher
