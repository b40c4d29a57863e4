package listing

import java.util.function.Predicate

/**
 * Adapts one of the app's untyped callback classes (e.g. RecipeItemFunction) whose case answers a
 * Boolean to a [Predicate], for removeIf on the adapters' row lists; kind tells the call sites
 * apart and is not read.
 */
class FunctionPredicate(private val function: (Any?) -> Any?, val kind: Int) : Predicate<Any?> {
    override fun test(value: Any?): Boolean = function(value) as Boolean
}
