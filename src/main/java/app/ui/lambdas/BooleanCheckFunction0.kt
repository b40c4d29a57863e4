package app.ui.lambdas

import androidx.navigation.NavBackStackEntry as RouteEntry

/** Checks whether the route of [owner] is the one of the current entry; kinds 0 and 1 answer false without an owner. */
class BooleanCheckFunction0(val owner: RouteItem?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Without an owner kinds 0 and 1 return false instead of checking.
        0 -> { owner?.let { BooleanCheckFunction0(it, 2).invoke() as Boolean } ?: false }
        1 -> { owner?.let { BooleanCheckFunction0(it, 2).invoke() as Boolean } ?: false }
        else -> { run {
    // Kind 2 requires an owner; a null owner throws here.
    val holder = owner!!
    val reference = holder.route
	// A null current entry or destination compares the route against null.
	val activeReference = holder.currentEntryState.value as RouteEntry?
	reference == activeReference?.destination?.route
} }
    }
}
