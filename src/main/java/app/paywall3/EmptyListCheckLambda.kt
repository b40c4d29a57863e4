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

    /**
     * The form OfferAfterPaywallContent calls from its LaunchedEffect: the observed offers [state]
     * (observeAsState's state, a MutableState underneath), an unused continuation slot and the view
     * model itself, kept in the reference.
     */
    constructor(
        state: androidx.compose.runtime.State<*>,
        @Suppress("UNUSED_PARAMETER") continuation: Any?,
        viewModel: PayWallViewModel
    ) : this(
        state as MutableState<*>,
        kotlin.jvm.internal.Ref.ObjectRef<PayWallViewModel>().also { it.element = viewModel }
    )
}
