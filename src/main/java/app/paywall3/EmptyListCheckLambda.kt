package app.paywall3

import androidx.compose.runtime.MutableState

class EmptyListCheckLambda(
    private val listSource: MutableState<*>,
    private val activityRef: kotlin.jvm.internal.Ref.ObjectRef<*>
) {
    operator fun invoke() {
        // A null list is left alone; only an existing empty list triggers onListEmpty.
        val currentList = listSource.value as ArrayList<*>?
        if (currentList != null && currentList.isEmpty()) {
            (activityRef.element as PayWallViewModel).setProductsUnavailable(true)
        }
    }
}
