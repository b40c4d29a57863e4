package adapters

/** The favourites and my-foods tabs share one list adapter. */
typealias FavoritesAndCreatedAdapter = app.adapters.viewholders.FavoritesAdapter
