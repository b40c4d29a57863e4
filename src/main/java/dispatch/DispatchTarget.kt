package dispatch

/**
 * Where an effect's registration was made (DisposeAction's kind 12): through [primary] when it is
 * set, otherwise through [secondary]; one of the two is always set.
 */
interface DispatchTarget {
    val primary: Any?
    val secondary: Any?
}
