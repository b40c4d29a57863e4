package app.purchases

/** The menu view model's name for the purchases' repository (it verifies the menu's purchases). */
typealias PurchaseRepository = app.sync3.PurchaseRepository
