package app.paywall4

/** The subscription screen's price texts: the yearly price, the discounted price and the money saved, each with its currency. */
data class TextComposable(
    val yearlyPrice: String,
    val discountPrice: String,
    val moneySaved: String,
)
