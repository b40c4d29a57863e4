/*
 * A three-argument function reference named onAwaitInternalProcessResFunc on C0_2, with a as its
 * shared instance.
 */
package jm

import kotlin.jvm.internal.FunctionReferenceImpl

class A0_2(i: Int, s: String, s1: String, i1: Int, c: Class<*>) :
    FunctionReferenceImpl(i, s, s1, i1, c), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Ignores the first two arguments, rethrows a v_2's a, and returns anything else unchanged.
     */
    override fun invoke(c0: Any?, p1: Any?, p2: Any?): Any? {
        if (p2 is v_2) {
            throw p2.a
        }
        return p2
    }

    companion object {
        @JvmField
        val a = A0_2(
            3,
            "onAwaitInternalProcessResFunc",
            "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
            0,
            C0_2::class.java
        )
    }
}
