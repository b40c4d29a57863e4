package app.lambdas

/**
 * Measures the items of [owner]: [kind] 0 gives their total size including the spacing
 * between them, any other kind gives the largest item position.
 */
class SumOrMaxLambda(
        private val owner: ZincProperty,
        private val kind: Int
) : Function0<Int> {
    override fun invoke(): Int =
        when (kind) {
            // For sizes 10, 20 and 30 with spacing 4 this gives 60 + 2 * 4 = 68.
            0 -> {
                // Sum of the item sizes plus the spacing between neighbouring items
                var total = 0
                
                val items = owner.pages
                
                for (item in items) {
                    total += item.a
                }
                
                ((items.size - 1) * owner.spacing) + total
            }
            else -> {
                // Largest position among the items, or 0 when there are none
                val items = owner.pages
                // Same result as maxOfOrNull over b_2, written without boxing a selector lambda.
                var maxByOrNullRes: Int? = null
                val iterator = items.iterator()
                if (iterator.hasNext()) {
                    var maxElem = iterator.next().b_2
                    if (iterator.hasNext()) {
                        do {
                            var alignmentLinePosition = iterator.next().b_2
                            // Throws if any item has a null b_2.
                            if (maxElem!!.compareTo(alignmentLinePosition!!) < 0) {
                                maxElem = alignmentLinePosition
                            }
                        } while (iterator.hasNext())
                    }
                    maxByOrNullRes = maxElem
                }
                maxByOrNullRes ?: 0
            }
        }
}
