/*
 * Stores longs in a LongArray with a separate size count, where only the first size slots hold
 * values; add, addAll, get, remove and contains all work on that prefix. Mode 0 makes add skip
 * values already present, while mode 1 appends every value. The array grows by copying into a
 * larger one.
 */
package app.util

/**
 * Growable list of longs. In mode 0 each value is kept once; in mode 1 every value is appended.
 */
class LongList {
    var size = 0
    var mode: Int
    lateinit var data: LongArray

    constructor(mode: Int, marker: Byte) {
        this.mode = mode
        if (mode == 1) {
            data = LongArray(32)
        }
    }

    /**
     * Always mode 1, with exactly capacity slots.
     */
    constructor(capacity: Int) {
        mode = 1
        data = LongArray(capacity)
    }

    fun add(value: Long) {
        when (mode) {
            0 -> {
                if (!contains(value)) {
                    val index = size
                    var array = data
                    if (index >= array.size) {
                        // Grows to at least twice the old length, e.g. 32 full slots become 64.
                        array = array.copyOf(maxOf(index + 1, array.size * 2))
                        data = array
                    }
                    array[index] = value
                    if (index >= size) {
                        size = index + 1
                    }
                }
            }
            else -> {
                // Doubles when full: 32 slots become 64.
                if (size == data.size) {
                    data = data.copyOf(size * 2)
                }
                data[size++] = value
            }
        }
    }

    fun addAll(values: LongArray) {
        val newSize = size + values.size
        val array = data
        if (newSize > array.size) {
            // Grows to the larger of double length and the exact need, so adding 100 values to 10
            // stored in 32 slots gives 110. Appends every value with no duplicate check, even in
            // mode 0.
            data = array.copyOf(maxOf(array.size * 2, newSize))
        }
        System.arraycopy(values, 0, data, size, values.size)
        size = newSize
    }

    operator fun get(index: Int): Long {
        // Checks against size, not array length, so unused capacity cannot be read.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return data[index]
    }

    fun remove(value: Long) {
        var index = 0
        while (true) {
            if (index >= size) {
                return
            }
            if (value == data[index]) {
                // Shifts later values left over the match. Only the first match is removed, e.g.
                // [5, 7, 9, 7] minus 7 gives [5, 9, 7].
                for (position in index..this.size - 2) {
                    data[position] = data[position + 1]
                }
                size--
                return
            }
            index++
        }
    }

    operator fun contains(value: Long): Boolean {
        var index: Int = 0
        val count: Int = size
        // Linear scan, so add in mode 0 takes time proportional to size.
        while (index < count) {
            if (data[index] == value) {
                return true
            } else ++index
        }
        return false
    }


}
