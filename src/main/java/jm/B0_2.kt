/*
 * A three-argument function reference named registerSelectForOnJoin on C0_2, with a as its shared
 * instance. It reads the state from C0_2.a and sets h_2.e to Unit unless that state is an l0_2.
 * Otherwise it stores the result of J_2.o in h_2.c.
 */
package jm

import kotlin.jvm.internal.FunctionReferenceImpl
import sm.h_2
import sm.i_2

class B0_2(i: Int, s: String, s1: String, i1: Int, c: Class<*>) :
    FunctionReferenceImpl(i, s, s1, i1, c), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(c0: Any?, p1: Any?, p2: Any?): Any? {
        // Casts both arguments, so other types throw ClassCastException.
        val p0 = c0 as C0_2
        val p3 = p1 as i_2
        while (true) {
            val state = C0_2.a.get(p0)
            if (state !is l0_2) {
                (p3 as h_2).e = Unit
            } else {
                // A negative result rereads the state and runs the loop again, so this step
                // retries until it gets a non-negative value.
                if (app.animation4.S(state) < 0) {
                    continue
                }
                val y = J_2.o(p0, true, x0_2(p0, p3, 1))
                (p3 as h_2).c = y
            }
            return Unit
        }
    }

    companion object {
        @JvmField
        val a = B0_2(
            3,
            "registerSelectForOnJoin",
            "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            0,
            C0_2::class.java
        )
    }
}
