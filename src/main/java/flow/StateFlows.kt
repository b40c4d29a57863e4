package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** Makes the [MutableStateHolder] that a holder reads and compare-and-sets. */
object StateFlows {

    fun create(initialValue: Any?): MutableStateHolder = MutableStateFlow(initialValue)
}
