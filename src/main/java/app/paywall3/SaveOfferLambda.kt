package app.paywall3

import app.meal.StoreId

class SaveOfferLambda(
    private val viewModelRef: kotlin.jvm.internal.Ref.ObjectRef<*>
) {
    operator fun invoke() {
        (viewModelRef.element as PayWallViewModel).saveOffer(
            StoreId.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.value
        )
    }

    /** For a caller that holds the view model itself (OfferAfterPaywallContent): kept in the reference. */
    constructor(viewModel: PayWallViewModel) :
        this(kotlin.jvm.internal.Ref.ObjectRef<PayWallViewModel>().also { it.element = viewModel })
}
