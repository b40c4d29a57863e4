/*
 * Returns a value chosen by kind. Kinds 0 to 6 return the list's size. Kind 7 returns Unit after
 * CollectionUtils2.updateList runs on a mutable list. Any other kind returns list[2] cast to Int.
 */
package app.meal.ui

import kotlin.Function0
import app.collections.CollectionUtils2

class SizeProvider(
    private val list: List<*>,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6 -> return list.size
            7 -> { if (list is MutableList<*>) CollectionUtils2.updateList(list); return Unit }
            else -> return list[2] as Int
        }
    }
}
