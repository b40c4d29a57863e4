package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products

/**
 * A subscription product as the paywall lists it: its store id, its price and the price per
 * month, as shown in the store's currency ([currencySymbol]), and the discount label.
 */
abstract class Products(
    open val storeID: String,
    open val price: String,
    open val priceByMonth: String,
    open val currencySymbol: String,
    open var discount: String,
)
