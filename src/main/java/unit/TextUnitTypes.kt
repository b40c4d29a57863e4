package unit

/** Compares two packed Compose `TextUnitType` values, as the library's value class compares them. */
object TextUnitTypes {

    fun isEqual(first: Long, second: Long): Boolean = first == second
}
