package app.rechange

import java.util.function.Predicate

/**
 * The predicate that removeIf calls with each element: an element is removed when [test] returns
 * true for it (PlanRecordsRefresher drops the records of the removed days, PlanUpdateContinuation
 * the routes its filter matches). [kind] is the call site's number in the compiled code; every
 * site runs [test] the same way.
 */
class RecordRemovalPredicate(
    private val test: (Any?) -> Any?,
    private val kind: Int
) : Predicate<Any?> {

    override fun test(element: Any?): Boolean = test.invoke(element) as Boolean
}
