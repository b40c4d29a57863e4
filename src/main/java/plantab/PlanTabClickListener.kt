package plantab

/**
 * The plan list's click listener (PlanAdapter: kind 12 on the search field with the app's preferences, kind 13 on a
 * meal's "view suggestions" row): the shared [app.recycler.ClickHandler], whose kinds 12 and 13 take these arguments.
 */
typealias PlanTabClickListener = app.recycler.ClickHandler
