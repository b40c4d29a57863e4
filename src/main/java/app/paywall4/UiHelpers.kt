/*
 * Static helpers that each finish one step of a composable body: emitting a spacer and then
 * returning a state value, a string or a weighted modifier, opening or closing groups, and writing
 * node slots. Several take two Composer arguments and use each for a different part, so callers
 * must pass the one matching each part. A few are unrelated to Compose and write a preference, add
 * an aggregation pair or name an alignment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall4

import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.CompositionLocalMap

import android.content.SharedPreferences
import android.health.connect.datatypes.AggregationType

import kotlin.Pair
import kotlin.jvm.internal.SpreadBuilder

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.health.connect.client.aggregate.AggregateMetric

object UiHelpers {
    /**
     * Resolves the insets to padding in the given composer and returns the bottom inset in dp plus
     * extra: a 24 dp inset with extra 16 gives 40.
     */
    @JvmStatic
    fun addMeasuredWidth(insets: WindowInsets, composer: Composer, extra: Float): Float = (@Composable { insets.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateBottomPadding().value + extra

    @JvmStatic
    fun rememberBooleanPair(composer: Composer, first: Boolean, second: Boolean): ScopeUpdateScope? {
        // Closes groups innermost first: per flag, true ends a node and false a replace group,
        // then the enclosing restart group ends; callers must have opened them in matching order,
        // and the triple version works the same way.
        if (first) composer.endNode() else composer.endReplaceGroup()
        if (second) composer.endNode() else composer.endReplaceGroup()
        return composer.endRestartGroup()
    }

    @JvmStatic
    fun rememberBooleanTriple(composer: Composer, first: Boolean, second: Boolean, third: Boolean): ScopeUpdateScope? {
        if (first) composer.endNode() else composer.endReplaceGroup()
        if (second) composer.endNode() else composer.endReplaceGroup()
        if (third) composer.endNode() else composer.endReplaceGroup()
        return composer.endRestartGroup()
    }

    @JvmStatic
    fun updateTwoSlots(composer: Composer, measurePolicy: MeasurePolicy, secondComposer: Composer, compositionContext: CompositionLocalMap, value: Int): Int? {
        // Writes the measure policy through composer and the locals through secondComposer, then
        // returns value boxed.
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(secondComposer).set(compositionContext, ComposeUiNode.SetResolvedCompositionLocals)
        return value
    }

    @JvmStatic
    fun rememberIntPair(composer: Composer, first: Int, second: Int): Any? {
        // Opens a restart group keyed first and a replace group keyed second, then reads that
        // slot, which holds Composer.Empty on first composition.
        composer.startRestartGroup(first)
        composer.startReplaceGroup(second)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun readAnimatedValue(modifier: Modifier, dimension: Float, composer: Composer, state: MutableState<*>): Any? {
        (@Composable { Spacer(modifier.height(dimension.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        // Emits a vertical spacer of dimension dp, then returns the state's value; reading it
        // during composition makes the caller's scope recompose when it changes.
        return state.value
    }

    /** [readAnimatedValue] for a read-only state, as collectAsState gives it (UiHelpersKt's chat list). */
    @JvmStatic
    fun readAnimatedValue(modifier: Modifier, dimension: Float, composer: Composer, state: State<*>): Any? {
        (@Composable { Spacer(modifier.height(dimension.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        return state.value
    }

    @JvmStatic
    fun resolveStringResource(modifier: Modifier, dimension: Float, composer: Composer, resId: Int, stringComposer: Composer): String {
        (@Composable { Spacer(modifier.width(dimension.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        // The string comes from the LocalContext of stringComposer, not of the composer the spacer
        // goes into.
        return stringComposer.consume(LocalContext).resources.getString(resId)
    }

    @JvmStatic
    fun buildPaddedModifier(modifier: Modifier, dimension: Float, composer: Composer, otherModifier: Modifier, size: Float): Modifier {
        (@Composable { Spacer(modifier.width(dimension.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        // RowScopeInstance supplies the weight extension outside a Row lambda, so the weighted
        // modifier is built here for the caller to place.
        return with(RowScopeInstance) { otherModifier.weight(size) }
    }

    /** [buildPaddedModifier] under the name LevelSelector calls it by: the spacer, then the row-weighted modifier. */
    @JvmStatic
    fun addMeasuredWidth(modifier: Modifier, dimension: Float, composer: Composer, otherModifier: Modifier, size: Float): Modifier =
        buildPaddedModifier(modifier, dimension, composer, otherModifier, size)

    /**
     * Emits a spacer carrying a LayoutWeightElement, so it takes a weighted share of free space,
     * with fill passed through unchanged.
     */
    @JvmStatic
    fun applyBorderState(weight: Float, fill: Boolean, composer: Composer) {
        (@Composable { Spacer(LayoutWeightElement(weight, fill)) } as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    fun saveBooleanPreference(preferences: SharedPreferences, key: String, value: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        preferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun addTypePair(record: AggregateMetric<*>, type: AggregationType<*>, builder: SpreadBuilder) {
        // Stores metric and type as one Pair, for later expansion into a vararg call.
        builder.add(Pair(record, type))
    }

    /**
     * Reads the top inset through composer and emits a spacer of that height into spacerComposer:
     * a 24 dp inset gives a 24 dp spacer.
     */
    @JvmStatic
    fun applyMeasuredModifier(insets: WindowInsets, composer: Composer, modifier: Modifier, spacerComposer: Composer) {
        (@Composable { Spacer(modifier.height(((@Composable { insets.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateTopPadding().value).dp)) } as (Composer, Int) -> Unit)(spacerComposer, 0)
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
