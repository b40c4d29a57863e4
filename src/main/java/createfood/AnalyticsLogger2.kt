package createfood

import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import nutrition.nutrients.NutrientRange
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker

/**
 * Short sequences that many screens and helpers repeat, kept once: the steps of a layout node
 * after its key hash, a resource string read in a replace group, a spacer before a string or
 * before a node ends, the unmatched branch of a composable `when`, log lines and joined labels.
 * Where two composers are passed, the first runs the first step and the second the last one.
 */
object AnalyticsLogger2 {

    /**
     * Stores the layout node's composite key [hash] through [setKeyHash] when it is new or changed,
     * then runs [afterKeyHash] on the node at every composition ([N] is the node type).
     */
    @JvmStatic
    fun <N> setCompositeKeyHash(
        hash: Int,
        composer: Composer,
        setKeyHash: N.(Int) -> Unit,
        nodeComposer: Composer,
        afterKeyHash: N.() -> Unit,
    ) {
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            composer.apply(hash, setKeyHash)
        }
        Updater<N>(nodeComposer).reconcile(afterKeyHash)
    }

    /**
     * Emits a slot's [content] (a compiled composable lambda taking the composer and its changed
     * bits) with [changed], then ends the node or group open in [groupComposer].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun invokeContent(changed: Int, content: Any, composer: Composer, groupComposer: Composer, isNode: Boolean) {
        (content as (Composer, Int) -> Unit)(composer, changed)
        if (isNode) groupComposer.endNode() else groupComposer.endReplaceGroup()
    }

    /** [invokeContent] under the name that another call site gives it. */
    @JvmStatic
    fun render(changed: Int, content: Any, composer: Composer, groupComposer: Composer, isNode: Boolean) =
        invokeContent(changed, content, composer, groupComposer, isNode)

    /** [setCompositeKeyHash] under the names that other call sites give it. */
    @JvmStatic
    fun <N> applyHashAndEnd(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    @JvmStatic
    fun <N> updateCompositeKeyHash(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    @JvmStatic
    fun <N> setKeyHashAndApply(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    @JvmStatic
    fun <N> updateCompositeHash(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    @JvmStatic
    fun <N> updateKeyAndApply(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    @JvmStatic
    fun <N> setKeyHashAndInit(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    @JvmStatic
    fun <N> setKeyHashAndUpdate(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    @JvmStatic
    fun <N> applyKeyHash(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    @JvmStatic
    fun <N> setHashAndApply(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    @JvmStatic
    fun <N> applyCompositeKeyHash(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    /** [invokeContent] under the names that other call sites give it. */
    @JvmStatic
    fun invokeAndEndNode(changed: Int, content: Any, composer: Composer, groupComposer: Composer, isNode: Boolean) =
        invokeContent(changed, content, composer, groupComposer, isNode)

    @JvmStatic
    fun invokeContentAndEnd(changed: Int, content: Any, composer: Composer, groupComposer: Composer, isNode: Boolean) =
        invokeContent(changed, content, composer, groupComposer, isNode)

    /** The string [resId] read inside a replace group keyed [key]; [isNode] closes it as a node. */
    @JvmStatic
    fun stringInGroup(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): String {
        composer.startReplaceGroup(key)
        val text = readString(resId, composer)
        if (isNode) groupComposer.endNode() else groupComposer.endReplaceGroup()
        return text
    }

    /** The colour [resId] read inside a replace group keyed [key]; [isNode] closes it as a node. */
    @JvmStatic
    fun colorInGroup(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): Color {
        composer.startReplaceGroup(key)
        val color = compose(composer) { colorResource(resId) }
        if (isNode) groupComposer.endNode() else groupComposer.endReplaceGroup()
        return color
    }

    /** [colorInGroup] under the names that other call sites give it. */
    @JvmStatic
    fun groupedColor(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): Color =
        colorInGroup(composer, key, resId, groupComposer, isNode)

    @JvmStatic
    fun groupedColorResource(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): Color =
        colorInGroup(composer, key, resId, groupComposer, isNode)

    @JvmStatic
    fun resolveInGroup(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): Color =
        colorInGroup(composer, key, resId, groupComposer, isNode)

    @JvmStatic
    fun groupColor(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): Color =
        colorInGroup(composer, key, resId, groupComposer, isNode)

    /** [stringInGroup] under the names that other call sites give it. */
    @JvmStatic
    fun stringResource(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): String =
        stringInGroup(composer, key, resId, groupComposer, isNode)

    @JvmStatic
    fun groupedString(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): String =
        stringInGroup(composer, key, resId, groupComposer, isNode)

    /** The colour [resId], read in [composer]'s current group (no group of its own). */
    @JvmStatic
    fun color(composer: Composer, resId: Int): Color = compose(composer) { colorResource(resId) }

    /** The string [resId], read in [composer]'s current group (no group of its own). */
    @JvmStatic
    fun string(composer: Composer, resId: Int): String = readString(resId, composer)

    /** A [space] dp spacer, then the string [resId]. */
    @JvmStatic
    fun spacerThenString(modifier: Modifier, space: Number, composer: Composer, resId: Int, stringComposer: Composer): String {
        spacer(modifier, space.toFloat(), composer)
        return readString(resId, stringComposer)
    }

    /** [spacerThenString] under the name that another call site gives it. */
    @JvmStatic
    fun stringAfterSpacer(modifier: Modifier, space: Number, composer: Composer, resId: Int, stringComposer: Composer): String =
        spacerThenString(modifier, space, composer, resId, stringComposer)

    /** A [space] dp spacer, then the end of the node or group open in [groupComposer]. */
    @JvmStatic
    fun spacerAndEnd(space: Int, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) {
        spacer(modifier, space.toFloat(), composer)
        if (isNode) groupComposer.endNode() else groupComposer.endReplaceGroup()
    }

    /** [spacerAndEnd] with the space in dp as a Float. */
    @JvmStatic
    fun spacerAndEndNode(space: Float, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) {
        spacer(modifier, space, composer)
        if (isNode) groupComposer.endNode() else groupComposer.endReplaceGroup()
    }

    /** [spacerAndEnd] with the space as a Float, under the names that other call sites give it. */
    @JvmStatic
    fun spacerAndEnd(space: Float, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) =
        spacerAndEndNode(space, composer, groupComposer, modifier, isNode)

    @JvmStatic
    fun closeWithSpacer(space: Float, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) =
        spacerAndEndNode(space, composer, groupComposer, modifier, isNode)

    @JvmStatic
    fun spacerInGroup(space: Float, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) =
        spacerAndEndNode(space, composer, groupComposer, modifier, isNode)

    @JvmStatic
    fun endNodeAndSpacer(space: Float, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) =
        spacerAndEndNode(space, composer, groupComposer, modifier, isNode)

    @JvmStatic
    fun endNodeAndAddSpacer(space: Float, composer: Composer, groupComposer: Composer, modifier: Modifier, isNode: Boolean) =
        spacerAndEndNode(space, composer, groupComposer, modifier, isNode)

    /** A [space] dp spacer, then the end of the node or group open in the same [composer]. */
    @JvmStatic
    fun spacerAndEnd(modifier: Modifier, space: Int, composer: Composer, isNode: Boolean) =
        spacerAndEnd(space, composer, composer, modifier, isNode)

    /** A spacer taking [modifier]'s size, in [composer]'s composition. */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) {
        compose(composer) { Spacer(modifier) }
    }

    /** The [insets] as padding values, [asPaddingValues] read in [composer]'s current group. */
    @JvmStatic
    fun paddingValues(insets: WindowInsets, composer: Composer): PaddingValues =
        compose(composer) { insets.asPaddingValues() }

    /** A [space] dp high spacer, then [next] filling [fraction] of the width. */
    @JvmStatic
    fun spacerThenFillWidth(modifier: Modifier, space: Float, composer: Composer, next: Modifier, fraction: Float): Modifier {
        compose(composer) { Spacer(modifier.height(space.dp)) }
        return next.fillMaxWidth(fraction)
    }

    /**
     * The branch of a composable `when` that no case matched: its replace group keyed [key] is
     * opened and closed, and the error to throw is returned.
     */
    @JvmStatic
    fun noBranchMatched(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException {
        composer.startReplaceGroup(key)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    /** Runs the composable [content] in [composer]'s current group. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> compose(composer: Composer, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T)(composer, 0)

    private fun readString(resId: Int, composer: Composer): String = compose(composer) { stringResource(resId) }

    private fun spacer(modifier: Modifier, space: Float, composer: Composer) {
        compose(composer) { Spacer(modifier.size(space.dp)) }
    }

    /** The day's nutrient totals of a progress [record]; [name] names the argument when it is null. */
    @JvmStatic
    fun nutrientsProgressOf(record: DailyRecordImmutableProgressTracker?, name: String): NutrientsProgress? =
        requireNotNull(record) { "$name must not be null" }.mealProgress.nutrientsProgress

    /** The same, from the chart callbacks that also pass the tracker's extra UI state, unused here. */
    @JvmStatic
    fun nutrientsProgressOf(
        record: DailyRecordImmutableProgressTracker?,
        name: String,
        extraUiState: Any?,
        extraName: String
    ): NutrientsProgress? = nutrientsProgressOf(record, name)

    /** The signed-in user's country code, or "" without a user. */
    @JvmStatic
    val userCountry: String
        get() = UserSession.user?.country ?: ""

    /** Logs [prefix] followed by [message] under [tag]. */
    @JvmStatic
    fun logMessage(prefix: String, message: String?, tag: String) {
        Log.d(tag, prefix + message)
    }

    /** Logs [prefix] followed by [message] as a warning under [tag]. */
    @JvmStatic
    fun logWarning(prefix: String, message: String?, tag: String) {
        Log.w(tag, prefix + message)
    }

    /**
     * Logs [prefix], [value] and [suffix] under [tag], then hands back [next] for the call that
     * follows (the onboarding steps log their event bundle, then send it through the analytics
     * manager).
     */
    @JvmStatic
    fun <T> logMessage(prefix: String, value: Any?, suffix: String, tag: String, next: T): T {
        Log.d(tag, prefix + value + suffix)
        return next
    }

    /** A builder holding [parts] in order, for the caller to append the rest (labels, ids). */
    @JvmStatic
    fun builderOf(vararg parts: Any?): StringBuilder {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder
    }

    /** [monthName], [separator] and [year], e.g. "March 2025". */
    @JvmStatic
    fun formatMonthYear(year: Int, monthName: String, separator: String): String = monthName + separator + year

    /** [dayName], [separator] and [day], e.g. "Monday 7". */
    @JvmStatic
    fun joinDayName(day: Int, dayName: String, separator: String): String = dayName + separator + day

    /** [monthName], [separator] and [day], e.g. "June 7". */
    @JvmStatic
    fun concat(day: Int, monthName: String, separator: String): String = monthName + separator + day

    /** Outline of the range of [consumed] against the reference [target] (see NutrientRange.createRange). */
    fun rangeOf(target: Double?, companion: NutrientRange.Companion, consumed: Double?): NutrientRange? =
        companion.createRange(target, consumed)

    /**
     * The body of `remember { mutableFloatStateOf(initial) }` in its compiled form: a new float state,
     * stored as [composer]'s remembered value of the current group (the custom-serving sheet's button alpha).
     */
    @JvmStatic
    fun rememberFloatState(initial: Float, composer: Composer): MutableFloatState {
        val state = mutableFloatStateOf(initial)
        composer.updateRememberedValue(state)
        return state
    }

    /** [stringInGroup] under the name app.ui.ContentLambda's completion text calls. */
    @JvmStatic
    fun groupString(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): String =
        stringInGroup(composer, key, resId, groupComposer, isNode)
}
