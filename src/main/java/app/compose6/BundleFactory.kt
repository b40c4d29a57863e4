/*
 * Static helpers, each running one short, fixed sequence of steps: opening or closing composer
 * groups and nodes, writing node properties through Updater, emitting spacers, reading string
 * resources, building strings and bundles, and finding activities, nav controllers and Hilt view
 * model factories. The class keeps no state, and each Compose helper acts only on the Composer
 * arguments it receives. A caller must therefore close every group or node opened here with a
 * later end call, innermost first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose6

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.health.platform.client.proto.r_2
import androidx.activity.ComponentActivity as ActivityRef
import app.callbacks.CallbackHost
import androidx.compose.runtime.CompositionLocalMap as LocalsMap
import androidx.compose.runtime.MutableState as MutableStateHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import app.paywall4.ActivityContextResolver
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import app.foundation.InsetsHolder
import createfood.AnalyticsLogger2 as LayoutElements
import androidx.compose.ui.layout.MeasurePolicy as LayoutPolicy
import androidx.compose.ui.layout.MeasurePolicy as LayoutMeasurePolicy
import app.mapping.Mapper
import app.math.MathHelpers
import app.migrations.AppPreferences
import androidx.compose.ui.Modifier
import androidx.navigation.NavController as NavigationController
import androidx.navigation.fragment.NavHostFragment as NavHelpers
import app.node.NodeConstructor
import app.node.NodeOps
import app.helpers2.StringResources
import app.results.CalorieCyclingResult
import app.util.Callback
import app.util.CallbackWrapper
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.mutableStateOf
import app.ui3.addCallback
import app.profile.fragments.letters.bottom

abstract class BundleFactory {

    /**
     * Every function here is JvmStatic, so each one is also exposed as a static method on
     * BundleFactory.
     */
    companion object {

        /**
         * Maps a format code to a barcode name; for example, 12 gives "QR_CODE". Codes outside 1
         * to 17 give the text "null", not a null reference, so a null check can't detect them.
         */
        @JvmStatic
        fun barcodeFormatName(format: Int): String =
            when (format) {
                1 -> "AZTEC"
                2 -> "CODABAR"
                3 -> "CODE_39"
                4 -> "CODE_93"
                5 -> "CODE_128"
                6 -> "DATA_MATRIX"
                7 -> "EAN_8"
                8 -> "EAN_13"
                9 -> "ITF"
                10 -> "MAXICODE"
                11 -> "PDF_417"
                12 -> "QR_CODE"
                13 -> "RSS_14"
                14 -> "RSS_EXPANDED"
                15 -> "UPC_A"
                16 -> "UPC_E"
                17 -> "UPC_EAN_EXTENSION"
                else -> "null"
            }

        // Only the values 1 to 5 are accepted; anything else throws.
        @JvmStatic
        fun isFourOrFive(value: Int): Boolean =
            when (value) {
                // For example, 3 gives false and 5 gives true; bad input raises
                // NullPointerException, not IllegalArgumentException.
                1, 2, 3 -> false
                4, 5 -> true
                else -> throw NullPointerException()
            }

        /**
         * The offset is added as a plain Int sum, so a large offset can wrap past Int.MAX_VALUE
         * without error.
         */
        @JvmStatic
        fun roundedPlus(value: Float, offset: Int): Int = MathHelpers.roundToPx(value) + offset

        /**
         * Opens a group keyed startKey, builds the factory on factoryComposer with a changed mask
         * of 0, then opens a second group keyed endKey. Neither group is closed here, so the
         * caller must end both, endKey's first.
         */
        @JvmStatic
        fun viewModelFactoryInGroups(
            composer: Composer,
            startKey: Int,
            activity: ActivityRef,
            factoryComposer: Composer,
            endKey: Int,
        ): ViewModelFactory? {
            composer.startReplaceableGroup(startKey)
            val factory = (@Composable { createHiltViewModelFactory(activity) } as (Composer, Int) -> ViewModelFactory?)(factoryComposer, 0)
            composer.startReplaceableGroup(endKey)
            return factory
        }

        @Suppress("EXPOSED_FUNCTION_RETURN_TYPE") // NodeConstructor returns the published-internal ComposeUiNode, as ComposeUiNode.Constructor does
        @JvmStatic
        fun startNode(ops: NodeOps, composer: Composer): NodeConstructor? {
            // After startNode, the caller must create or reuse the node with this constructor and
            // later close it with endNode, for example through endThree.
            val factory = ComposeUiNode.Constructor
            composer.startNode()
            return factory
        }

        /**
         * Writes a fresh AppPreferences state into the current remembered slot on every call and
         * never reads the slot first, so any earlier value is replaced.
         */
        @JvmStatic
        fun rememberPreferencesState(context: Context, composer: Composer): MutableStateHolder<AppPreferences> {
            val state = mutableStateOf(AppPreferences(context))
            composer.updateRememberedValue(state)
            return state
        }

        /**
         * If key1 equals key2, the second putString overwrites the first and only value2 remains.
         */
        @JvmStatic
        fun bundleOf(key1: String, value1: String, key2: String, value2: String): Bundle {
            val bundle = Bundle()
            bundle.putString(key1, value1)
            bundle.putString(key2, value2)
            return bundle
        }

        /**
         * A null context throws NullPointerException naming expression; otherwise findActivity
         * decides the result, which may be null.
         */
        @JvmStatic
        fun activityOf(view: View, expression: String): ActivityRef? {
            val context = view.context
            Intrinsics.checkNotNullExpressionValue(context, expression)
            return ActivityContextResolver.findActivity(context)
        }

        /**
         * Updater.set runs each setter only on insert or when the value changed. hash is returned
         * unchanged so it can be passed on to setHashAndModifier.
         */
        @JvmStatic
        fun setMeasurePolicyAndLocals(
            policyComposer: Composer,
            policy: LayoutMeasurePolicy,
            localsComposer: Composer,
            locals: LocalsMap,
            hash: Int,
        ): Int? {
            Updater<ComposeUiNode>(policyComposer).set(policy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(localsComposer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            return hash
        }

        /**
         * Same steps as setMeasurePolicyAndLocals, since both import aliases name the same
         * MeasurePolicy type.
         */
        @JvmStatic
        fun setLayoutPolicyAndLocals(
            policyComposer: Composer,
            policy: LayoutPolicy,
            localsComposer: Composer,
            locals: LocalsMap,
            hash: Int,
        ): Int? {
            Updater<ComposeUiNode>(policyComposer).set(policy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(localsComposer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            return hash
        }

        /**
         * Closes the current replace group and opens a sibling keyed key, left open. It returns
         * that slot's value, which is Composer.Empty if nothing was stored there.
         */
        @JvmStatic
        fun restartGroupValue(key: Int, composer: Composer): Any? {
            composer.endReplaceGroup()
            composer.startReplaceGroup(key)
            return composer.rememberedValue()
        }

        /**
         * For example, prefix "kcal " and 2.0 give "kcal 2.0", because Double.toString keeps the
         * ".0".
         */
        @JvmStatic
        fun appendDouble(value: Double, prefix: String): String =
            StringBuilder(prefix).append(value).toString()

        /**
         * capacity only presizes the builder; text longer than it still goes in whole.
         */
        @JvmStatic
        fun buildChecked(capacity: Int, text: String, expression: String): String {
            val result = StringBuilder(capacity).append(text).toString()
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        @JvmStatic
        fun checkedString(
            value: String,
            valueExpression: String,
            activity: MenuActivity,
            resId: Int,
            stringExpression: String,
        ): String {
            // A null value fails here, before the lookup; an unknown resId makes getString throw
            // Resources.NotFoundException.
            Intrinsics.checkNotNullExpressionValue(value, valueExpression)
            val string = activity.getString(resId)
            Intrinsics.checkNotNullExpressionValue(string, stringExpression)
            return string
        }

        /**
         * The list's own toString is used, so "ids=" and [1, 2] give "ids=[1, 2]".
         */
        @JvmStatic
        fun appendList(prefix: String, list: List<*>): String =
            StringBuilder(prefix).append(list).toString()

        @JvmStatic
        fun spacerThenString(
            modifier: Modifier.Companion,
            height: Float,
            spacerComposer: Composer,
            resId: Int,
            stringComposer: Composer,
        ): String {
            // The spacer is emitted before the string is read, so the two calls take their
            // composer slots in that order.
            LayoutElements.spacer(spacerComposer, modifier.height(height.dp))
            return StringResources.stringResource(stringComposer, resId)
        }

        /**
         * Returns a reference whose element is null, and leaves a replace group keyed key open for
         * the caller to end.
         */
        @JvmStatic
        fun newObjectRef(key: Int, composer: Composer): Ref.ObjectRef<Any?> {
            val ref = Ref.ObjectRef<Any?>()
            composer.startReplaceGroup(key)
            return ref
        }

        @JvmStatic
        fun findNavController(params: ComposeParams): NavigationController? {
            val fragment = params.fragment
            // Throws NullPointerException when params.fragment is null.
            return NavHelpers.findNavController(fragment!!)
        }

        /**
         * Appends in the order first, second, value, last; "(", "x", 3 and ")" add "(x3)".
         */
        @JvmStatic
        fun appendInt(value: Int, first: String, second: String, last: String, builder: StringBuilder) {
            builder.append(first)
            builder.append(second)
            builder.append(value)
            builder.append(last)
        }

        @JvmStatic
        fun putMapped(result: CalorieCyclingResult, target: r_2, key: String) {
            target.f(Mapper.map(result.payload()), key)
        }

        /**
         * Sets the composite key hash, runs reconcileNode, then sets the modifier, in that order
         * on the current node.
         */
        @JvmStatic
        fun setHashAndModifier(
            hashComposer: Composer,
            hash: Int,
            nodeComposer: Composer,
            modifierComposer: Composer,
            modifier: Modifier,
        ) {
            Updater<ComposeUiNode>(hashComposer).set(hash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(nodeComposer).reconcile(NodeOps.reconcileNode)
            Updater<ComposeUiNode>(modifierComposer).set(modifier, ComposeUiNode.SetModifier)
        }

        /**
         * Each flag picks endNode when true and endReplaceGroup when false, closing three levels
         * innermost first; for example, true, false, false ends a node and then two groups.
         */
        @JvmStatic
        fun endThree(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
            if (first) composer.endNode() else composer.endReplaceGroup()
            if (second) composer.endNode() else composer.endReplaceGroup()
            if (third) composer.endNode() else composer.endReplaceGroup()
        }

        @JvmStatic
        fun addCallback(callback: Callback, host: CallbackHost) {
            // A new wrapper is built on each call.
            host.addCallback(CallbackWrapper(callback))
        }

        /**
         * The spacer lands inside the open node or group, which is then closed according to
         * isNode.
         */
        @JvmStatic
        fun spacerThenEnd(modifier: Modifier.Companion, height: Float, composer: Composer, isNode: Boolean) {
            LayoutElements.spacer(composer, modifier.height(height.dp))
            if (isNode) composer.endNode() else composer.endReplaceGroup()
        }

        @JvmStatic
        fun spacerThenEndTwice(
            modifier: Modifier.Companion,
            height: Float,
            composer: Composer,
            first: Boolean,
            second: Boolean,
        ) {
            LayoutElements.spacer(composer, modifier.height(height.dp))
            if (first) composer.endNode() else composer.endReplaceGroup()
            if (second) composer.endNode() else composer.endReplaceGroup()
        }

        // Spacer as tall as the bottom inset plus the given extra height.
        @JvmStatic
        fun bottomInsetSpacer(
            insets: InsetsHolder,
            insetsComposer: Composer,
            extra: Float,
            modifier: Modifier.Companion,
            spacerComposer: Composer,
        ) {
            // Insets are read through insetsComposer before the spacer is emitted; for example, a
            // bottom of 24 plus an extra of 16 gives a 40.dp spacer.
            LayoutElements.spacer(
                spacerComposer,
                modifier.height((LayoutElements.paddingValues(insets, insetsComposer).bottom() + extra).dp)
            )
        }

        /**
         * Closes the current level by isNode and opens a group keyed key. changed(value) is true
         * on the first pass or when value differs from the one stored last time, and it records
         * the new value.
         */
        @JvmStatic
        fun restartAndCheckChanged(composer: Composer, isNode: Boolean, key: Int, value: String): Boolean {
            if (isNode) composer.endNode() else composer.endReplaceGroup()
            composer.startReplaceGroup(key)
            return composer.changed(value)
        }
    }
}
