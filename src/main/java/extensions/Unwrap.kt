package extensions

/** Guess: the flag's value, a missing one read as false (so an unknown premium state counts as not premium). */
fun Boolean?.unwrap(): Boolean = this ?: false
