package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow read and compare-and-set by its holders, which cast its values themselves. */
typealias MutableStateHolder = MutableStateFlow<Any?>
