package app.calendar.pager2

import X0.q_2
import X0.v_2
import helpers.ResponseFactory
import unnamed.CommonUtils

/**
 * Kind 0 draws the indicator and any other kind draws the decoration box; the companion object
 * exposes one instance of each.
 */
class TextFieldSlot(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val `$composer` = p2 as q_2
                val `$changed`: Int = (p3 as Number).toInt()
                // Follows the Compose skip rule: drawing is skipped when the changed bits show no
                // new input and the composer allows skipping.
                if ((`$changed` and 0x51) == 16 && (`$composer` as v_2).J()) {
                    `$composer`.d0()
                } else {
                    val containerModifier = s0.N0_2.q(3, n1.o.a)
                    val defaultContainerColor: Long
                    // the container color depends on the current theme
                    if (k0.y_2.n(`$composer`)) {
                        val impl = `$composer` as v_2
                        defaultContainerColor = CommonUtils.groupColor(impl, 2062553497, 2131100692, impl, false)
                    } else {
                        val impl = `$composer` as v_2
                        defaultContainerColor = CommonUtils.groupColor(impl, 2062555449, 2131100669, impl, false)
                    }
                    s0.q_2.a(
                        k0.y_2.g(containerModifier, defaultContainerColor, A0.g_2.a),
                        `$composer`,
                        0,
                    )
                }
            }
            else -> {
                val innerTextField = p1 as Function2<*, *, *>
                val `$composer` = p2 as q_2
                var `$changed`: Int = (p3 as Number).toInt()
                // When the changed bits do not yet describe innerTextField, they are set to 4 if
                // it differs from the stored value and to 2 if it is the same.
                if ((`$changed` and 0xe) == 0) {
                    `$changed` = `$changed` or if ((`$composer` as v_2).i(innerTextField)) 4 else 2
                }
                // The 0x5b mask also covers the bits for innerTextField, so the decoration box
                // recomposes when that lambda changes.
                if ((`$changed` and 0x5b) == 18 && (`$composer` as v_2).J()) {
                    `$composer`.d0()
                } else {
                    val fillModifier = s0.N0_2.f(1.0f, n1.o.a)
                    val measurePolicy = s0.q_2.d(n1.c_2.e, false)
                    val impl = `$composer` as v_2
                    val hashCode = impl.T.hashCode()
                    val localMap = impl.m()
                    val materialized = n1.a_2.c(`$composer`, fillModifier)
                    val factory = N1.h_2.b
                    // emit the layout node that hosts the inner text field
                    impl.n0()
                    // The factory is used only when impl.S is true; otherwise the existing node is
                    // reused through x0().
                    if (impl.S) {
                        impl.l(factory)
                    } else {
                        impl.x0()
                    }
                    // Measure policy, locals, hash key and modifier are applied to the node before
                    // its content is emitted.
                    X0.j_2.t(`$composer`, measurePolicy, N1.h_2.f)
                    X0.j_2.t(`$composer`, localMap, N1.h_2.e)
                    X0.j_2.l(`$composer`, hashCode, N1.h_2.g)
                    X0.j_2.q(`$composer`, N1.h_2.h)
                    X0.j_2.t(`$composer`, materialized, N1.h_2.d)
                    // Only the bits for innerTextField (mask 0xe) are passed on to the content
                    // call.
                    ResponseFactory.invokeContent(`$changed` and 0xe, innerTextField, `$composer`, impl, true)
                }
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val indicator = TextFieldSlot(0)

        @JvmField
        val decorationBox = TextFieldSlot(1)
    }
}
