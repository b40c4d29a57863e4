/*
 * Exposes either an owned mutable HashedSet or a ParentSet as a Collection, with the choice fixed
 * by the constructor. The no-argument constructor gives kind 0 with a new set of its own. The
 * parent constructor gives kind 1, which answers size, contains and iteration by delegating to the
 * parent. In kind 1 every mutating method throws UnsupportedOperationException.
 */
package app.layout

import iterators.Iterators
import scatter.HashedSet
import scatter.ParentSet
import scatter.SetCursor
import scatter.SetIterator
import scatter.ValueSequenceBlock

/**
 * Коллекция над набором: kind 0 — собственный изменяемый набор,
 * иначе — представление родителя только для чтения.
 */
class ViewCollection : Collection<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val source: Any

    constructor() {
        kind = 0
        source = HashedSet(6)
    }

    constructor(parent: ParentSet) {
        kind = 1
        source = parent
    }

    override val size: Int
        get() = if (kind == 0) (source as HashedSet).count else (source as ParentSet).count

    override fun isEmpty(): Boolean = if (kind == 0) {
        (source as HashedSet).count == 0
    } else {
        (source as ParentSet).isEmpty()
    }

    override fun contains(element: Any?): Boolean = if (kind == 0) {
        (source as HashedSet).contains(element)
    } else {
        (source as ParentSet).contains(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        if (kind == 0) {
            for (element in elements) {
                if (!(source as HashedSet).contains(element)) {
                    return false
                }
            }
            return true
        }
        // Every element must be found in the parent; an empty argument gives true in both
        // branches.
        return elements.all { (source as ParentSet).contains(it) }
    }

    override fun iterator(): Iterator<Any?> = if (kind == 0) {
        SetIterator(SetCursor(source as HashedSet))
    } else {
        // Parent iteration goes through a sequence block built over this view rather than a cursor
        // on the set.
        Iterators.build(ValueSequenceBlock(this, null))
    }

    /**
     * Mutators work only on the owned set; on a parent view each one throws, even for an empty
     * argument or an element that is absent.
     */
    fun add(element: Any?): Boolean {
        if (kind == 0) {
            return (source as HashedSet).add(element)
        }
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    fun clear() {
        if (kind == 0) {
            (source as HashedSet).clear()
            return
        }
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    fun remove(element: Any?): Boolean {
        if (kind == 0) {
            return (source as HashedSet).remove(element)
        }
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    fun removeAll(elements: Collection<Any?>): Boolean {
        if (kind == 0) {
            return (source as HashedSet).removeAll(elements)
        }
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    fun retainAll(elements: Collection<Any?>): Boolean {
        if (kind == 0) {
            return (source as HashedSet).retainAll(elements)
        }
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
