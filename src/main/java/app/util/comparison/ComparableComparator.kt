/*
 * Comparator over Comparable values in natural or reversed order; each constant's reversed()
 * returns the other constant, so reversing twice gives back the same singleton without creating
 * wrapper comparators.
 */
package app.util.comparison

enum class ComparableComparator : Comparator<Comparable<Any?>> {
  NATURAL_ORDER {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
      return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
      return REVERSE_ORDER
    }
  },
  REVERSE_ORDER {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
      return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
      return NATURAL_ORDER
    }
  }
}
