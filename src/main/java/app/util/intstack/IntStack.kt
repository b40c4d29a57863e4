package app.util.intstack

/**
 * Int stack backed by a plain int array that doubles when full.
 * [size] also serves as a bit set for [isSet] and [setFlagged].
 */
class IntStack {

    @JvmField
    var data: IntArray

    @JvmField
    var size: Int = 0

    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            2 -> data = IntArray(10)
            else -> data = IntArray(10)
        }
    }

    constructor(capacity: Int) {
        data = IntArray(capacity)
    }

    fun isSet(bit: Int): Boolean {
        // Kotlin masks the shift count to 5 bits, so bit 32 tests the same bit as 0.
        return (size and (1 shl bit)) != 0
    }

    fun push(value: Int) {
        if (size >= data.size) {
            // Doubles capacity, for example 10 slots become 20.
            data = data.copyOf(data.size * 2)
        }
        data[size++] = value
    }

    fun pop(): Int {
        // The caller must ensure size > 0; on an empty stack the index is -1 and the access
        // throws.
        return data[--size]
    }

    fun peekOr(default: Int): Int {
        return if (size > 0) data[size - 1] else default
    }

    /** Pushes `first + offset`, `second + offset` and `offset`. */
    fun pushOffsetTriple(first: Int, second: Int, offset: Int) {
        // Example: first 5, second 7, offset 100 pushes 105, 107, 100.
        val start = size
        val end = start + 3
        if (end >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        val values = data
        values[start] = first + offset
        values[start + 1] = second + offset
        values[start + 2] = offset
        size = end
    }

    fun pushQuad(first: Int, second: Int, third: Int, fourth: Int) {
        val start = size
        val end = start + 4
        if (end >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        val values = data
        values[start] = first
        values[start + 1] = second
        values[start + 2] = third
        values[start + 3] = fourth
        size = end
    }

    /**
     * Quicksorts the triples starting at [start] through the one starting at [end],
     * by their first value and then their second.
     */
    fun sortTriples(start: Int, end: Int) {
        if (start < end) {
            // Lomuto partition: last is the start of the final triple known to sort at or before
            // the pivot triple at end.
            var last = start - 3
            for (index in start until end step 3) {
                val values = data
                val key = values[index]
                val pivot = values[end]
                // Ties on the first value are broken by the second; equal triples go left of the
                // pivot.
                if (key < pivot || key == pivot && values[index + 1] <= values[end + 1]) {
                    last += 3
                    swapTriples(last, index)
                }
            }
            swapTriples(last + 3, end)
            sortTriples(start, last)
            // The pivot sits at last + 3, so the right part starts one triple after it.
            sortTriples(last + 6, end)
        }
    }

    /** Stores [value] at [index] and marks that index in the bit set; ignored when out of range. */
    fun setFlagged(index: Int, value: Int) {
        val values = data
        if (index >= values.size) {
            return
        }
        // Marks the index in the same field push and pop use as the stack size.
        size = (1 shl index) or size
        values[index] = value
    }

    fun swapTriples(first: Int, second: Int) {
        val values = data
        for (offset in 0 until 3) {
            val temp = values[first + offset]
            values[first + offset] = values[second + offset]
            values[second + offset] = temp
        }
    }
}
