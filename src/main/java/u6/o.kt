/*
 * Wraps a nullable value with a closed flag: close sets the flag and hands the value to H6.e_2::a,
 * after which h throws. Both methods share the instance lock.
 */
package u6

import Fm.r_2

internal class o(private val c: Fm.m_2?, function: () -> Any?, private val a: D7.j_2) : m_2() {

    private var b: Boolean = false

    override fun c() = a

    @Synchronized
    override fun close() {
        b = true
        val value = c
        value?.let(H6.e_2::a)
    }

    @Synchronized
    override fun h(): Fm.m_2 {
        if (b) {
            throw IllegalStateException("closed")
        } else {
            return c ?: run {
                val provider = r_2.a
                provider.i(null!!)
                throw NullPointerException()
            }
        }
    }
}
