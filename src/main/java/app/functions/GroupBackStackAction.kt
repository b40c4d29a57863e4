/*
 * Builds the back action for the group-management screens. Every branch, listed or not, calls
 * popOrBack with the same stack and callback, so the index does not change what invoke does.
 */
package app.functions

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.feed.PopBackstackAction
import app.location.permission.popOrBack

class GroupBackStackAction(val s: NavBackStack<NavKey>, val callback: PopBackstackAction, val index: Int) : () -> Unit {

    override fun invoke() {

        when (index){

            0->{s.popOrBack(callback)}

            1->{s.popOrBack(callback)}




            3->{s.popOrBack(callback)}
            else -> s.popOrBack(callback)
        }

    }

}
