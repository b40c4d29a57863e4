@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.facades

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.navigation3.ViewModelStoreNavEntryDecorator
import app.chat.items.GeminiTable
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

/*
 * Library and tree file facades (the JVM classes of top-level functions: AnimationSpecKt, BoxKt, ...) as the
 * decompiled Kotlin callers name them. Kotlin can't name a facade class, so each object here stands for one facade
 * and hands on to the real top-level function. Calls in compiled form keep that form: the caller's composer, its
 * change word and, where the library has one, the defaults mask (bit i set: parameter i takes the library's
 * default). A composable is composed afresh (change word 0), as the caller's word describes its own arguments.
 */

/** The bit [index] of a compiled call's defaults mask: that parameter takes its default. */
private fun Int.isDefault(index: Int) = this and (1 shl index) != 0

/** androidx.compose.animation.core's Easing.kt. */
object EasingKt {
    @JvmStatic
    val FastOutSlowInEasing: Easing = androidx.compose.animation.core.FastOutSlowInEasing
}

/** androidx.compose.animation.core's AnimationSpec.kt. */
object AnimationSpecKt {
    /** tween's default-mask form: duration 300 ms, no delay, [FastOutSlowInEasing] where the mask says so. */
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, defaults: Int): TweenSpec<Any?> =
        androidx.compose.animation.core.tween(
            if (defaults.isDefault(0)) 300 else durationMillis,
            if (defaults.isDefault(1)) 0 else delayMillis,
            if (defaults.isDefault(2) || easing == null) androidx.compose.animation.core.FastOutSlowInEasing else easing,
        )
}

/** androidx.compose.animation.core's AnimateAsState.kt; the compiled calls leave the finished listener out. */
object AnimateAsStateKt {
    /** animateDpAsState in compiled form; [targetValue] is a Dp or a number of dp. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animateDpAsState(
        targetValue: Any,
        animationSpec: AnimationSpec<*>?,
        label: String?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        defaults: Int,
    ): State<Dp> {
        val target = if (targetValue is Dp) targetValue else Dp((targetValue as Number).toFloat())
        return (@Composable {
            if (defaults.isDefault(1) || animationSpec == null) androidx.compose.animation.core.animateDpAsState(target, label = label ?: "DpAnimation")
            else androidx.compose.animation.core.animateDpAsState(target, animationSpec as AnimationSpec<Dp>, label ?: "DpAnimation")
        } as (Composer, Int) -> State<Dp>)(composer, 0)
    }

    /** animateFloatAsState in compiled form (the visibility threshold takes its default). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animateFloatAsState(
        targetValue: Float,
        animationSpec: AnimationSpec<*>?,
        label: String?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        defaults: Int,
    ): State<Float> = (@Composable {
        if (defaults.isDefault(1) || animationSpec == null) androidx.compose.animation.core.animateFloatAsState(targetValue, label = label ?: "FloatAnimation")
        else androidx.compose.animation.core.animateFloatAsState(targetValue, animationSpec as AnimationSpec<Float>, label = label ?: "FloatAnimation")
    } as (Composer, Int) -> State<Float>)(composer, 0)
}

/** androidx.compose.animation's EnterExitTransition.kt, default-mask forms (the alpha is left at its default). */
object EnterExitTransitionKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fadeIn(animationSpec: FiniteAnimationSpec<*>?, defaults: Int): EnterTransition =
        if (defaults.isDefault(0) || animationSpec == null) androidx.compose.animation.fadeIn() else androidx.compose.animation.fadeIn(animationSpec as FiniteAnimationSpec<Float>)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fadeOut(animationSpec: FiniteAnimationSpec<*>?, defaults: Int): ExitTransition =
        if (defaults.isDefault(0) || animationSpec == null) androidx.compose.animation.fadeOut() else androidx.compose.animation.fadeOut(animationSpec as FiniteAnimationSpec<Float>)
}

/** androidx.compose.ui.graphics's GraphicsLayerModifier.kt. */
object GraphicsLayerModifierKt {
    @JvmStatic
    fun graphicsLayer(modifier: Modifier, block: GraphicsLayerScope.() -> Unit): Modifier = modifier.graphicsLayer(block)
}

/** androidx.compose.foundation.shape's RoundedCornerShape.kt. */
object RoundedCornerShapeKt {
    @JvmStatic
    val CircleShape: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape

    /** The Dp form (RoundedCornerShape-0680j_4), whose mangled name the decompiled call lost: [size] in dp. */
    @JvmStatic
    fun RoundedCornerShape(size: Float): RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(Dp(size))
}

/** androidx.compose.foundation.layout's Box.kt. */
object BoxKt {
    /** The content-less Box(modifier), compiled form. */
    @JvmStatic
    fun Box(modifier: Modifier, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        (@Composable { androidx.compose.foundation.layout.Box(modifier) } as (Composer, Int) -> Unit)(composer, 0)
}

/** androidx.lifecycle.viewmodel.navigation3's ViewModelStoreNavEntryDecorator.kt. */
object ViewModelStoreNavEntryDecoratorKt {
    /** Compiled form: the owner defaults to the composition's ViewModelStoreOwner, the removal test to the library's. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rememberViewModelStoreNavEntryDecorator(
        viewModelStoreOwner: ViewModelStoreOwner?,
        removeViewModelStoreOnPop: (() -> Boolean)?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        defaults: Int,
    ): ViewModelStoreNavEntryDecorator<Any> = (@Composable {
        when {
            defaults.isDefault(0) && defaults.isDefault(1) -> androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator<Any>()
            defaults.isDefault(1) -> androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator<Any>(viewModelStoreOwner!!)
            defaults.isDefault(0) -> androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator<Any>(removeViewModelStoreOnPop = removeViewModelStoreOnPop!!)
            else -> androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator<Any>(viewModelStoreOwner!!, removeViewModelStoreOnPop!!)
        }
    } as (Composer, Int) -> ViewModelStoreNavEntryDecorator<Any>)(composer, 0)
}

/** app.segmented's TableComposables.kt. */
object TableComposablesKt {
    /** [replyTable], compiled form. */
    @JvmStatic
    fun replyTable(
        modifier: Modifier?,
        table: GeminiTable?,
        isAnimated: Boolean,
        onAction: ((Any?) -> Unit)?,
        onDismiss: (() -> Unit)?,
        composer: Composer?,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { app.segmented.replyTable(modifier ?: Modifier, table, isAnimated, onAction!!, onDismiss!!) } as (Composer, Int) -> Unit)(composer!!, 0)
}

/** exercise.menu's ExerciseComposables.kt. */
object ExerciseComposablesKt {
    /** [BurnedCaloriesSummary], compiled form. */
    @JvmStatic
    fun BurnedCaloriesSummary(
        menu: ExerciseSearchMenu?,
        unit: String,
        isKJ: Boolean,
        weight: Int,
        onClick: (() -> Unit)?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { exercise.menu.BurnedCaloriesSummary(menu!!, unit, isKJ, weight, onClick!!) } as (Composer, Int) -> Unit)(composer, 0)
}

/** app.ui.callbacks2's MenuScreen.kt. */
object MenuScreenKt {
    /** [app.ui.callbacks2.menuItem], compiled form: enabled by default, no click action by default. */
    @JvmStatic
    fun menuItem(
        composeParams: ComposeParams,
        title: String,
        isEnabled: Boolean,
        onClick: (() -> Unit)?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        defaults: Int,
    ) = (@Composable {
        app.ui.callbacks2.menuItem(composeParams, title, if (defaults.isDefault(2)) true else isEnabled, if (defaults.isDefault(3)) null else onClick)
    } as (Composer, Int) -> Unit)(composer, 0)

    /** [app.ui.callbacks2.MealEntranceBox], as MealPlanScreen calls it (named arguments, source form). */
    @Composable
    fun MealEntranceBox(name: String, numberFoodAdd: String, needMarginEnd: Boolean, onClick: () -> Unit) =
        app.ui.callbacks2.MealEntranceBox(name, numberFoodAdd, needMarginEnd, onClick)

    /** [app.ui.callbacks2.MenuItem], compiled form, as MenuItemAction calls it. */
    @JvmStatic
    fun MenuItem(text: String, onClick: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        (@Composable { app.ui.callbacks2.MenuItem(text, onClick) } as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * paywall's PaywallScreenKt.kt (whose own class is PaywallScreenKtKt; paywall.PaywallScreenKt is left free, as
 * paywall/ComposeContentLambda.kt names another PaywallContent through it).
 */
object PaywallScreenKt {
    /** [paywall.PaywallContent]: the paywall page with its back, restore, close and continue actions. */
    @JvmStatic
    fun PaywallContent(
        modifier: Modifier,
        onBack: () -> Unit,
        onRestore: () -> Unit,
        onClose: () -> Unit,
        onContinue: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { paywall.PaywallContent(modifier, onBack, onRestore, onClose, onContinue) } as (Composer, Int) -> Unit)(composer, 0)

    /** [paywall.ProductSummary]: the chosen product's price box and continue button. */
    @JvmStatic
    fun ProductSummary(
        product: PaywallProductUiState?,
        planMessage: String?,
        onContinue: () -> Unit,
        isFreeTrial: Boolean,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { paywall.ProductSummary(product, planMessage, onContinue, isFreeTrial) } as (Composer, Int) -> Unit)(composer, 0)

    /** [paywall.PaywallBenefits]: the list of premium benefits. */
    @JvmStatic
    fun PaywallBenefits(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        (@Composable { paywall.PaywallBenefits() } as (Composer, Int) -> Unit)(composer, 0)
}
