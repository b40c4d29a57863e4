package store

/** The paywall's subscription plans under the name the settings actions use: [app.meal.StoreId] (its `value` is a product's storeID). */
typealias StoreProductId = app.meal.StoreId
