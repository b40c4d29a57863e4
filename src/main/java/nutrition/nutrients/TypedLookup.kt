package nutrition.nutrients

/** Looks a dependency up by its class (get(Context::class.java)): Firebase's [com.google.firebase.components.ComponentContainer]. */
typealias TypedLookup = com.google.firebase.components.ComponentContainer
