package paywall

/** A purchase event the paywall shows a sheet for; None while there is nothing to show. */
sealed interface PurchaseEvent {
    data object None : PurchaseEvent
}
