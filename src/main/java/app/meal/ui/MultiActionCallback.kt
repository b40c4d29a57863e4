package app.meal.ui

/**
 * The shared small callbacks under the name most of their creators use (Java ones included): each
 * hands on to [FallbackState] with the same [target] and [kind] (12 the favourites filter, 13 the age
 * picker's margin, 20 the score-share options log, 29 the invite search text).
 */
class MultiActionCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    private val callback = FallbackState(target, kind)

    override fun invoke(p1: Any?): Any? = callback(p1)
}
