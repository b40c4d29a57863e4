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
}
