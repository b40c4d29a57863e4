/*
 * A single one-argument function whose behavior is chosen by the switchingField index fixed at
 * construction. Each branch casts its argument to one expected type, so anything else throws
 * ClassCastException. Most branches convert Compose geometry and unit values to AnimationVector
 * form or back. The rest negate Ints, add lazy-list placeholders, run a callback, format numbers
 * or set graphics-layer properties.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calorie

import app.notifications4.formatIntWithGrouping
import invite.InviteListSingletons
import kotlin.math.roundToLong
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SwitchFunction(
    val switchingField: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (switchingField) {
            0 -> {
                // Int.MIN_VALUE negates to itself because of overflow.
                val occ = p1 as Int
                -occ
            }
            1 -> {
                val value = p1 as Int
                -value
            }
            2 -> {
                // Adds six placeholder items keyed invite-shimmer-0 through invite-shimmer-5, all
                // sharing one content lambda; lazy lists need distinct keys, hence the index
                // suffix.
                val lsc = p1 as LazyListScope
                (0 until 6).forEach { i ->
                    lsc.item(key = "invite-shimmer-$i", content = InviteListSingletons.shimmerItem as @Composable LazyItemScope.() -> Unit)
                }
            }
            3 -> {
                // Only checks the type: a wrong argument throws ClassCastException, otherwise
                // nothing happens.
                p1 as i0.l_2
                Unit
            }
            4 -> {
                (p1 as i0.j0_2).apply {
                    // n is read before and after the call, so the branch below runs only when that
                    // call changed it.
                    val previousSize = n
                    ((app.support.I0_2.b as Lazy<*>).value as l1.x_2).d(this, app.support.I0_2.a, t)

                    val currentSize = n
                    if (previousSize != currentSize) {
                        val anim = q0
                        if (anim != null) {
                            if (anim.a > currentSize) Z() else {
                                anim.g = currentSize
                                if (anim.b == null) anim.h = ((1.0 - anim.e.a(0)) * n).roundToLong()
                            }
                        } else if (currentSize != 0L) {
                            c0()
                        }
                    }
                }
                Unit
            }

            // Runs the callback, drops its result and returns Unit.
            5 -> {
                (p1 as Function0<*>).invoke()
                Unit
            }

            6 -> AnimationVector1D(p1 as Float)
            7 -> AnimationVector1D((p1 as Int).toFloat())
            // toInt truncates toward zero: 2.9f becomes 2 and -2.9f becomes -2.
            8 -> (p1 as AnimationVector1D).value.toInt()
            9 -> AnimationVector1D((p1 as Dp).value)
            10 -> Dp((p1 as AnimationVector1D).value)
            11 -> {
                val offset = p1 as DpOffset
                AnimationVector2D(offset.x.value, offset.y.value)
            }
            12 -> {
                val vec = p1 as AnimationVector2D
                // v1 is the x offset and v2 the y offset, both in dp.
                DpOffset(vec.v1.dp, vec.v2.dp)
            }
            13 -> {
                val pack = (p1 as Size).packedValue
                // The packed Long holds the first component's float bits in the high 32 bits and
                // the second's in the low 32; each half is turned back into a float.
                AnimationVector2D(java.lang.Float.intBitsToFloat((pack shr 32).toInt()), java.lang.Float.intBitsToFloat((pack and 4294967295L).toInt()))
            }
            14 -> {
                val vec = p1 as AnimationVector2D
                // The low half is masked because a negative float's bits sign-extend when widened
                // to Long and would overwrite the high half.
                Size((vec.v1.toRawBits().toLong() shl 32) or (vec.v2.toRawBits().toLong() and 4294967295L))
            }
            15 -> {
                val pack = (p1 as Offset).packedValue
                AnimationVector2D(java.lang.Float.intBitsToFloat((pack shr 32).toInt()), java.lang.Float.intBitsToFloat((pack and 4294967295L).toInt()))
            }
            16 -> {
                val vec = p1 as AnimationVector2D
                Offset((vec.v1.toRawBits().toLong() shl 32) or (vec.v2.toRawBits().toLong() and 4294967295L))
            }
            17 -> {
                val pack = (p1 as IntOffset).packedValue
                // The arithmetic shift keeps x's sign, and toInt on the low half keeps y's sign.
                AnimationVector2D((pack shr 32).toInt().toFloat(), (pack and 4294967295L).toInt().toFloat())
            }
            18 -> {
                val vec = p1 as AnimationVector2D
                // Math.round on a Float gives an Int; masking matters for negatives, since -1
                // widened to Long sets all 64 bits and would erase x.
                IntOffset((Math.round(vec.v1).toLong() shl 32) or (Math.round(vec.v2).toLong() and 4294967295L))
            }
            19 -> {
                val pack = (p1 as IntSize).packedValue
                AnimationVector2D((pack shr 32).toInt().toFloat(), (pack and 4294967295L).toInt().toFloat())
            }
            20 -> {
                val vec = p1 as AnimationVector2D
                // Rounded sizes below zero are clamped, e.g. -3.2 rounds to -3 and becomes 0, so
                // the IntSize is never negative.
                val width = Math.round(vec.v1).coerceAtLeast(0)
                val height = Math.round(vec.v2).coerceAtLeast(0)
                IntSize((width.toLong() shl 32) or (height.toLong() and 4294967295L))
            }
            21 -> {
                val rect = p1 as Rect
                AnimationVector4D(rect.left, rect.top, rect.right, rect.bottom)
            }
            22 -> {
                val rect = p1 as AnimationVector4D
                Rect(rect.v1, rect.v2, rect.v3, rect.v4)
            }
            23 -> (p1 as AnimationVector1D).value
            24 -> {
                val intValue = p1 as Int
                // Falls back to plain digits when formatIntWithGrouping returns null.
                formatIntWithGrouping(intValue) ?: intValue.toString()
            }
            25 -> (p1 as Int).toString()
            26 -> {
                p1 as Int
                // Any Int maps to 0.
                0
            }
            27 -> {
                p1 as Boolean
                Unit
            }
            28 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // rotationZ is in degrees, so -90 is a quarter turn.
                graphicsLayerScope.rotationZ = -90.0f
                Unit
            }
            else -> {
                // Every switchingField outside 0 to 28, negatives included, lands here and turns
                // clipping off.
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.clip = false
                Unit
            }
        }
    }
}
