/*
 * Packs many small Jetpack Compose content blocks into one Function3 class. Each instance holds an
 * integer kind and three untyped captured slots, and invoke switches on kind to pick a branch that
 * casts the slots back to the types it needs. Most branches are composable bodies called as (p1,
 * composer, changed): p1 is an argument some hosts pass, such as padding, a route or an inner text
 * field, and changed carries per-parameter change bits used to skip unchanged work. A branch
 * either hands its values to a screen-level show call, or emits layout nodes itself (start, create
 * or reuse, Updater writes, endNode) and remembers callbacks in replace groups keyed on their
 * inputs. Kind 27 alone is not composable: it takes a message and two callbacks and writes three
 * mutable states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.material3.SheetState
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenHistoryHelperData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.util.Date
import kotlin.math.roundToInt
import createfood.AnalyticsLogger2
import createfood.AnalyticsLogger2 as ThemeColors
import app.progress.chart.ProgressViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.font.FontWeight
import unnamed.AppTypography as TextStyles
import androidx.compose.foundation.clickable
import androidx.compose.ui.focus.onFocusChanged

// Composable content lambdas; [kind] selects which one runs.
class ComposeLambdaWrapper : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Branch selector, read once per invoke by the when. Values 0 to 28 reach a named branch, and
     * any other value falls to the else branch, which expects a ComposableLambda in captured1. The
     * first constructor fixes it at 11; the others take it from the caller.
     */
    val kind: Int
    /**
     * The three slots are untyped and never reassigned after construction. Each branch casts them
     * to its own types, so whoever builds an instance must put each value where that kind reads
     * it. For example, kind 16 reads captured1 as Date, captured2 as WeightImmutable and captured3
     * as () -> Unit; a Date put in captured2 fails only when invoke runs, as a ClassCastException.
     */
    val captured1: Any?
    val captured3: Any?
    val captured2: Any?

    constructor(user: User, recipeSection: recipe.RecipeSection, onAction: Function1<*, *>) {
        // Always yields kind 11. That branch reads the User from captured1, onAction from
        // captured2 and the section from captured3, so the slot order here differs from the
        // parameter order and must stay in step with that branch.
        kind = 11
        captured1 = user
        captured3 = recipeSection
        captured2 = onAction
    }

    /**
     * Stores each value in the slot of the same name. Nothing checks the types against kind here.
     */
    constructor(captured1: Any?, captured2: Any?, captured3: Any?, kind: Int) {
        this.kind = kind
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    /**
     * Puts the Function0 in captured3, the slot from which branches such as 1, 3 and 9 read a ()
     * -> Unit; captured1 and captured2 keep their names.
     */
    constructor(function: Function0<*>, captured1: Any?, captured2: Any?, kind: Int) {
        this.kind = kind
        captured3 = function
        this.captured1 = captured1
        this.captured2 = captured2
    }

    /**
     * Puts the Function1 in captured2 and the Function0 in captured3. This is the layout kinds 0
     * and 10 read: an (Any?) -> Unit action and a () -> Unit dismiss callback.
     */
    constructor(function: Function1<*, *>, captured1: Any?, function0: Function0<*>, kind: Int) {
        this.kind = kind
        captured2 = function
        this.captured1 = captured1
        captured3 = function0
    }

    /**
     * The arguments mean different things per kind. In composable branches p2 is the Composer and
     * p3 the changed bits as a Number, while p1 is read only by kinds 1, 5, 8, 9 and 15. Kind 27
     * treats p1 as a message and p2 and p3 as callbacks. Kinds 14, 21, 25 and 28 have no skip
     * check, so their bodies run on every call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // start is the horizontal alignment of every column built below. modifier is the empty
        // Modifier companion that chains begin from. empty is the sentinel that rememberedValue
        // returns when a slot holds nothing yet.
        val start = Alignment.Start
        val modifier = Modifier
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                // p2 is the composer of the caller, and the group this body runs in belongs to it.
                val composer = p2 as Composer
                // The changed bits arrive boxed as Any?, hence the cast through Number before the
                // bit tests.
                val changed = (p3 as Number).toInt()
                // Skips when the group is unchanged and may be skipped.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    // 0x51 keeps bit 0 (force) and bits 4 and 6 of changed, and the body is
                    // skipped only when exactly 16 remains and the composer is in skipping mode.
                    // For example, changed 16 leaves 16 and may skip. Changed 17 leaves 17 because
                    // the force bit is set, so the body runs. Changed 0 leaves 0, so it runs as
                    // well.
                    composer.skipToGroupEnd()
                } else {
                    // Nothing in this branch is remembered, so the member, the action and the
                    // dismiss callback go straight to the sheet each time the body runs.
                    val onAction = captured2 as (Any?) -> Unit
                    val onDismiss = captured3 as () -> Unit
                    family.FamilyMemberSheet.show(captured1 as PriveRiaMember, onAction, onDismiss, composer, 0)
                }
            }

            1 -> {
                // The padding arrives as p1, so its change state must be folded into the skip
                // decision below.
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 1 to 3 of changed are all 0, the caller did not know whether
                // innerPadding changed. The composer is then asked, and the slot is set to 4 for
                // different or 2 for same. With changed 16 and unchanged padding, flags becomes
                // 18; with changed 0 it becomes 2.
                val flags = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).changed(innerPadding)) 4 else 2)
                } else {
                    changed
                }
                // 0x5b looks at the force bit, bits 1 and 3 of the padding slot, and bits 4 and 6.
                // Exactly 18 means the padding is the same and the outer bits allow skipping.
                // Continuing the example, flags 18 may skip, while flags 2, or 20 (changed 16 with
                // new padding), give 2 and 16 after masking, so the body runs.
                if ((flags and 0x5b) == 18 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The column fills the screen, is inset by the host padding and scrolls. The
                    // scroll state is remembered at this position, so the scroll offset survives
                    // recomposition.
                    val contentModifier = (Modifier.fillMaxSize().padding(innerPadding)).verticalScroll((@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composer, 0))
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val composerImpl = composer as Composer
                    // The key hash, the composition locals and the materialized modifier are
                    // computed before startReusableNode and written into the node right after it
                    // is created or reused.
                    val compositeKey = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(contentModifier)
                    val factory = ComposeUiNode.Constructor
                    // Begins the column's layout node. While inserting (first composition at this
                    // position) a new node is made with the factory; otherwise the node already at
                    // this position is reused. This start must be matched by the endNode after all
                    // children, or the composer's groups go out of balance.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Updater.set writes a value into the node only when the node is new or the
                    // value differs from the one written last time. Updater.init runs its block
                    // only for a freshly inserted node. Measure policy, locals and key hash are
                    // written before the modifier.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The header gets an EMPTY end icon and an elevation of 5.
                    val endIcon = HeaderEndIcon.EMPTY
                    val elevation = 5f
                    // The back callback wrapper is remembered inside a replace group. It is
                    // rebuilt only when onBack differs from the last composition or when nothing
                    // is stored yet, that is, when rememberedValue returns Composer.Empty. The
                    // group key is a fixed literal, so the slot is found again on every
                    // recomposition.
                    composerImpl.startReplaceGroup(-1612770148)
                    val onBack = captured3 as () -> Unit
                    val backChanged = composerImpl.changed(onBack)
                    var backAction = composerImpl.rememberedValue()
                    if (backChanged || backAction === empty) {
                        // The wrapper is built with selector 9 around the captured callback and
                        // stored for the next composition.
                        backAction = L1_2(9, onBack)
                        composerImpl.updateRememberedValue(backAction)
                    }
                    composerImpl.endReplaceGroup()
                    // The header receives the remembered back action, an empty title string and
                    // the elevation; the other positions are null or zero.
                    Header.show(
                        null, null, endIcon, null, backAction as () -> Unit, null, "", elevation, 0.0f, 0, 0L,
                        composer, 113246592, 0, 3675,
                    )
                    (@Composable { Spacer(modifier.height(14f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    // The title is indented by the info screen's horizontal padding.
                    val titleModifier = modifier.padding(horizontal = infoscreen.InfoScreen.horizontalPadding.dp)
                    // The title is a string resource formatted with captured1 as its only
                    // argument, so captured1 must be a String. It is drawn at 26 sp in a color
                    // read from the context.
                    val title = composer.consume(LocalContext).resources.getString(2132084993, *(arrayOf<Any?>(captured1 as String)))
                    (@Composable { BasicText(title, modifier = titleModifier, style = TextStyles.titleStyle().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 26.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(modifier.height(30f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    // captured2 must be an Array<String>; it is handed whole to the bullet list,
                    // which is the last child of the column.
                    infoscreen.InfoScreen.bulletList(captured2 as Array<String>, composer, 8)
                    // Closes the column opened above. Its children are the header, a 14 dp spacer,
                    // the title, a 30 dp spacer and the bullets, in that order.
                    composerImpl.endNode()
                }
            }

            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // captured1 is the navigation back stack. The two navigation callbacks below
                    // are built from it with selectors 9 and 10 on every run and are not
                    // remembered.
                    val navController = captured1 as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                    val onDismiss = B0_2(navController, 9)
                    val onGoToShop = B0_2(navController, 10)
                    val textState = captured3 as B0.b0_2
                    val storeActions = captured2 as store.StoreActions
                    // B0.x_2 combines the store actions from captured2 and the text state from
                    // captured3 under selector 22. The screen's first parameter is left null.
                    infoscreen.InfoScreen.show(null, onDismiss, onGoToShop, B0.x_2(22, storeActions, textState), composer, 0)
                }
            }

            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val unit = Unit
                    // The effect is keyed on Unit, so the view model block starts once when this
                    // content enters composition, keeps running across recompositions, and is
                    // cancelled when the content leaves.
                    val viewModel = captured1 as logs.LogsViewModel
                    (@Composable { LaunchedEffect(unit, logs.B_2(viewModel, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                    val onClose = captured3 as () -> Unit
                    val navController = captured2 as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                    // The close callback from captured3 is combined with the back stack under
                    // selector 4 and rebuilt on each run.
                    logscreen.LogScreen.show(null, navactions.e_2(4, onClose, navController), composer, 0, 1)
                }
            }

            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The selection callback is remembered against the view model, so only a
                    // different view model instance rebuilds it. The back callback built below
                    // with selector 19 is recreated on every run.
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1849055028)
                    val viewModel = captured1 as workouts.WorkoutViewModel
                    val viewModelChanged = composerImpl.changed(viewModel)
                    var onSelect = composerImpl.rememberedValue()
                    if (viewModelChanged || onSelect === empty) {
                        onSelect = workoutactions.g_2(viewModel, 13)
                        composerImpl.updateRememberedValue(onSelect)
                    }
                    composerImpl.endReplaceGroup()
                    // captured3 is read as the back stack here, while captured2 holds the editor
                    // navigator passed to the screen.
                    val navController = captured3 as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                    val onBack = B0_2(navController, 19)
                    screens.ScreenComponents.workoutEditor(
                        null, onSelect as (Any?) -> Unit, captured2 as editorevents.EditorNavigator, onBack,
                        composerImpl, 0,
                    )
                }
            }

            5 -> {
                // The destination arrives as p1 and goes through the same change-bit computation
                // as kind 1, with 4 for changed and 2 for same.
                val destination = p1 as onboarding.OnboardingDestination
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val flags = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).changed(destination)) 4 else 2)
                } else {
                    changed
                }
                if ((flags and 0x5b) == 18 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val navState = captured2 as State<*>
                    val viewModel = captured1 as social.onboarding.OnboardingViewModel
                    // The effect is keyed on destination.route. Moving to a different route
                    // cancels the running block and starts a new one, while recompositions on the
                    // same route leave it running. The block gets the view model and the
                    // navigation state from captured2.
                    val effect = onboarding.H0_2(viewModel, navState, null)
                    (@Composable { LaunchedEffect(destination.route, effect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                    // Reading captured3's value during composition subscribes this content to that
                    // state, so a new OnboardingUiState recomposes it. Five callbacks with
                    // selectors 0 to 4 are built from the view model on every run.
                    com.facebook.appevents.m_2.l(
                        (captured3 as State<*>).value as onboarding.OnboardingUiState,
                        onboarding.G0_2(viewModel, 0), onboarding.G0_2(viewModel, 1), onboarding.G0_2(viewModel, 2),
                        onboarding.G0_2(viewModel, 3), onboarding.G0_2(viewModel, 4), composer, 0,
                    )
                }
            }

            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The onboarding data is read from the same state once per field. Each read
                    // subscribes this content to the state.
                    val dataState = captured2 as State<*>
                    val profileChoice = (dataState.value as onboarding.OnboardingData).profile
                    val goal = (dataState.value as onboarding.OnboardingData).goal
                    val goalLevel = goal?.level
                    val level = (dataState.value as onboarding.OnboardingData).level
                    val completeData: OnBoardingCompleteData? =
                        (dataState.value as onboarding.OnboardingData).completeData
                    // These four keys restart the effect whenever any of them changes. A null goal
                    // or null completeData puts null in that key rather than failing. For example,
                    // a change of level alone restarts the effect, while a change to another field
                    // of OnboardingData recomposes this content without restarting it.
                    val keys = arrayOf<Any?>(profileChoice, goalLevel, level, completeData?.lifeStyle)
                    val viewModel = captured1 as onboarding.LifestyleViewModel
                    (@Composable { LaunchedEffect(*keys, block = onboarding.I0_2(viewModel, dataState, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                    // The lifestyle screen receives the current LifestyleUiState from captured3
                    // and the view model's onAction as a bound reference.
                    val uiState = (captured3 as State<*>).value as onboarding.LifestyleUiState
                    val lifestyleViewModel = captured1 as onboarding.LifestyleViewModel
                    com.google.common.reflect.v_2.q(uiState, lifestyleViewModel::onAction, composer, 0)
                }
            }

            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Like kind 3, this effect is keyed on Unit and starts once per entry into
                    // composition. Its block receives the view model and the navigation state from
                    // captured2.
                    val unit = Unit
                    val navState = captured2 as State<*>
                    val viewModel = captured1 as onboarding.ActivityViewModel
                    (@Composable { LaunchedEffect(unit, onboarding.L0_2(viewModel, navState, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                    // The activity screen gets the current ActivityUiState and seven callbacks.
                    // Six are built from the view model by J0_2 and K0_2 with selectors 0 to 2;
                    // P0.Z_2(6) takes no view model.
                    activityscreen.ActivityScreen.show(
                        (captured3 as State<*>).value as onboarding.ActivityUiState,
                        onboarding.J0_2(viewModel, 0), onboarding.J0_2(viewModel, 1), onboarding.K0_2(viewModel, 0),
                        P0.Z_2(6), onboarding.J0_2(viewModel, 2), onboarding.K0_2(viewModel, 1),
                        onboarding.K0_2(viewModel, 2), composer, 24576,
                    )
                }
            }

            8 -> {
                // p1 is the inner text field content. It is compared by instance with
                // changedInstance rather than by equality.
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // The composer is asked only when the caller left the p1 slot unknown. The
                // resulting 4 or 2 is both part of the skip test and forwarded to innerTextField.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((composer as Composer).changedInstance(innerTextField)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer
                    // The outer replace group wraps the optional placeholder, so the inner field
                    // keeps the same position whether or not the placeholder is emitted.
                    composerImpl.startReplaceGroup(-319262463)
                    // The placeholder shows only while the field is blank.
                    if (((captured1 as TextFieldValue).text).isBlank()) {
                        // The placeholder appears only for a blank field whose error in captured2
                        // is null or blank; any non-blank error suppresses it, even on an empty
                        // field.
                        val error = captured2 as String?
                        if (error == null || error.isBlank()) {
                            composerImpl.startReplaceGroup(-319257941)
                            val hint = captured3 as String
                            // A blank hint in captured3 falls back to a string resource, so the
                            // placeholder always has text.
                            val placeholder = if (hint.isBlank()) composerImpl.consume(LocalContext).resources.getString(2132087671) else hint
                            composerImpl.endReplaceGroup()
                            // The placeholder uses the hint style at 15 sp. Its color comes from
                            // one of two resources depending on the system dark theme, each looked
                            // up under its own group key.
                            val placeholderStyle = TextStyles.hintStyle().copy(fontSize = 15.sp)
                            (@Composable { Text(placeholder, color = if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) {
                                    ThemeColors.colorInGroup(composerImpl, -1306745160, 2131100678, composerImpl, false)
                                } else {
                                    ThemeColors.colorInGroup(composerImpl, -1306629096, 2131100683, composerImpl, false)
                                }, style = placeholderStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
                        }
                    }
                    composerImpl.endReplaceGroup()
                    // The inner field is drawn after the placeholder within the same parent.
                    // changed and 0xe forwards only the p1 slot bits: for example, 18 becomes 2
                    // and 4 stays 4.
                    innerTextField.invoke(composerImpl, changed and 0xe)
                }
            }

            9 -> {
                // The padding arrives as p1 and feeds the same change-bit computation and 0x5b
                // skip test as kind 1.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val flags = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).changed(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                if ((flags and 0x5b) == 18 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer box takes the host padding. Inside it, a column adds the status
                    // bar height as top padding and fills the box.
                    val boxModifier = modifier.padding(paddingValues)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val composerImpl = composer as Composer
                    val compositeKey = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(compositeKey, setCompositeKey)
                    val applyDefaults = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(applyDefaults)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // The status bar inset is read as PaddingValues. Only its top value is used,
                    // converted through its float value back to dp.
                    val columnModifier = modifier.padding(top = ((@Composable { WindowInsets.statusBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateTopPadding().value).dp).then(Modifier.fillMaxSize())
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val columnKey = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composerImpl.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    // A second node begins while the box is still open, so the column becomes the
                    // box's child. The two endNode calls at the end close the column first and
                    // then the box.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
                    // For this column, the key hash setter and the ApplyOnDeactivatedNodeAssertion
                    // step are handed together to AnalyticsLogger2.setCompositeKeyHash, instead of
                    // the two separate Updater calls used for the box.
                    AnalyticsLogger2.setCompositeKeyHash(
                        columnKey, composer, setCompositeKey, composer, applyDefaults,
                    )
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val startIcon = HeaderStartIcon.EMPTY
                    val endIcon = HeaderEndIcon.CLOSE
                    // The close callback is wrapped by groups.s_2 under selector 12 and remembered
                    // until onClose in captured3 changes.
                    composerImpl.startReplaceGroup(-1110649621)
                    val onClose = captured3 as () -> Unit
                    val closeChanged = composerImpl.changed(onClose)
                    var closeAction = composerImpl.rememberedValue()
                    if (closeChanged || closeAction === empty) {
                        closeAction = groups.s_2(12, onClose)
                        composerImpl.updateRememberedValue(closeAction)
                    }
                    composerImpl.endReplaceGroup()
                    // The header receives a START EMPTY icon, a CLOSE end icon, a fixed English
                    // title and the remembered close action. The back-action argument is null
                    // here, unlike kind 1.
                    Header.show(
                        null, startIcon, endIcon, null, null, closeAction as () -> Unit, "Add your cooking steps",
                        0.0f, 0.0f, 0, 0L, composer, 12583344, 0, 3897,
                    )
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill true makes the steps field take all the height the
                    // column has left after the header.
                    val weightModifier = LayoutWeightElement(1.0f, true)
                    // The steps callback is remembered with no key, so it is built once from the
                    // MutableState in captured2 and then kept while this slot lives.
                    composerImpl.startReplaceGroup(-1110641134)
                    var onStepsChange = composerImpl.rememberedValue()
                    if (onStepsChange === empty) {
                        val stepsState = captured2 as MutableState<Any?>
                        onStepsChange = stepsactions.i_2(stepsState, 15)
                        composerImpl.updateRememberedValue(onStepsChange)
                    }
                    composerImpl.endReplaceGroup()
                    // captured1 is the current steps text and must be a String.
                    recipe.StepsField.show(weightModifier, captured1 as String, onStepsChange as (Any?) -> Unit, composer, 384)
                    composerImpl.endNode()
                    composerImpl.endNode()
                }
            }

            10 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The group gets a fixed 18 dp horizontal padding and a side size of 10.
                    val groupModifier = modifier.padding(horizontal = 18f.dp)
                    val sideSize = 10f
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1489085411)
                    val onAction = captured2 as (Any?) -> Unit
                    val actionChanged = composerImpl.changed(onAction)
                    val section = captured1 as recipe.RecipeSection
                    // The click action is rebuilt when either onAction or the section changes.
                    // Boolean or evaluates both changed calls, so each one records its new value
                    // in the composer; with || the second call could be skipped and its stored
                    // value would go stale.
                    val anyChanged = actionChanged or composerImpl.changed(section)
                    var onClickGroup = composerImpl.rememberedValue()
                    if (anyChanged || onClickGroup === empty) {
                        onClickGroup = recipe.T_2(onAction, section, 1)
                        composerImpl.updateRememberedValue(onClickGroup)
                    }
                    composerImpl.endReplaceGroup()
                    val onDismiss = captured3 as () -> Unit
                    // The group's content is a tracked composableLambda under a fixed key. It
                    // receives the section, onAction and onDismiss through t0_2 with selector 10,
                    // built anew on each run.
                    recipe.ExpandableGroup.show(
                        groupModifier, sideSize, onClickGroup as () -> Unit,
                        composableLambda(composerImpl, 1852327035, true, t0_2(section, onAction, onDismiss, 10)),
                        composerImpl, 3126, 0,
                    )
                }
            }

            11 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The slots are read in the layout set by the kind-11 constructor: captured3
                    // holds the section and captured2 the action.
                    val section = captured3 as recipe.RecipeSection
                    val onAction = captured2 as (Any?) -> Unit
                    widgets.Widgets.userSheet(captured1 as User, section, onAction, composer, 0)
                }
            }

            12 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both captured2 and captured3 are cast to (Any?) -> Unit here, unlike kind 0,
                    // where captured3 is a () -> Unit.
                    val onClickInfo = captured2 as (Any?) -> Unit
                    val onClickButton = captured3 as (Any?) -> Unit
                    recipe.DescriptionSheet.show(captured1 as String, onClickInfo, onClickButton, composer, 0)
                }
            }

            13 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val visibleState = captured1 as MutableState<Any?>
                    // Reading visibleState.value here subscribes this content to it. A change in
                    // visibility recomposes it and, because visible is the key of the first
                    // effect, restarts that effect.
                    val visible = visibleState.value as Boolean?
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-2066767641)
                    val visibleChanged = composerImpl.changed(visibleState)
                    val sheetState = captured2 as SheetState
                    val anyChanged = visibleChanged or composerImpl.changed(sheetState)
                    // The visibility effect block is remembered against both the state object and
                    // the sheet state; either change rebuilds it.
                    var onVisibleChange = composerImpl.rememberedValue()
                    if (anyChanged || onVisibleChange === empty) {
                        onVisibleChange = paramsheet.q_2(sheetState, visibleState, null)
                        composerImpl.updateRememberedValue(onVisibleChange)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { LaunchedEffect(visible, onVisibleChange as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // The second effect is keyed on Unit, so it starts once per entry. Its block
                    // is remembered against sheetState only.
                    val unit = Unit
                    composerImpl.startReplaceGroup(-2066765107)
                    val sheetChanged = composerImpl.changed(sheetState)
                    var onStart = composerImpl.rememberedValue()
                    if (sheetChanged || onStart === empty) {
                        onStart = paramsheet.r_2(sheetState, null)
                        composerImpl.updateRememberedValue(onStart)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { LaunchedEffect(unit, onStart as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    // The sheet content is drawn after both effects are registered; captured3 must
                    // be ComposeParams.
                    paramsheet.ParamsSheet.show(captured3 as ComposeParams, composerImpl, 8)
                }
            }

            14 -> {
                val composer = p2 as Composer
                // There is no skip check, so the column and its text field are composed on every
                // call.
                val columnModifier = modifier.fillMaxWidth(1.0f)
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                val composerImpl = composer as Composer
                val compositeKey = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(columnModifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The cursor brush and the text color use the same color resource.
                val cursorColor = Color(composer.consume(LocalContext).getColor(2131099993))
                val cursorBrush = SolidColor(cursorColor)
                val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
                val fieldWidth = modifier.fillMaxWidth(1.0f)
                // The minimum height depends on the state in captured3: true gives at least 138
                // dp, false at least 50 dp. Its value must be a Boolean, or the cast fails.
                val expandedState = captured3 as MutableState<Any?>
                // The sized and bordered modifier (0.5 dp border, 6 dp corners) goes through
                // h0.G_2.a with null and 3 before focus handling is added.
                val fieldModifier = h0.G_2.a(
                    (fieldWidth.then(
                            if (expandedState.value as Boolean) {
                                modifier.heightIn(min = 138f.dp)
                            } else {
                                modifier.heightIn(min = 50f.dp)
                            },
                        )).border(0.5f.dp, Color(composer.consume(LocalContext).getColor(2131101589)), RoundedCornerShape(6.dp)),
                    null, 3,
                )
                // The focus callback is remembered with no key and built from the expanded state
                // with selector 2. onFocusChanged is attached after the border chain.
                composerImpl.startReplaceGroup(-828729843)
                var onFocusChange = composerImpl.rememberedValue()
                if (onFocusChange === empty) {
                    onFocusChange = textfieldactions.F_2(expandedState, 2)
                    composerImpl.updateRememberedValue(onFocusChange)
                }
                composerImpl.endReplaceGroup()
                val focusModifier = fieldModifier.onFocusChanged(onFocusChange as (Any?) -> Unit)
                val fontSize = 16.sp
                val lineHeight = 20.sp
                val textColor = Color(composer.consume(LocalContext).getColor(2131099993))
                val fontFamily = FontFamily(screens.ScreenComponents.font(2131296270))
                // The TextStyle is built positionally with the text color, 16 sp, a font family
                // from a font resource and a 20 sp line height; the other positions are passed as
                // given.
                val textStyle = TextStyle(
                    textColor, fontSize, null, fontFamily, 0L, null, 5, 0, lineHeight, null, null, 16613340,
                )
                composerImpl.startReplaceGroup(-828756641)
                // onValueChange from captured2 is wrapped by paramsheet.c0_2 with selector 0. The
                // wrapper is rebuilt only when onValueChange changes.
                val onValueChange = captured2 as (Any?) -> Unit
                val valueChangeChanged = composerImpl.changed(onValueChange)
                var onTextChange = composerImpl.rememberedValue()
                if (valueChangeChanged || onTextChange === empty) {
                    onTextChange = paramsheet.c0_2(onValueChange, 0)
                    composerImpl.updateRememberedValue(onTextChange)
                }
                composerImpl.endReplaceGroup()
                val text = captured1 as String
                // The field gets captured1 as its value, the focus-aware modifier, the style, text
                // keyboard options and the cursor brush. Its content lambda is tracked and built
                // from the same text with selector 8.
                app.ui.basicTextField(
                    text, onTextChange as (Any?) -> Unit, focusModifier, true, textStyle, keyboardOptions, null,
                    false, 0, 0, null, null, null, cursorBrush,
                    composableLambda(composer, 1864618657, true, placeholders.g_2(text, 8)),
                    composer, 1575936, 196608, 16272,
                )
                // No endNode follows in this branch, so the column opened above is left to this
                // call, which also receives a spacer height of 30 and the base modifier.
                AnalyticsLogger2.spacerAndEnd(30, composer, composerImpl, modifier, true)
            }

            15 -> {
                // The route arrives as p1 and is compared with changed, giving 4 when different
                // and 2 when same.
                val route = p1 as destinations.FormDestination
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val flags = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).changed(route)) 4 else 2)
                } else {
                    changed
                }
                if ((flags and 0x5b) == 18 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val navController = captured2 as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                    val onNext = captured3 as () -> Unit
                    // The select callback combines onNext from captured3 with the back stack under
                    // selector 16. The form state from captured1 and route.args go to the form as
                    // given.
                    val onSelect = navactions.e_2(16, onNext, navController)
                    com.facebook.appevents.i_2.b(captured1 as workouts.WorkoutFormState, route.args, onSelect, composer, 8)
                }
            }

            16 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The three slots are cast in order to Date, WeightImmutable and a () -> Unit
                    // dismiss callback.
                    app.progress.coroutines.WeightSheet.show(
                        captured1 as Date, captured2 as WeightImmutable, captured3 as () -> Unit, composer, 8,
                    )
                }
            }

            17 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1521517179)
                    // onExpand is built once from the expanded state in captured2 with selector 0.
                    // It is never rebuilt, since no key is checked.
                    var onExpand = composerImpl.rememberedValue()
                    if (onExpand === empty) {
                        val expandedState = captured2 as MutableState<Any?>
                        onExpand = com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.r_2(
                            expandedState, 0,
                        )
                        composerImpl.updateRememberedValue(onExpand)
                    }
                    composerImpl.endReplaceGroup()
                    com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressHeader.show(
                        captured3 as () -> Unit, captured1 as B0.a1_2, onExpand as (Any?) -> Unit, composerImpl, 384,
                    )
                }
            }

            18 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = captured1 as FullScreenHistoryHelperData
                    // hasData is true when data.data holds at least one element; data.data must be
                    // a Collection.
                    val hasData = !(data.data as Collection<*>).isEmpty()
                    // The month label is built from the reference date, captured2 as Context and
                    // captured3 as a String, with false as the last flag.
                    widgets.Widgets.monthHeader(
                        0, composer,
                        app.notifications4.DateUtils.monthYear(data.referenceMonthYearDate, captured2 as Context, captured3 as String, false),
                        hasData,
                    )
                }
            }

            19 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val navController = captured3 as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                    // The open callback is rebuilt from the back stack on every run with selector
                    // 19; the chart state and view model pass straight through.
                    val onOpen = progressactions.u_2(navController, 19)
                    val viewModel = captured2 as ProgressViewModel
                    widgets.Widgets.chart(captured1 as charts.ChartState, viewModel, onOpen, composer, 72)
                }
            }

            20 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A scrollable column holds one clickable row per suggestion in captured1,
                    // which must be an ArrayList<String>.
                    val listModifier = modifier.verticalScroll((@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composer, 0))
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val composerImpl = composer as Composer
                    val compositeKey = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(listModifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The outer replace group holds all the rows. Each iteration opens its own
                    // inner group with the same key, and these groups are told apart by their
                    // position in the loop.
                    composerImpl.startReplaceGroup(1722185872)
                    for (suggestion in captured1 as ArrayList<String>) {
                        val itemText = composableLambda(composer, 622853176, true, S0.O_2(suggestion, 3))
                        composerImpl.startReplaceGroup(2387354)
                        val menuState = captured2 as androidx.compose.foundation.text.input.TextFieldState
                        // The keys include the suggestion. If the list is reordered, a row at a
                        // given position sees a new suggestion and rebuilds its click action
                        // instead of reusing one made for another text. The TextFieldState and the
                        // query state are keys too.
                        val keyChanged = composerImpl.changed(menuState) or composerImpl.changed(suggestion)
                        val queryState = captured3 as MutableState<Any?>
                        val anyChanged = keyChanged or composerImpl.changed(queryState)
                        var onClick = composerImpl.rememberedValue()
                        if (anyChanged || onClick === empty) {
                            onClick = weight.B_2(menuState, suggestion, queryState, false, 6)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        composerImpl.endReplaceGroup()
                        // Each row is full width and clickable with its remembered action. Its
                        // text comes from a tracked lambda built from the suggestion with selector
                        // 3.
                        S0.m1_2.a(
                            itemText,
                            (modifier.clickable(onClick = onClick as () -> Unit)).fillMaxWidth(1.0f),
                            null, 0.0f, 0.0f, composer, 6,
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the column after all rows; an empty list yields an empty column.
                    composerImpl.endNode()
                }
            }

            21 -> {
                val composer = p2 as Composer
                // There is no skip check. Five fields of EditorState are read from the same state
                // value, and each read subscribes this content to captured1.
                val stateHolder: State<*> = captured1 as MutableState<Any?>
                val title = (stateHolder.value as editor.EditorState).title
                val items = (stateHolder.value as editor.EditorState).items
                val isLoading = (stateHolder.value as editor.EditorState).isLoading
                val isEditing = (stateHolder.value as editor.EditorState).isEditing
                val selection = (stateHolder.value as editor.EditorState).selection
                val viewModel = captured2 as editor.EditorViewModel
                // Six callbacks are recreated from the view model on every call: two by c_2
                // (selectors 1 and 2) and four by b (selectors 3 to 6).
                val onFirstAction = editorevents.c_2(viewModel, 1)
                val onSecondAction = editorevents.b(viewModel, 3)
                val onThirdAction = editorevents.b(viewModel, 4)
                val onFourthAction = editorevents.b(viewModel, 5)
                val onFifthAction = editorevents.c_2(viewModel, 2)
                val onSixthAction = editorevents.b(viewModel, 6)
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-2017608887)
                // The dismiss action is built once, with no key, from the visibility state in
                // captured3.
                var onDismiss = composerImpl.rememberedValue()
                if (onDismiss === empty) {
                    val visibleState = captured3 as MutableState<Any?>
                    onDismiss = editoractions.j_2(visibleState, 19)
                    composerImpl.updateRememberedValue(onDismiss)
                }
                composerImpl.endReplaceGroup()
                editorscreen.EditorScreen.show(
                    title, items, isLoading, isEditing, selection, onFirstAction, onSecondAction, onThirdAction,
                    onFourthAction, onFifthAction, onSixthAction, onDismiss as () -> Unit, composerImpl, 64, 48,
                )
            }

            22 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // FoodUiState is read from the state in captured2, and isPremium and language
                    // come from the User in captured1.
                    val foodUiState = (captured2 as MutableState<Any?>).value as FoodUiState
                    val user = captured1 as User
                    val viewModel = captured3 as fooddatabase.FoodDatabaseViewModel
                    // Three callbacks come from foodlist.D_2 with selectors 1 to 3. One comes from
                    // foodcallbacks.d_2, which takes both the view model and the user. All are
                    // rebuilt on every run.
                    foodlist.FoodList.show(
                        foodUiState, user.isPremium, user.language,
                        foodlist.D_2(viewModel, 1), foodlist.D_2(viewModel, 2),
                        foodcallbacks.d_2(20, viewModel, user), foodlist.D_2(viewModel, 3),
                        composer, 0,
                    )
                }
            }

            23 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A box with the bare modifier wraps the sheet content; endNode closes it
                    // after that content.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val composerImpl = composer as Composer
                    val compositeKey = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val expandedState = captured2 as MutableState<Any?>
                    // expanded is read during composition, so a change in captured2 recomposes
                    // this content. onExpandChange is built once from the same state with selector
                    // 11.
                    val expanded = expandedState.value as Boolean
                    composerImpl.startReplaceGroup(-1992213030)
                    var onExpandChange = composerImpl.rememberedValue()
                    if (onExpandChange === empty) {
                        onExpandChange = com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.r_2(
                            expandedState, 11,
                        )
                        composerImpl.updateRememberedValue(onExpandChange)
                    }
                    composerImpl.endReplaceGroup()
                    com.facebook.appevents.m_2.q(
                        captured3 as () -> Unit, captured1 as bottomsheet.SheetContent, expanded,
                        onExpandChange as (Any?) -> Unit, composer, 3136,
                    )
                    composerImpl.endNode()
                }
            }

            24 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch has the same shape as kind 4 with a history screen. The
                    // selection callback is remembered against the view model, and the back
                    // callback is combined with the back stack under selector 20 on every run.
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(876583026)
                    val viewModel = captured1 as workouts.WorkoutViewModel
                    val viewModelChanged = composerImpl.changed(viewModel)
                    var onSelect = composerImpl.rememberedValue()
                    if (viewModelChanged || onSelect === empty) {
                        onSelect = historyactions.v_2(viewModel, 1)
                        composerImpl.updateRememberedValue(onSelect)
                    }
                    composerImpl.endReplaceGroup()
                    val navController = captured2 as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                    val onBack = captured3 as () -> Unit
                    history.HistoryScreen.show(
                        null, onSelect as (Any?) -> Unit, null, navactions.e_2(20, onBack, navController),
                        composerImpl, 0,
                    )
                }
            }

            25 -> {
                val composer = p2 as Composer
                // The value in captured2's state wins when it is non-null; otherwise captured1 is
                // used. When both are null, an IllegalArgumentException is thrown before any node
                // is started, so no group is left open.
                val field = (captured2 as MutableState<Any?>).value as exercise.ExerciseField?
                    ?: captured1 as exercise.ExerciseField?
                    ?: throw IllegalArgumentException("Required value was null.")
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                val composerImpl = composer as Composer
                val compositeKey = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The run block emits a 24 dp spacer before it produces the label modifier, so the
                // spacer is the column's first child and the label its second.
                val labelModifier = run { (@Composable { Spacer(modifier.height(24.dp)) } as (Composer, Int) -> Unit)(composer, 0); modifier.fillMaxWidth(1.0f) }.padding(horizontal = 25f.dp)
                val state = captured3 as exercise.ExerciseState
                composerImpl.startReplaceGroup(-621359333)
                // The label is chosen by enum ordinal. Ordinals 0 to 6 pick fixed string
                // resources, each under its own group key; 7 builds an energy text; any other
                // ordinal throws through noBranchMatched.
                val label: String = when (field.ordinal) {
                    0 -> AnalyticsLogger2.stringInGroup(composerImpl, 1787143019, 2132083192, composerImpl, false)
                    1 -> AnalyticsLogger2.stringInGroup(composerImpl, 1787147285, 2132083188, composerImpl, false)
                    2 -> AnalyticsLogger2.stringInGroup(composerImpl, 1787151630, 2132083190, composerImpl, false)
                    3 -> AnalyticsLogger2.stringInGroup(composerImpl, 1787155626, 2132083189, composerImpl, false)
                    4 -> AnalyticsLogger2.stringInGroup(composerImpl, 1787159762, 2132083185, composerImpl, false)
                    5 -> AnalyticsLogger2.stringInGroup(composerImpl, 1787164410, 2132083186, composerImpl, false)
                    6 -> AnalyticsLogger2.stringInGroup(composerImpl, 1787169240, 2132083187, composerImpl, false)
                    7 -> {
                        composerImpl.startReplaceGroup(-432169965)
                        // With useKilojoules, the calories are converted and rounded to an Int;
                        // otherwise the raw calories are formatted. Then a space and kJ or kcal
                        // are appended. For calories 300 without kilojoules, the text is
                        // NumberUtils.format(300), a space and kcal. The result is the single
                        // argument of a string resource.
                        val calories = state.calories
                        val useKilojoules = state.useKilojoules
                        val energy = Texts.concat(
                            utils.NumberUtils.format(
                                if (useKilojoules) app.util.UnitConverter.caloriesToKilojoules(calories).roundToInt() else calories,
                            ),
                            " ",
                            if (useKilojoules) "kJ" else "kcal",
                        )
                        val text = composerImpl.consume(LocalContext).resources.getString(2132083191, *(arrayOf<Any?>(energy)))
                        composerImpl.endReplaceGroup()
                        text
                    }
                    else -> throw AnalyticsLogger2.noBranchMatched(1787141838, composerImpl, false)
                }
                composerImpl.endReplaceGroup()
                val baseStyle = TextStyles.labelStyle()
                val fontSize = 13.sp
                val lineHeight = 18.sp
                // The label style starts from labelStyle with 13 sp, weight 510, centered text and
                // an 18 sp line height.
                val labelStyle = baseStyle.copy(fontSize = fontSize, fontWeight = FontWeight(510), textAlign = TextAlign.Center, lineHeight = lineHeight)
                (@Composable { Text(label, modifier = labelModifier, color = if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) {
                        // Light and dark themes use different color resources, each read inside
                        // its own replace group.
                        composerImpl.run { startReplaceGroup(-605961988); val c = Color(composer.consume(LocalContext).getColor(2131102305)); endReplaceGroup(); c }
                    } else {
                        composerImpl.run { startReplaceGroup(-605862788); val c = Color(composer.consume(LocalContext).getColor(2131102304)); endReplaceGroup(); c }
                    }, style = labelStyle) } as (Composer, Int) -> Unit)(composer, 0)
                // Closes the column. This branch has no skip check, so the spacer and label are
                // composed on every call.
                composerImpl.endNode()
            }

            26 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Modifier is the same value held in modifier. The 18f goes into the first of
                    // the four float slots of s0.f_2.D.
                    val rangeModifier = Modifier.padding(start = 18f.dp)
                    // Both bounds are Dp states read as raw float values, so the selector receives
                    // plain numbers. Reading them also subscribes this content to both states.
                    val minValue = ((captured1 as MutableState<Any?>).value as Dp).value
                    val maxValue = ((captured2 as MutableState<Any?>).value as Dp).value
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1704862248)
                    val onChange = captured3 as () -> Unit
                    val changeChanged = composerImpl.changed(onChange)
                    var onRangeChange = composerImpl.rememberedValue()
                    // The range callback wraps onChange from captured3 with selector 23 and is
                    // rebuilt only when onChange changes.
                    if (changeChanged || onRangeChange === empty) {
                        onRangeChange = actions.O_2(23, onChange)
                        composerImpl.updateRememberedValue(onRangeChange)
                    }
                    composerImpl.endReplaceGroup()
                    range.RangeSelector.show(
                        rangeModifier, minValue, maxValue, onRangeChange as () -> Unit, composerImpl, 6, 0,
                    )
                }
            }

            27 -> {
                // Not composable: p1 is an optional message, and p2 and p3 are the confirm and
                // cancel callbacks.
                val pendingMessage = p1 as messages.PendingMessage?
                val confirm = p2 as () -> Unit
                val cancel = p3 as () -> Unit
                val text = pendingMessage?.text
                // A null message, null text or empty text takes the else path and calls cancel at
                // once; text of only spaces still counts as present. Otherwise the first state is
                // cleared, then the callbacks and the message are written, in that order.
                if (text != null && text.length != 0) {
                    (captured1 as MutableState<Any?>).value = null
                    val callbacks = purchase.PurchaseCallbacks(confirm, cancel)
                    (captured2 as MutableState<Any?>).value = callbacks
                    (captured3 as MutableState<Any?>).value = pendingMessage
                } else {
                    cancel.invoke()
                }
            }

            28 -> {
                val composer = p2 as Composer
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-1869508213)
                // The card is clipped to 22 dp corners and given a resource background. A shadow
                // is chained after the background only in the light theme.
                var cardModifier = (modifier.clip(RoundedCornerShape(22.dp))).background(Color(composerImpl.consume(LocalContext).getColor(2131101885)), RectangleShape)
                if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) {
                    cardModifier = cardModifier.then(effects.Shadows.shadow(modifier, null, composerImpl, 3))
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1869504336)
                // The tap action is remembered against onShow, the message and onDismiss. All
                // three are combined with Boolean or, so each changed call records its value.
                val onShow = captured2 as (Any?) -> Unit
                val showChanged = composerImpl.changed(onShow)
                val pendingMessage = captured1 as messages.PendingMessage
                val keysChanged = showChanged or composerImpl.changed(pendingMessage)
                val onDismiss = captured3 as () -> Unit
                val anyChanged = keysChanged or composerImpl.changed(onDismiss)
                var onClick = composerImpl.rememberedValue()
                if (anyChanged || onClick === empty) {
                    onClick = weight.B_2(onShow, pendingMessage, onDismiss, 20)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                val clickableModifier = utils.ModifierUtils.onTap(cardModifier, onClick as () -> Unit)
                // 16 serves as both the row's horizontal padding and the icon size; the vertical
                // padding is 20 dp.
                val spacing = 16f
                val rowModifier = clickableModifier.padding(horizontal = spacing.dp, vertical = 20f.dp)
                val centerVertically = Alignment.CenterVertically
                // The row places the icon and the text from the start and centers them vertically.
                val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
                val compositeKey = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(rowModifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composerImpl).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                val iconModifier = modifier.size(spacing.dp)
                val icon = (@Composable { painterResource(2131232916) } as (Composer, Int) -> Painter)(composerImpl, 0)
                val iconColor = Color(composerImpl.consume(LocalContext).getColor(2131102304))
                (@Composable { Image(icon, null, modifier = iconModifier, colorFilter = ColorFilter.tint(iconColor)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                (@Composable { Text(AnalyticsLogger2.spacerThenString(modifier, 8, composerImpl, 2132086550, composerImpl), color = Color(composerImpl.consume(LocalContext).getColor(2131102304)), fontSize = 17.sp) } as (Composer, Int) -> Unit)(composerImpl, 0)
                // Closes the row. This branch has no skip check, so the card is composed on every
                // call.
                composerImpl.endNode()
            }

            else -> {
                // Reached for any kind outside 0 to 28. captured1 must be an ComposableLambda and gets the
                // built content, the composer and 0.
                val focusRequester = captured2 as androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>
                // The SnapshotStateMap in captured2 and the String in captured3 are combined by
                // focusactions.m_2 under selector 4.
                val text = captured3 as String
                val content = focusactions.m_2(4, focusRequester, text)
                (captured1 as ComposableLambda).invoke(content, p2 as Composer, 0)
            }
        }
    }
}
