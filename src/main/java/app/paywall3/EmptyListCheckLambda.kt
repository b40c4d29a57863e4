package app.paywall3

class EmptyListCheckLambda(
    private val listSource: X0.i0_2<*>,
    private val activityRef: kotlin.jvm.internal.Ref.ObjectRef<*>
) {
    fun invoke() {
        // A null list is left alone; only an existing empty list triggers onListEmpty.
        val currentList = listSource.value as ArrayList<*>?
        if (currentList != null && currentList.isEmpty()) {
            (activityRef.element as PayWallViewModel).onListEmpty()
        }
    }
}
