package plansections

/** Guess: a titled section of plan options (ComposeContentLambda draws [title] over one row per item of [items]). */
data class PlanWidgetSection(val title: String, val items: List<Any?> = ArrayList())
