package app.paywall4

import X0.F0_2
import X0.z0_2

import android.content.SharedPreferences
import android.health.connect.datatypes.AggregationType

import kotlin.Pair
import kotlin.jvm.internal.SpreadBuilder

import s0.I0_2
import s0.J0_2
import s0.N0_2
import s0.p0_2

/**
 * Shared steps for composable bodies; several helpers run a layout step on one composer and then
 * read a value or resource from another.
 */
object UiHelpers {
    @JvmStatic
    fun addMeasuredWidth(insets: s0.b, composer: X0.v_2, extra: Float): Float = s0.f_2.i(insets, composer).b() + extra

    @JvmStatic
    fun rememberBooleanPair(composer: X0.v_2, first: Boolean, second: Boolean): F0_2 {
        composer.r(first)
        composer.r(second)
        return composer.w()
    }

    @JvmStatic
    fun rememberBooleanTriple(composer: X0.v_2, first: Boolean, second: Boolean, third: Boolean): F0_2 {
        composer.r(first)
        composer.r(second)
        composer.r(third)
        return composer.w()
    }

    @JvmStatic
    fun updateTwoSlots(composer: X0.v_2, measurePolicy: I0_2, secondComposer: X0.v_2, compositionContext: z0_2, value: Int): Int? {
        X0.j_2.t(composer, measurePolicy, N1.h_2.f)
        X0.j_2.t(secondComposer, compositionContext, N1.h_2.e)
        return value
    }

    @JvmStatic
    fun rememberIntPair(composer: X0.v_2, first: Int, second: Int): Any? {
        composer.l0(first)
        composer.j0(second)
        return composer.V()
    }

    @JvmStatic
    fun readAnimatedValue(modifier: n1.o, dimension: Float, composer: X0.v_2, state: X0.i0_2<*>): Any? {
        s0.f_2.f(composer, N0_2.h(dimension, modifier))
        return state.value
    }

    @JvmStatic
    fun resolveStringResource(modifier: n1.o, dimension: Float, composer: X0.v_2, resId: Int, stringComposer: X0.v_2): String {
        s0.f_2.f(composer, N0_2.u(dimension, modifier))
        return c.a_2.P(stringComposer, resId)
    }

    @JvmStatic
    fun buildPaddedModifier(modifier: n1.o, dimension: Float, composer: X0.v_2, otherModifier: n1.o, size: Float): n1.r_2 {
        s0.f_2.f(composer, N0_2.u(dimension, modifier))
        return J0_2.a(size, otherModifier)
    }

    @JvmStatic
    fun applyBorderState(weight: Float, fill: Boolean, composer: X0.v_2) {
        s0.f_2.f(composer, p0_2(weight, fill))
    }

    /**
     * Uses apply(), so the write is asynchronous and failures are not reported to the caller.
     */
    @JvmStatic
    fun saveBooleanPreference(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun addTypePair(record: p3.i_2, type: AggregationType<*>, builder: SpreadBuilder) {
        builder.add(Pair(record, type))
    }

    @JvmStatic
    fun applyMeasuredModifier(insets: s0.b, composer: X0.v_2, modifier: n1.o, spacerComposer: X0.v_2) {
        s0.f_2.f(spacerComposer, N0_2.h(s0.f_2.i(insets, composer).d(), modifier))
    }

    @JvmStatic
    fun alignmentName(value: Int): String = when (value) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}
