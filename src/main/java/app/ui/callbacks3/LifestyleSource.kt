package app.ui.callbacks3

/** The lifestyle use cases' name for [LifeStyle] (its HEALTH_CONNECT value is what a synced lifestyle stores). */
typealias LifestyleSource = LifeStyle
