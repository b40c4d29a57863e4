package adapters

/** The database tab's remote search list: DatabaseFragment keeps it as rvListRemote, a MealItemAdapter2. */
typealias RemoteItemsAdapter = app.adapters.viewholders.MealItemAdapter2
