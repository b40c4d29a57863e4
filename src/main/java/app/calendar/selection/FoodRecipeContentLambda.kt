/*
 * Renders one of several Compose contents, picked by variant, from four untyped fields that each
 * branch casts to the types it needs. Variant 0 uses food state and every variant outside 0 to 3
 * uses recipe state; both build a button inside a ConstraintLayoutScope from an optional circular
 * arrow background, a pill text button and an optional trailing arrow view. Variant 1 shows its
 * content in a box whose alpha follows a transition. Variant 2 keys a disposable effect on a
 * navigation back-stack entry and passes the entry on, and variant 3 forwards navigation host
 * arguments. Every cached value lives in the composer's positional remembered slots, so the order
 * of groups, changed calls and remember calls must stay the same on each recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.calendar.selection

import actions.ClickActionLambda
import colors.AppColors
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import constrain.RefConstrainLambda
import effects.DisposableEffectLambda
import food.FoodScreenHandler
import app.notifications4.ViewExtensions
import modifiers.TextSizes
import recipe.RecipeScreenHandler
import recipedescription.NavGraphBuilderLambda
import recipedescription.RecipeStateClickLambda
import createfood.AnalyticsLogger2 as ComposeColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.animation.core.Transition
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.layout.aspectRatio

/**
 * Composable content shared by several screens; [variant] selects which content is emitted.
 */
class FoodRecipeContentLambda(
    val target: Any?,
    val string: Any?,
    val textStyle: Any?,
    val trailingIcon: Any?,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Packs navigation host arguments into the generic fields for variant 3: navController into
     * target, startDestination into string, modifier into textStyle and builder into trailingIcon.
     * The variant 3 branch casts them back with the same mapping, so changing only one side makes
     * those casts throw.
     */
    constructor(
        navController: androidx.navigation.NavHostController,
        startDestination: String,
        modifier: Modifier,
        builder: NavGraphBuilderLambda,
        flags: Int,
    ) : this(navController, startDestination, modifier, builder, 3)

    /**
     * Dispatches on variant. changed holds the caller's change bits, which each branch tests to
     * decide whether it may skip. Each branch assumes the fields hold the types it casts them to,
     * and a mismatch throws ClassCastException.
     */
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Centers the 20 dp arrow image inside its box in both button branches.
        val arrowAlignment: Alignment = Alignment.Center
        val boxScope: BoxScope = BoxScopeInstance
        // Top-start alignment for the box measure policy, used wherever this method builds a box
        // node by hand.
        val boxAlignment: Alignment = Alignment.TopStart
        val modifierCompanion = Modifier
        // Composer.Empty marks a remembered slot that has never been written. Each cache check
        // below compares against it by identity, so the first composition always creates the
        // value.
        val emptyValue = Composer.Empty
        when (variant) {
            0 -> {
                // Skips only when changed masked with 0xb equals 2 and the composer allows
                // skipping. Example: changed = 2 or 6 both mask to 2, and xor 2 gives 0, so the
                // branch may skip; changed = 3 masks to 3, and xor 2 gives 1, so it composes.
                if (((changed and 0xb) xor 2) == 0 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val scope = target as ConstraintLayoutScope
                    // The helper hash is captured before reset so it can be compared after all
                    // references and constraints are rebuilt. A difference triggers the callback
                    // held in string at the end of this branch.
                    val helpersHashCode = scope.helpersHashCode
                    scope.reset()
                    val composerImpl = composer as Composer
                    // Outer group for this branch. The second of the two endReplaceGroup calls at
                    // the end closes it, and keeping them balanced keeps the slot table aligned.
                    composerImpl.startReplaceGroup(-1338626799)
                    val refs = scope
                    // Three references are created in a fixed order after each reset, so each
                    // keeps its position across compositions: button, trailing arrow, then
                    // circular background.
                    val buttonRef = refs.createRef()
                    val arrowRef = refs.createRef()
                    val backgroundRef = refs.createRef()
                    // Here textStyle must hold the food UI state; every flag, text and click
                    // handler below comes from it.
                    val state = textStyle as FoodUiState
                    val updatingFoodArgs = state.isUpdatingFoodArgs
                    // The meals arrow is hidden in recipe and compare flows and when there is exactly one meal
                    val showMealsArrow: Boolean
                    if (!state.isAddingFoodToRecipe && !state.isIngredient && !state.isFromCompareFoodAndTallaria &&
                        !state.isFromCreateRecipe && !state.isUpdateAndAddToRecipe
                    ) {
                        // A null meal list size counts as not one, so the arrow shows. For
                        // example, size 3 or null gives true and size 1 gives false, provided none
                        // of the five flags above is set.
                        val mealListSize = state.mealListSize
                        if (mealListSize == null || mealListSize != 1) {
                            showMealsArrow = true
                        } else {
                            showMealsArrow = false
                        }
                    } else {
                        showMealsArrow = false
                    }
                    // Wraps the conditional background box in its own group. Toggling
                    // isUpdatingFoodArgs then adds or removes only this group's content without
                    // shifting the remembered slots that follow.
                    composerImpl.startReplaceGroup(-320269539)
                    if (updatingFoodArgs) {
                        composerImpl.startReplaceGroup(-320265118)
                        // The background constraint lambda depends only on buttonRef, so it is
                        // rebuilt only when buttonRef changes or its slot is still empty.
                        val buttonRefChanged = composerImpl.changed(buttonRef)
                        var backgroundConstraints = composerImpl.rememberedValue()
                        if (buttonRefChanged || backgroundConstraints === emptyValue) {
                            backgroundConstraints = RefConstrainLambda(buttonRef, 13)
                            composerImpl.updateRememberedValue(backgroundConstraints)
                        }
                        val backgroundConstrain = backgroundConstraints as Function1<Any?, Unit>
                        composerImpl.endReplaceGroup()
                        // The background is constrained via RefConstrainLambda, filled with a
                        // color resource in a circle, and kept square by aspect ratio 1.
                        val backgroundModifier = (scope.constrainAs(modifierCompanion, backgroundRef, backgroundConstrain).background(AppColors.fromResource(composerImpl, 2131102280), CircleShape)).aspectRatio(1.0f)
                        composerImpl.startReplaceGroup(-320243923)
                        // The arrow click handler captures state. A new state instance therefore
                        // replaces the remembered StateClickLambda, and otherwise the same
                        // instance is reused.
                        val stateChanged = composerImpl.changed(state)
                        var arrowClick = composerImpl.rememberedValue()
                        if (stateChanged || arrowClick === emptyValue) {
                            arrowClick = StateClickLambda(state, 0)
                            composerImpl.updateRememberedValue(arrowClick)
                        }
                        val onArrowClick = arrowClick as Function0<Unit>
                        composerImpl.endReplaceGroup()
                        val clickableBackground = ViewExtensions.clickableWithDelay(backgroundModifier, 1000L, onArrowClick)
                        // Builds a box layout node by hand. The node's measure policy, composition
                        // locals, key hash and modifier are set before the arrow image is emitted
                        // as its only child.
                        val measurePolicy = maybeCachedBoxMeasurePolicy(boxAlignment, false)
                        val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val localMap = composerImpl.currentCompositionLocalMap
                        val materialized = composerImpl.materialize(clickableBackground)
                        val nodeFactory = ComposeUiNode.Constructor
                        // Creates the node while the composer is inserting new content and
                        // otherwise reuses the existing one. The Updater calls must follow this
                        // step, and endNode must close it after the child.
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                        (@Composable { Image((@Composable { painterResource(2131232916) } as (Composer, Int) -> Painter)(composerImpl, 0), "Arrow", modifier = with(boxScope) { modifierCompanion.size(20f.dp).align(arrowAlignment) }) } as (Composer, Int) -> Unit)(composerImpl, 0)
                        composerImpl.endNode()
                    }
                    composerImpl.endReplaceGroup()
                    // A null addFoodText shows an empty label instead of failing.
                    val addFoodText = state.addFoodText
                    val buttonText = addFoodText ?: ""
                    val fontSize = TextSizes.fontSize(composerImpl, 16)
                    val fontFamily = FontFamily(Font(2131296271))
                    val textColorKey: Int
                    val textColorRes: Int
                    // Compare-food mode selects a different text color resource. Each branch
                    // passes its own key together with its resource id to
                    // ComposeColors.colorInGroup.
                    if (state.isCompareFood) {
                        textColorKey = -320206498
                        textColorRes = 2131099993
                    } else {
                        textColorKey = -320205038
                        textColorRes = 2131099868
                    }
                    val textColor = ComposeColors.colorInGroup(composerImpl, textColorKey, textColorRes, composerImpl, false)
                    val buttonStyle = TextStyle(textColor, fontSize, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777180)
                    composerImpl.startReplaceGroup(-320199401)
                    // The four inputs are combined with or rather than ||, so every changed call
                    // runs on every composition. Each call consumes a slot, and short-circuiting
                    // would leave later slots misaligned. The button constraint lambda is rebuilt
                    // when any of the four changes.
                    val constraintsChanged = composerImpl.changed(updatingFoodArgs) or composerImpl.changed(backgroundRef) or
                        composerImpl.changed(showMealsArrow) or composerImpl.changed(arrowRef)
                    var buttonConstraints = composerImpl.rememberedValue()
                    if (constraintsChanged || buttonConstraints === emptyValue) {
                        buttonConstraints = ButtonConstraintLambda(updatingFoodArgs, backgroundRef, showMealsArrow, arrowRef, 0)
                        composerImpl.updateRememberedValue(buttonConstraints)
                    }
                    val buttonConstrain = buttonConstraints as Function1<Any?, Unit>
                    composerImpl.endReplaceGroup()
                    val buttonModifier = scope.constrainAs(modifierCompanion, buttonRef, buttonConstrain)
                    val backgroundColorKey: Int
                    val backgroundColorRes: Int
                    if (state.isCompareFood) {
                        backgroundColorKey = -320180687
                        backgroundColorRes = 2131100315
                    } else {
                        backgroundColorKey = -320178626
                        backgroundColorRes = 2131100010
                    }
                    val backgroundColor =
                        ComposeColors.colorInGroup(composerImpl, backgroundColorKey, backgroundColorRes, composerImpl, false)
                    val buttonShape: RoundedCornerShape
                    // With the trailing arrow shown, only the start corners get a 100 dp radius
                    // and the end corners stay square. Without the arrow, all four corners use 100
                    // dp.
                    if (showMealsArrow) {
                        val radius = 100f
                        buttonShape = RoundedCornerShape(topStart = radius.dp, bottomStart = radius.dp)
                    } else {
                        buttonShape = RoundedCornerShape(100.dp)
                    }
                    // Background comes before padding in the chain, so the 12 dp horizontal and 16
                    // dp vertical padding sits inside the colored shape.
                    val paddedButton = buttonModifier.background(backgroundColor, buttonShape).padding(horizontal = 12f.dp, vertical = 16f.dp)
                    composerImpl.startReplaceGroup(-320166090)
                    // The text button gets its own remembered StateClickLambda with tag 1. Like
                    // the arrow handler, it is rebuilt only when a different state arrives.
                    val stateChangedForButton = composerImpl.changed(state)
                    var buttonClick = composerImpl.rememberedValue()
                    if (stateChangedForButton || buttonClick === emptyValue) {
                        buttonClick = StateClickLambda(state, 1)
                        composerImpl.updateRememberedValue(buttonClick)
                    }
                    val onButtonClick = buttonClick as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    (@Composable { Text(buttonText, modifier = ViewExtensions.clickableWithDelay(paddedButton, 1000L, onButtonClick), textAlign = TextAlign.Center, maxLines = 1, style = buttonStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // Group around the optional trailing arrow view, so the view can appear or
                    // disappear without disturbing the slots that follow.
                    composerImpl.startReplaceGroup(-320153724)
                    if (showMealsArrow) {
                        composerImpl.startReplaceGroup(-320151441)
                        val arrowButtonRefChanged = composerImpl.changed(buttonRef)
                        var arrowConstraints = composerImpl.rememberedValue()
                        if (arrowButtonRefChanged || arrowConstraints === emptyValue) {
                            // The trailing arrow is constrained relative to buttonRef with tag 14
                            // and rebuilt only when buttonRef changes.
                            arrowConstraints = RefConstrainLambda(buttonRef, 14)
                            composerImpl.updateRememberedValue(arrowConstraints)
                        }
                        val arrowConstrain = arrowConstraints as Function1<Any?, Unit>
                        composerImpl.endReplaceGroup()
                        val arrowModifier = scope.constrainAs(modifierCompanion, arrowRef, arrowConstrain)
                        // trailingIcon must hold a FoodScreenHandler whenever the arrow shows. The
                        // handler is wrapped in ClickActionLambda with tag 7 and passed to
                        // app.ui.androidView with the arrow's constrained modifier.
                        val handler = trailingIcon as FoodScreenHandler
                        app.ui.androidView(ClickActionLambda(handler, 7), arrowModifier, null, composerImpl, 0, 4)
                    }
                    // The first call closes the arrow group and the second closes the outer group
                    // opened at the start of this branch.
                    composerImpl.endReplaceGroup()
                    composerImpl.endReplaceGroup()
                    // If building the content changed the scope's helper hash, string is cast to a
                    // no-argument function and invoked; otherwise nothing more happens.
                    if (scope.helpersHashCode != helpersHashCode) {
                        (string as Function0<*>).invoke()
                    }
                }
            }
            1 -> {
                // This skip test uses the low two bits. For example, changed = 2 makes
                // shouldCompose false, so shouldExecute may skip; changed = 3 forces composition.
                // changed and 1 is passed as the second argument.
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // The fields are cast as follows: string to app.support.J0_2 for the spec
                    // factory and target to app.support.D0_2 for the transition. textStyle is the
                    // state this content stands for, and trailingIcon is the content itself.
                    val transitionScope = string as app.support.J0_2
                    val specFactory = h0.L0_2(transitionScope, 2)
                    val spec = i0.e_2.j
                    val transition = target as app.support.D0_2
                    // When transition.g() is false, the current state is read once and remembered
                    // until the transition object changes. When it is true, the state is read
                    // directly on every composition with no caching.
                    val seeking = transition.g()
                    val transitionState = transition.a
                    var currentState: Any?
                    if (!seeking) {
                        composerImpl.startReplaceGroup(1666573488)
                        val transitionChanged = composerImpl.changed(transition)
                        currentState = composerImpl.rememberedValue()
                        if (transitionChanged || currentState === emptyValue) {
                            // The value is read between the calls to l1.v_2.d and l1.v_2.f. The
                            // finally block makes sure l1.v_2.f runs with the saved values even if
                            // the read throws.
                            val snapshot = l1.v_2.c()
                            val readObserver: Function1<*, *>?
                            if (snapshot != null) {
                                readObserver = snapshot.e()
                            } else {
                                readObserver = null
                            }
                            val previousSnapshot = l1.v_2.d(snapshot)
                            try {
                                currentState = transitionState.t()
                            } finally {
                                l1.v_2.f(snapshot, previousSnapshot, readObserver)
                            }
                            composerImpl.updateRememberedValue(currentState)
                        }
                        composerImpl.endReplaceGroup()
                    } else {
                        // An empty group with its own key gives this uncached path a structure
                        // distinct from the cached one.
                        composerImpl.startReplaceGroup(1666827533)
                        composerImpl.endReplaceGroup()
                        currentState = transitionState.t()
                    }
                    composerImpl.startReplaceGroup(1378811975)
                    // Alpha is 1 only when the current state equals textStyle and 0 otherwise. For
                    // example, if textStyle is state B and the transition sits at A, the initial
                    // alpha is 0.
                    val initialAlpha = if (currentState == textStyle) 1.0f else 0.0f
                    composerImpl.endReplaceGroup()
                    val targetChanged = composerImpl.changed(transition)
                    var targetStateHolder = composerImpl.rememberedValue()
                    if (targetChanged || targetStateHolder === emptyValue) {
                        // The target state is read through a remembered derivedStateOf, which is
                        // re-created only when the transition object changes.
                        targetStateHolder = derivedStateOf { (transition as Transition<*>).targetState }
                        composerImpl.updateRememberedValue(targetStateHolder)
                    }
                    val targetValue = (targetStateHolder as State<*>).value
                    composerImpl.startReplaceGroup(1378811975)
                    // Target alpha follows the same rule. If the target becomes textStyle, the
                    // alphas run from 0 to 1; if the target leaves it, they run from 1 to 0.
                    val targetAlpha = if (targetValue == textStyle) 1.0f else 0.0f
                    composerImpl.endReplaceGroup()
                    val segmentChanged = composerImpl.changed(transition)
                    var segmentHolder = composerImpl.rememberedValue()
                    if (segmentChanged || segmentHolder === emptyValue) {
                        // The current segment is also held in a remembered derived state. Its
                        // value is passed, with the composer, to the object built from h0.L0_2 to
                        // obtain the finite spec.
                        segmentHolder = derivedStateOf { (transition as Transition<*>).segment }
                        composerImpl.updateRememberedValue(segmentHolder)
                    }
                    // app.support.I0_2.d receives the transition, both alphas, the segment-based
                    // spec and spec. Its result is wrapped by h0.g_2 into a layer block that is
                    // rebuilt only when that result changes.
                    val alphaAnimation = app.support.I0_2.d(
                        transition, initialAlpha, targetAlpha,
                        (specFactory as (Any?, Composer, Int) -> Any?).invoke((segmentHolder as State<*>).value, composerImpl, 0) as androidx.compose.animation.core.FiniteAnimationSpec<Float>,
                        spec, composerImpl, 0,
                    )
                    val animationChanged = composerImpl.changed(alphaAnimation)
                    var layerBlock = composerImpl.rememberedValue()
                    if (animationChanged || layerBlock === emptyValue) {
                        layerBlock = h0.g_2(alphaAnimation, 5)
                        composerImpl.updateRememberedValue(layerBlock)
                    }
                    // The layer modifier goes on a box node built the same way as in the button
                    // branches. trailingIcon is invoked as the node's child, with textStyle as its
                    // argument.
                    val layerModifier = modifierCompanion.graphicsLayer(layerBlock as Function1<Any?, Unit>)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(boxAlignment, false)
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(layerModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    (trailingIcon as ComposableLambda).invoke(textStyle, composerImpl, 0)
                    composerImpl.endNode()
                } else {
                    // Nothing changed and skipping is allowed, so the whole group is reused as is.
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                // Same skip condition as variant 0, written here as a direct comparison with 2.
                if ((changed and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val navigatorState = textStyle as o5.h_2
                    // The disposable effect is keyed on entry, so its DisposableEffectLambda is
                    // disposed and re-run whenever a different back-stack entry arrives.
                    val entry = target as androidx.navigation.NavBackStackEntry
                    (@Composable { DisposableEffect(entry, DisposableEffectLambda(20, navigatorState, entry) as DisposableEffectScope.() -> DisposableEffectResult) } as (Composer, Int) -> Unit)(composer, 0)
                    val destination = trailingIcon as o5.g_2
                    // Content is built by f1.f_2.b from the destination in trailingIcon and the
                    // entry, and is then handed on together with entry and the value in string.
                    val content = f1.f_2.b(composer, -497631156, L1.Y_2(5, destination, entry))
                    com.bumptech.glide.d_2.J(entry, string as j1.d_2, content, composer, 456)
                }
            }
            3 -> {
                // No skip check happens here. The four fields set by the secondary constructor are
                // cast back and forwarded with the composer on every call.
                val builder = trailingIcon as NavGraphBuilderLambda
                val startDestination = string as String
                val modifier = textStyle as Modifier
                com.facebook.appevents.i_2.h(target as androidx.navigation.NavHostController, startDestination, modifier, builder, composer, 393)
            }
            else -> {
                // Every variant other than 0 to 3 lands here, including negative values, and
                // builds the recipe version of the button. It mirrors variant 0 step by step, so
                // its group and slot order must stay consistent in the same way.
                if (((changed and 0xb) xor 2) == 0 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val scope = target as ConstraintLayoutScope
                    val helpersHashCode = scope.helpersHashCode
                    scope.reset()
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-2005302319)
                    val refs = scope
                    val buttonRef = refs.createRef()
                    val arrowRef = refs.createRef()
                    val backgroundRef = refs.createRef()
                    // textStyle must hold a RecipeUiState here. The arrow flag is taken directly
                    // from state.isVisibleMealsOptionsArrow rather than derived from meal counts
                    // and flow flags.
                    val state = textStyle as RecipeUiState
                    val updatingRecipeArgs = state.isUpdatingRecipeArgs
                    val visibleMealsOptionsArrow = state.isVisibleMealsOptionsArrow
                    composerImpl.startReplaceGroup(1736430000)
                    if (updatingRecipeArgs) {
                        composerImpl.startReplaceGroup(1736434485)
                        val buttonRefChanged = composerImpl.changed(buttonRef)
                        var backgroundConstraints = composerImpl.rememberedValue()
                        if (buttonRefChanged || backgroundConstraints === emptyValue) {
                            backgroundConstraints = RefConstrainLambda(buttonRef, 17)
                            composerImpl.updateRememberedValue(backgroundConstraints)
                        }
                        val backgroundConstrain = backgroundConstraints as Function1<Any?, Unit>
                        composerImpl.endReplaceGroup()
                        val backgroundModifier = (scope.constrainAs(modifierCompanion, backgroundRef, backgroundConstrain).background(AppColors.fromResource(composerImpl, 2131102280), CircleShape)).aspectRatio(1.0f)
                        composerImpl.startReplaceGroup(1736455674)
                        val stateChanged = composerImpl.changed(state)
                        var arrowClick = composerImpl.rememberedValue()
                        if (stateChanged || arrowClick === emptyValue) {
                            arrowClick = RecipeStateClickLambda(state, 0)
                            composerImpl.updateRememberedValue(arrowClick)
                        }
                        val onArrowClick = arrowClick as Function0<Unit>
                        composerImpl.endReplaceGroup()
                        val clickableBackground = ViewExtensions.clickableWithDelay(backgroundModifier, 1000L, onArrowClick)
                        val measurePolicy = maybeCachedBoxMeasurePolicy(boxAlignment, false)
                        val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val localMap = composerImpl.currentCompositionLocalMap
                        val materialized = composerImpl.materialize(clickableBackground)
                        val nodeFactory = ComposeUiNode.Constructor
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                        (@Composable { Image((@Composable { painterResource(2131232916) } as (Composer, Int) -> Painter)(composerImpl, 0), "Arrow", modifier = with(boxScope) { modifierCompanion.size(20f.dp).align(arrowAlignment) }) } as (Composer, Int) -> Unit)(composerImpl, 0)
                        composerImpl.endNode()
                    }
                    composerImpl.endReplaceGroup()
                    // insertBtnText may be null; orEmpty in the Text call shows an empty label in
                    // that case.
                    val insertBtnText = state.insertBtnText
                    val fontSize = TextSizes.fontSize(composerImpl, 16)
                    val fontFamily = FontFamily(Font(2131296271))
                    val textColorKey: Int
                    val textColorRes: Int
                    if (state.isCompareFood) {
                        textColorKey = 1736490929
                        textColorRes = 2131099993
                    } else {
                        textColorKey = 1736492389
                        textColorRes = 2131099868
                    }
                    val textColor = ComposeColors.colorInGroup(composerImpl, textColorKey, textColorRes, composerImpl, false)
                    val buttonStyle = TextStyle(textColor, fontSize, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777180)
                    composerImpl.startReplaceGroup(1736498026)
                    // As in variant 0, the non-short-circuit or keeps all four changed calls, and
                    // their slots, running on every composition.
                    val constraintsChanged = composerImpl.changed(updatingRecipeArgs) or composerImpl.changed(backgroundRef) or
                        composerImpl.changed(visibleMealsOptionsArrow) or composerImpl.changed(arrowRef)
                    var buttonConstraints = composerImpl.rememberedValue()
                    if (constraintsChanged || buttonConstraints === emptyValue) {
                        buttonConstraints =
                            ButtonConstraintLambda(updatingRecipeArgs, backgroundRef, visibleMealsOptionsArrow, arrowRef, 1)
                        composerImpl.updateRememberedValue(buttonConstraints)
                    }
                    val buttonConstrain = buttonConstraints as Function1<Any?, Unit>
                    composerImpl.endReplaceGroup()
                    val buttonModifier = scope.constrainAs(modifierCompanion, buttonRef, buttonConstrain)
                    val backgroundColorKey: Int
                    val backgroundColorRes: Int
                    // In compare-food mode the background resource differs from variant 0's. The
                    // non-compare background and both text color choices match variant 0.
                    if (state.isCompareFood) {
                        backgroundColorKey = 1736516740
                        backgroundColorRes = 2131099917
                    } else {
                        backgroundColorKey = 1736518801
                        backgroundColorRes = 2131100010
                    }
                    val backgroundColor =
                        ComposeColors.colorInGroup(composerImpl, backgroundColorKey, backgroundColorRes, composerImpl, false)
                    val buttonShape: RoundedCornerShape
                    if (visibleMealsOptionsArrow) {
                        val radius = 100f
                        buttonShape = RoundedCornerShape(topStart = radius.dp, bottomStart = radius.dp)
                    } else {
                        buttonShape = RoundedCornerShape(100.dp)
                    }
                    val paddedButton = buttonModifier.background(backgroundColor, buttonShape).padding(horizontal = 12f.dp, vertical = 16f.dp)
                    composerImpl.startReplaceGroup(1736531339)
                    val stateChangedForButton = composerImpl.changed(state)
                    var buttonClick = composerImpl.rememberedValue()
                    if (stateChangedForButton || buttonClick === emptyValue) {
                        buttonClick = RecipeStateClickLambda(state, 1)
                        composerImpl.updateRememberedValue(buttonClick)
                    }
                    val onButtonClick = buttonClick as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    (@Composable { Text(insertBtnText.orEmpty(), modifier = ViewExtensions.clickableWithDelay(paddedButton, 1000L, onButtonClick), textAlign = TextAlign.Center, maxLines = 1, style = buttonStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.startReplaceGroup(1736543869)
                    if (visibleMealsOptionsArrow) {
                        composerImpl.startReplaceGroup(1736546050)
                        val arrowButtonRefChanged = composerImpl.changed(buttonRef)
                        var arrowConstraints = composerImpl.rememberedValue()
                        if (arrowButtonRefChanged || arrowConstraints === emptyValue) {
                            arrowConstraints = RefConstrainLambda(buttonRef, 18)
                            composerImpl.updateRememberedValue(arrowConstraints)
                        }
                        val arrowConstrain = arrowConstraints as Function1<Any?, Unit>
                        composerImpl.endReplaceGroup()
                        val arrowModifier = scope.constrainAs(modifierCompanion, arrowRef, arrowConstrain)
                        // trailingIcon must hold a RecipeScreenHandler whenever the arrow shows,
                        // and the handler is wrapped in ClickActionLambda with tag 13.
                        val handler = trailingIcon as RecipeScreenHandler
                        app.ui.androidView(ClickActionLambda(handler, 13), arrowModifier, null, composerImpl, 0, 4)
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.endReplaceGroup()
                    // As in variant 0, a changed helper hash makes the callback in string run.
                    if (scope.helpersHashCode != helpersHashCode) {
                        (string as Function0<*>).invoke()
                    }
                }
            }
        }
    }
}
