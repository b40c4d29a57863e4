package app.sync3

/** The store answered that the user already owns the product (ITEM_ALREADY_OWNED). */
object BillingAlreadyOwned : BillingEvent() {
    override fun toString(): String = "AlreadyOwned"
}
