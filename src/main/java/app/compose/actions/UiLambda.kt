/*
 * Renders one of thirteen Compose bodies from a single three-argument function object, picking the
 * body by caseIndex: meal filters, date pickers, draggable and edit sheets, a serving editor, item
 * cards, coach screens and a navigation host. Each instance carries seven untyped fields, and
 * every branch casts them to the types it expects, so a constructor call must place each value
 * where its branch reads it. Invoke receives a scope or entry, the active Composer and change
 * flags. Most branches build layout nodes by hand and keep values across recompositions with
 * rememberedValue and updateRememberedValue. The navigation-host branch (11) registers chat
 * entries that are new instances of this class with case 10, so those two branches are used
 * together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.actions

import activity.HostActivity
import actions.EntryAction
import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.LocalResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import backstack.BackCallback
import backstack.NavigationActions
import zalretec.ZalreTecSheet
import buttons.Buttons
import callbacks.ContentCallback
import callbacks.DateCallback
import app.compose.lambdas.ChatScreen
import chat.CounterLabel
import coach.CoachController
import coach.CoachSettings
import coachchat.ChatViewModel
import coachhost.CoachHostCallback
import coachhost.CoachHostState
import coachscreen.CoachScreen
import coachsession.SessionController
import app.ui.compose2.UiHelpersKt as ColorResources
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.TextChangeCallback
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import common.CoachContent
import createfood.AnalyticsLogger2 as ComposeHelpers
import common.FunctionAdapter
import content.SheetContent
import coroutines.Scope
import customserving.SaveServingCallback
import app.importdata2.ImportDateScreens as DatePickers
import datepicker.DateSelectionCallback
import dates.DateFields
import destinations.ChatDestination
import destinations.DetailDestination
import destinations.MainDestination
import destinations.OverlayDestination
import destinations.SecondaryDestination
import dialogs.DismissAction
import draw.Clips
import editing.EditCallback
import androidx.navigation3.runtime.EntryProviderScope as EntryProviderBuilder
import fields.NumberField
import forwarding.ActionForwarder
import foundation.Decorations
import androidx.compose.foundation.ScrollState
import genders.Genders
import gestures.DragHandler
import graphics.Colors
import androidx.compose.material3.ShapeDefaults
import graphics.SolidBrush
import groups.GroupEnds
import createfood.AnalyticsLogger2 as LayoutHelpers
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import input.HintText
import itemcards.ItemCardActions
import itemcards.ItemCards
import items.ListItem
import java.io.Serializable
import java.util.Date
import kotlin.math.roundToInt
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.ColumnScope
import layout.LayoutKit
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import material.ButtonDefaultsKit
import app.flow.TopAppBarFactory as Controls
import material.ShapeLocals
import material.ShapeScheme
import androidx.compose.material3.SheetState
import material.Texts
import material.Themes
import mealmodel.MealSheetData
import mealsheet.MealSelection
import mealsheet.SheetAction
import mealsheet.SheetOptions
import mealsheets.MealSheets
import modifiers.ModifierExtensions
import modifiers.ScrollFadeElement
import modifiers.TextFormat
import nav.NavLocals
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import navigation.Decorators
import overlay.OverlayContent
import palette.AppColors
import palette.ColorTokens
import pointer.PointerInput
import predictive.PopTransition
import profile.ProfileSheets
import profileform.ProfileFormState
import profilesheet.HideSheetAction
import providers.ProviderLambda
import routes.DestinationContent
import routes.KeyProviders
import routes.TransitionMetadata
import androidx.compose.runtime.Composer
import runtime.ComposerConstants
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import scaffold.Scaffolds
import screens.ScreenCallbacks
import screens.ScreenViewModel
import screens.TransitionFactory
import servings.SelectionLambda
import servings.ToggleModifier
import servings.UnitMenuContent
import shared.TypographyKit
import sheetcallbacks.HideAndRun
import sheetparts.SheetParts
import sheets.ConfirmCallback
import sheets.HideSheetCallback
import singletons.ComposableSingletons
import singletons.ItemCallback
import statecallbacks.StateUpdater
import mathutil.NumberParser
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import textinput.StateSetter
import tracking.Tracker
import app.screen.Modifiers
import uikit.UiKit
import widgets.ParamsModifier
import widgets.SelectionCallback
import widgets.StateToggle
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import app.compose.actions.letters.DEFAULT
import app.compose.actions.letters.RECTANGLE
import app.compose.actions.letters.call
import app.compose.actions.letters.copyOf
import app.compose.actions.letters.rememberViewModelStoreNavEntryDecorator
import app.compose.actions.letters.`$stable`
import app.compose.actions.letters.getCurrent
import app.compose.actions.letters.viewModel
import app.compose.actions.letters.button

/**
 * Composable content for sheets, animated sections and navigation entries;
 * [caseIndex] selects which content is rendered.
 */
class UiLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch that invoke runs. The typed constructors fix it at 1, 2, 5, 6 or 11, and
     * the two generic constructors take it as an argument. Any value outside 0 to 11 falls through
     * to the coach-host scaffold branch at the end of invoke.
     */
    @JvmField
    val caseIndex: Int
    /**
     * These seven fields are untyped, and each branch gives them its own meaning: params is a
     * ScrollState in case 2, a ListItem in case 6 and a User in case 9. A value of the wrong kind
     * fails with a cast exception only when that branch runs, not when the object is built.
     * Non-null casts such as "as MutableState<*>" also throw on null.
     */
    @JvmField
    val secondary: Any?
    @JvmField
    val callback: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val params: Any?
    @JvmField
    val handler: Any?
    @JvmField
    val state: Any?
    @JvmField
    val tertiary: Any?

    constructor(
        secondary: MutableState<*>?,
        callback: AppColors?,
        extra: DismissAction?,
        params: ComposeParams?,
        handler: Context?,
        state: RegularItem?,
        tertiary: MutableState<*>?
    ) {
        // Builds the custom-serving editor (case 5). secondary holds the serving being edited,
        // tertiary holds the flag that makes extra's dismiss action run, and handler is the
        // Context passed to the unit menu and to the save callback.
        caseIndex = 5
        this.secondary = secondary
        this.callback = callback
        this.extra = extra
        this.params = params
        this.handler = handler
        this.state = state
        this.tertiary = tertiary
    }

    /**
     * Generic constructor. The caller supplies caseIndex, so it must also put each argument in the
     * field the chosen branch reads. The seventh argument must be a MutableState or null, and
     * state must be a Function0 or null.
     */
    constructor(
        params: Serializable?,
        tertiary: Any?,
        callback: Any?,
        extra: Any?,
        handler: Any?,
        state: Function0<*>?,
        secondary: MutableState<*>?,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.params = params
        this.tertiary = tertiary
        this.callback = callback
        this.extra = extra
        this.handler = handler
        this.state = state
        this.secondary = secondary
    }

    /**
     * Fully untyped constructor. renderSharedTransition uses it to build the case-10 chat entry.
     * It passes activity, scope, controller, chat controller, navigation actions, back stack and
     * back action, in that order, into params, secondary, tertiary, callback, extra, handler and
     * state, which is exactly where renderEntry reads them.
     */
    constructor(
        params: Any?,
        secondary: Any?,
        tertiary: Any?,
        callback: Any?,
        extra: Any?,
        handler: Any?,
        state: Any?,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.params = params
        this.secondary = secondary
        this.tertiary = tertiary
        this.callback = callback
        this.extra = extra
        this.handler = handler
        this.state = state
    }

    /**
     * Date-range sheet (case 1). params and tertiary go to the picker as its first two dates, and
     * secondary is the state holding the picked date. extra is told about each pick, state runs on
     * confirm, and handler and callback go unchanged to DateRangeContent.
     */
    constructor(
        params: Date?,
        tertiary: Date?,
        callback: String?,
        secondary: MutableState<*>?,
        extra: Function1<*, *>?,
        handler: Date?,
        state: Function1<*, *>?
    ) {
        caseIndex = 1
        this.params = params
        this.tertiary = tertiary
        this.callback = callback
        this.secondary = secondary
        this.extra = extra
        this.handler = handler
        this.state = state
    }

    /**
     * Draggable sheet (case 2). params is the ScrollState the drag handler and pointer input
     * share, and extra is the dismiss action. The three MutableState values go to the drag
     * handler. handler is the content lambda, and state is the SheetContent value it receives.
     */
    constructor(
        params: ScrollState?,
        extra: Function0<*>?,
        secondary: MutableState<*>?,
        tertiary: MutableState<*>?,
        callback: MutableState<*>?,
        handler: ComposableLambda?,
        state: SheetContent?
    ) {
        caseIndex = 2
        this.params = params
        this.extra = extra
        this.secondary = secondary
        this.tertiary = tertiary
        this.callback = callback
        this.handler = handler
        this.state = state
    }

    /**
     * Item card (case 6). params is the shown item, extra is the user whose preferences choose
     * imperial units, handler holds the card actions and state is the open callback. The three
     * states hold the selected item and the edit and delete flags.
     */
    constructor(
        params: ListItem?,
        extra: User?,
        handler: ItemCardActions?,
        state: Function1<*, *>?,
        secondary: MutableState<*>?,
        tertiary: MutableState<*>?,
        callback: MutableState<*>?
    ) {
        caseIndex = 6
        this.params = params
        this.extra = extra
        this.handler = handler
        this.state = state
        this.secondary = secondary
        this.tertiary = tertiary
        this.callback = callback
    }

    /**
     * Navigation host (case 11). The back stack and back action are used by the display itself.
     * Both controllers, the session, the activity and the navigation actions are handed to the
     * entry contents built inside.
     */
    constructor(
        params: NavBackStack<NavKey>?,
        secondary: CoachController?,
        tertiary: SessionController?,
        callback: Function0<*>?,
        extra: HostActivity?,
        handler: CoachController?,
        state: NavigationActions?
    ) {
        caseIndex = 11
        this.params = params
        this.secondary = secondary
        this.tertiary = tertiary
        this.callback = callback
        this.extra = extra
        this.handler = handler
        this.state = state
    }

    /**
     * Case 8. Builds a column holding a row with a title, a numeric text field and one or two date
     * fields, chosen by the parsed number. params is the text, callback the ScrollState, extra the
     * text-change callback, secondary the start date and tertiary its callback. handler is the end
     * date and state is its callback.
     */
    private fun renderAnimatedVisibility(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as AnimatedVisibilityScope
        val composer = p2 as Composer
        (p3 as Number).toInt()
        val modifierBase = Modifier
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
        val impl = composer as Composer
        val keyHash = impl.compoundKeyHash.hashCode()
        val locals = impl.currentCompositionLocalMap
        val materialized = composer.materialize(modifierBase)
        val factory = ComposeUiNode.Constructor
        // Node-emission pattern used throughout. startReusableNode opens a node, createNode builds
        // it on first insertion, and useNode reuses the existing one. The Updater calls then set
        // the measure policy, the resolved composition locals, the compound key hash and the
        // materialized modifier. Each node opened this way needs a matching endNode, in reverse
        // order of opening.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(locals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
        val applyHook = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        Updater<ComposeUiNode>(composer).init(applyHook)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(materialized, setModifier)
        // Emits a 16dp spacer into the column before the row opens. The run block evaluates to the
        // full-width modifier the row is then materialized with.
        val rowModifier = run { (@Composable { Spacer(modifierBase.height(16f.dp)) } as (Composer, Int) -> Unit)(composer, 0); modifierBase.fillMaxWidth(1.0f) }
        val centerVertically = Alignment.CenterVertically
        val rowPolicy = RowMeasurePolicy(Arrangement.SpaceBetween, centerVertically)
        val rowKeyHash = impl.compoundKeyHash.hashCode()
        val rowLocals = impl.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(rowModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyHook)
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        // The title comes from a string resource read through the current Context's resources on
        // each composition. It is drawn with the body style and a color resource.
        val title = composer.consume(LocalContext).resources.getString(2132085922)
        val defaultStyle = TextStyle.DEFAULT
        val bodyStyle = TypographyKit.body()
        Texts.text(
            title, null, ColorResources.color(composer, 2131099869), null, 0L, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, bodyStyle, composer, 0, 0, 131066
        )
        // The field's text style is the body style copied with the same color resource as the
        // title. The other copy arguments stay at their unset values, as the bit mask passed last
        // indicates.
        val fieldStyle = TextStyle.copyOf(
            TypographyKit.body(), ColorResources.color(composer, 2131099869), 0L, null, null, 0L, null, 0, 0L, null,
            null, 16777214
        )
        val countText = params as String?
        val parsedCount = NumberParser.toIntOrNull(countText)
        val count = parsedCount ?: 1
        val quantityString = (impl.consume(LocalResources) as Resources).getQuantityString(2131951622, count)
        val hint = HintText(quantityString, false)
        val fieldColor = ColorResources.color(composer, 2131102722)
        val corner = 20f
        // The field gets a filled rounded background (20dp corners) plus a 0.5 border in a second
        // color resource with the same shape. It is padded 18dp horizontally and 12dp vertically.
        // The scroll-fade element is chained after the padding, using the given ScrollState and
        // 0.4.
        val bordered = Decorations.border(
            modifierBase.background(fieldColor, RoundedCornerShape(corner.dp)),
            0.5f,
            ColorResources.color(composer, 2131101881),
            RoundedCornerShape(corner.dp)
        )
        val spacing = 12f
        val padded = bordered.padding(18f.dp, spacing.dp)
        val scrollState = callback as ScrollState
        val faded = Modifiers.then(padded, ScrollFadeElement(scrollState, 0.4f))
        val minLines = 1
        val maxLines = 24
        // The trailing label is a tracked composable lambda wrapping CounterLabel with the current
        // text. Its fixed key lets the same lambda instance be reused across recompositions.
        val label = composableLambda(composer, -2031952176, true, CounterLabel(countText, 11))
        // The shown text always comes from params, and edits go only to extra. Nothing in this
        // class stores the typed text, so the displayed value changes only when the caller passes
        // new text. The values 1 and 24 are passed in the positions named minLines and maxLines.
        NumberField.render(
            countText, extra as Function1<*, *>?, false, faded, null, minLines, maxLines, false, fieldStyle, null, null,
            hint, null, label, composer, 14156160, 24576, 11560
        )
        LayoutHelpers.spacerAndEnd(spacing, composer, impl, modifierBase, true)
        // The text is parsed again with the same default of 1 to choose the date layout. "24"
        // gives one full-width date field. "7" or unparsable text (count 1) gives a row with a
        // start field and an end field.
        val reparsed = NumberParser.toIntOrNull(countText)
        val reparsedCount = reparsed ?: 1
        val empty = ComposerConstants.EMPTY
        val date = secondary as Date?
        val onDateChange = tertiary as Function1<*, *>?
        if (reparsedCount == 24) {
            impl.startReplaceGroup(-740107406)
            val fullWidth = modifierBase.fillMaxWidth(1.0f)
            val dateLabel = composer.consume(LocalContext).resources.getString(2132088258)
            impl.startReplaceGroup(530323009)
            // The DateCallback (variant 12) is rebuilt only when onDateChange compares unequal to
            // the last value or nothing is remembered yet. Recompositions that pass the same
            // callback reuse one instance.
            val dateChanged = impl.changed(onDateChange)
            var remembered = impl.rememberedValue()
            if (dateChanged || remembered === empty) {
                remembered = DateCallback(onDateChange, 12)
                impl.updateRememberedValue(remembered)
            }
            val onSelect = remembered as Function1<*, *>
            impl.endReplaceGroup()
            // Only the start date is shown here. handler (the end date) and state (its callback)
            // are not read in this branch.
            DateFields.dateField(fullWidth, dateLabel, date, onSelect, composer, 518)
            impl.endReplaceGroup()
        } else {
            impl.startReplaceGroup(-739592372)
            val fullWidth = modifierBase.fillMaxWidth(1.0f)
            // The two date fields are spaced by the same 12dp used for the field's vertical
            // padding, and they are top-aligned.
            val datesPolicy = RowMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Top)
            val datesKeyHash = impl.compoundKeyHash.hashCode()
            val datesLocals = impl.currentCompositionLocalMap
            val datesMaterialized = composer.materialize(fullWidth)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(datesPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(datesLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(datesKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyHook)
            Updater<ComposeUiNode>(composer).set(datesMaterialized, setModifier)
            // Both fields take weight 1, so they split the row's width equally after the 12dp gap.
            val startModifier = with(RowScopeInstance) { modifierBase.weight(1.0f) }
            val startLabel = composer.consume(LocalContext).resources.getString(2132084677)
            impl.startReplaceGroup(-23492980)
            val dateChanged = impl.changed(onDateChange)
            var remembered = impl.rememberedValue()
            if (dateChanged || remembered === empty) {
                // The start field uses its own remembered DateCallback (variant 13), kept in a
                // separate replace group from the single-field case.
                remembered = DateCallback(onDateChange, 13)
                impl.updateRememberedValue(remembered)
            }
            val onSelect = remembered as Function1<*, *>
            impl.endReplaceGroup()
            DateFields.dateField(startModifier, startLabel, date, onSelect, composer, 512)
            val endModifier = with(RowScopeInstance) { modifierBase.weight(1.0f) }
            val endLabel = TextFormat.formatLabel(composer.consume(LocalContext).resources.getString(2132088302))
            // The end field's callback is passed straight from state and is not remembered. A new
            // lambda from the caller therefore reaches the field at once.
            val onEndChange = state as Function1<*, *>?
            DateFields.dateField(endModifier, endLabel, handler as Date?, onEndChange, composer, 512)
            // Closes the row of two date fields before its replace group ends, keeping node and
            // group nesting in step.
            impl.endNode()
            impl.endReplaceGroup()
        }
        impl.endNode()
        return Unit
    }

    /** Registers the navigation entries and shows the back stack. */
    private fun renderSharedTransition(p1: Any?, p2: Any?, p3: Any?): Any {
        // Case 11 receives the SharedTransitionScope as its first argument and passes it on to the
        // chat and overlay entries.
        val scope = p1 as SharedTransitionScope
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // If the caller's flags do not already say whether the scope changed, the composer is
        // asked: 4 is merged in when it changed and 2 when it did not.
        val dirty = if ((flags and 0xe) == 0) {
            flags or (if ((composer as Composer).changed(scope)) 4 else 2)
        } else {
            flags
        }
        // When the merged flags report no change and the composer allows skipping, the whole
        // display is skipped and the content emitted earlier stays.
        if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // Every entry is wrapped by these decorators in list order: saveable state first, then
            // a per-entry view-model store.
            val decorators = listOf(
                Decorators.rememberSaveableDecorator(composer),
                rememberViewModelStoreNavEntryDecorator(null, null, composer, 0, 3)
            )
            val impl = composer as Composer
            impl.startReplaceGroup(815944217)
            val fallback = KeyProviders.FALLBACK
            // The entry builder is seeded with KeyProviders.FALLBACK. Entries are then registered
            // per destination class with their own key provider.
            val builder = EntryProviderBuilder(fallback)
            val controller = secondary as CoachController?
            val session = tertiary as SessionController?
            val backStack = params as NavBackStack<NavKey>?
            val onBack = callback as Function0<*>?
            val mainContent = composableLambda(impl, -826534705, true, DestinationContent(controller, session, backStack, onBack, 0))
            val mainKey = KeyProviders.MAIN
            val noMetadata = emptyMap<Any?, Any?>()
            builder.entry(MainDestination::class, mainKey, noMetadata, mainContent)
            val secondaryContent = composableLambda(impl, 473271965, true, DestinationContent(controller, session, backStack, onBack, 1))
            val secondaryKey = KeyProviders.SECONDARY
            builder.entry(SecondaryDestination::class, secondaryKey, noMetadata, secondaryContent)
            val chatController = handler as CoachController?
            val navigationActions = state as NavigationActions?
            val activity = extra as HostActivity?
            val chatContent = composableLambda(impl, 817040011, true, UiLambda(activity, scope, controller, chatController, navigationActions, backStack, onBack, 10))
            val chatKey = KeyProviders.CHAT
            builder.entry(ChatDestination::class, chatKey, noMetadata, chatContent)
            // Only the overlay entry carries transition metadata, combined from three
            // TransitionMetadata values. The other entries get an empty map.
            val metadata = TransitionMetadata.TRANSITION + TransitionMetadata.POP_TRANSITION +
                TransitionMetadata.PREDICTIVE_POP_TRANSITION
            val overlayContent = composableLambda(impl, 521886988, true, OverlayContent(activity, scope, backStack, onBack, 25))
            val overlayKey = KeyProviders.OVERLAY
            builder.entry(OverlayDestination::class, overlayKey, metadata, overlayContent)
            // The entry provider wraps the finished builder. It is created before the replace
            // group closes, so every registration stays inside that group.
            val entryProvider = ProviderLambda(builder, 26)
            impl.endReplaceGroup()
            val displayBackStack = params as NavBackStack<NavKey>?
            val displayOnBack = callback as Function0<*>?
            val onPop = BackCallback(22, displayOnBack, displayBackStack)
            val transition = TransitionFactory(9)
            val popTransition = TransitionFactory(10)
            val predictivePop = PopTransition(22)
            // Transitions are given to navDisplay here rather than per entry: TransitionFactory 9
            // for forward, 10 for pop, and PopTransition 22 for predictive pop.
            UiKit.navDisplay(
                displayBackStack, Modifier, null, onPop, decorators, null, transition, popTransition,
                predictivePop, entryProvider, impl, 918552576, 100
            )
        }
        return Unit
    }

    /**
     * Case 10, one chat entry. Resolves a ChatViewModel for the chat and renders ChatScreen with
     * it, both scopes, back handling and the forwarded controllers.
     */
    private fun renderEntry(p1: Any?, p2: Any?, p3: Any?): Any {
        val entry = p1 as ChatDestination
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        val dirty = if ((flags and 0xe) == 0) {
            flags or (if ((composer as Composer).changed(entry)) 4 else 2)
        } else {
            flags
        }
        if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val impl = composer as Composer
            impl.startReplaceGroup(-523938450)
            val chat = entry.chat
            val activity = params as HostActivity?
            var chatViewModel: ChatViewModel?
            if (activity == null) {
                chatViewModel = null
            } else {
                // The view-model key is "chat-" plus the chat id, so a chat with id 42 uses
                // "chat-42". Within one store, the same key returns the same instance, and
                // different chats get separate view models.
                val key = "chat-" + chat.id
                impl.startReplaceableGroup(1890788296)
                // With an activity present, the view model lives in the activity's store. It is
                // created through a Hilt factory for the activity and the activity's default
                // creation extras, so its lifetime follows the activity rather than this entry.
                val factory = (@Composable { createHiltViewModelFactory(activity) } as (Composer, Int) -> ViewModelProvider.Factory?)(impl, 0)
                impl.startReplaceableGroup(1729797275)
                val model = viewModel(
                    ChatViewModel::class.java, activity, key, factory, activity.defaultViewModelCreationExtras, impl,
                    36936, 0
                )
                impl.endReplaceGroup()
                impl.endReplaceGroup()
                chatViewModel = model as ChatViewModel
            }
            impl.endReplaceGroup()
            impl.startReplaceGroup(-523938709)
            // Without an activity, the nearest LocalViewModelStoreOwner is used instead. If none
            // is provided, an IllegalStateException stops composition.
            if (chatViewModel == null) {
                val key = "chat-" + chat.id
                impl.startReplaceableGroup(1890788296)
                val current = LocalViewModelStoreOwner.getCurrent(impl, LocalViewModelStoreOwner.`$stable`)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = (@Composable { createHiltViewModelFactory(current) } as (Composer, Int) -> ViewModelProvider.Factory?)(impl, 0)
                impl.startReplaceableGroup(1729797275)
                // Default creation extras are used only when the owner implements
                // HasDefaultViewModelProviderFactory. Otherwise CreationExtras.Empty is passed.
                val extras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val model = viewModel(ChatViewModel::class.java, current, key, factory, extras, impl, 36936, 0)
                impl.endReplaceGroup()
                impl.endReplaceGroup()
                chatViewModel = model as ChatViewModel
            }
            impl.endReplaceGroup()
            // The movable group is keyed on the chat id, so state remembered by ChatScreen stays
            // tied to that chat when the entry's position changes.
            impl.startMovableGroup(-523931349, chat.id)
            val animatedScope = impl.consume(NavLocals.ANIMATED_CONTENT_SCOPE) as AnimatedContentScope
            val backStack = handler as NavBackStack<NavKey>?
            val onBack = state as Function0<*>?
            val backCallback = BackCallback(25, onBack, backStack)
            val entryAction = EntryAction(28, backStack, entry)
            val controller = tertiary as CoachController?
            val chatController = callback as CoachController?
            val navigationActions = extra as NavigationActions?
            ChatScreen.render(
                secondary as SharedTransitionScope?, animatedScope, entry.chat, entry.payload, chatViewModel,
                backCallback, entryAction, controller, chatController, navigationActions, impl, 32832
            )
            impl.endReplaceGroup()
        }
        return Unit
    }

    /**
     * Dispatches on caseIndex. Every branch returns Unit, either directly or from its helper
     * method.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val start = Alignment.Start
        val modifierBase = Modifier
        // Composer.Empty is the marker rememberedValue returns when nothing is stored yet. Every
        // remember block below compares against it by identity.
        val empty = Composer.Empty
        return when (caseIndex) {
            // Case 0: a column of meal filters. The first argument is cast to
            // AnimatedVisibilityScope only, and there is no skip check.
            0 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                val impl = composer as Composer
                val keyHash = impl.compoundKeyHash.hashCode()
                val locals = impl.currentCompositionLocalMap
                val materialized = composer.materialize(modifierBase)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val composeParams = params as ComposeParams?
                MealFilters.calorieRangeSlider(composeParams, composer, 8)
                MealFilters.mealSummaryHeader(composeParams, composer, 8)
                // Each of the five filters has its own visibility state (secondary, callback,
                // extra, handler, state). All five read one shared selection set from tertiary.
                val categoryState = secondary as MutableState<*>
                val categoryVisible = categoryState.value as Boolean
                val selection: State<*> = tertiary as MutableState<*>
                val selected = selection.value as Set<*>?
                impl.startReplaceGroup(665808988)
                // The setter is remembered without a changed() check. The StateSetter made on
                // first composition keeps the first state object it saw, even if a different one
                // is passed later. The same holds for the other four toggles.
                var categoryToggle = impl.rememberedValue()
                if (categoryToggle === empty) {
                    categoryToggle = StateSetter(categoryState, 19)
                    impl.updateRememberedValue(categoryToggle)
                }
                val onCategoryToggle = categoryToggle as Function1<*, *>
                impl.endReplaceGroup()
                MealFilters.categoryFilter(categoryVisible, composeParams, selected, onCategoryToggle, composer, 3648)
                val dietState = callback as MutableState<*>
                val dietVisible = dietState.value as Boolean
                val dietSelected = selection.value as Set<*>?
                impl.startReplaceGroup(665813188)
                var dietToggle = impl.rememberedValue()
                if (dietToggle === empty) {
                    dietToggle = StateSetter(dietState, 20)
                    impl.updateRememberedValue(dietToggle)
                }
                val onDietToggle = dietToggle as Function1<*, *>
                impl.endReplaceGroup()
                MealFilters.dietFilter(dietVisible, composeParams, dietSelected, onDietToggle, composer, 3648)
                val goalState = extra as MutableState<*>
                val goalVisible = goalState.value as Boolean
                val goalSelected = selection.value as Set<*>?
                impl.startReplaceGroup(665817600)
                var goalToggle = impl.rememberedValue()
                if (goalToggle === empty) {
                    goalToggle = StateSetter(goalState, 21)
                    impl.updateRememberedValue(goalToggle)
                }
                val onGoalToggle = goalToggle as Function1<*, *>
                impl.endReplaceGroup()
                MealFilters.goalFilter(goalVisible, composeParams, goalSelected, onGoalToggle, composer, 3648)
                val flavorState = handler as MutableState<*>
                val flavorVisible = flavorState.value as Boolean
                val flavorSelected = selection.value as Set<*>?
                impl.startReplaceGroup(665821209)
                var flavorToggle = impl.rememberedValue()
                if (flavorToggle === empty) {
                    flavorToggle = StateSetter(flavorState, 22)
                    impl.updateRememberedValue(flavorToggle)
                }
                val onFlavorToggle = flavorToggle as Function1<*, *>
                impl.endReplaceGroup()
                MealFilters.flavorFilter(flavorVisible, composeParams, flavorSelected, onFlavorToggle, composer, 3648)
                val brandState = state as MutableState<*>
                val brandVisible = brandState.value as Boolean
                val brandSelected = selection.value as Set<*>?
                impl.startReplaceGroup(665824991)
                var brandToggle = impl.rememberedValue()
                if (brandToggle === empty) {
                    brandToggle = StateSetter(brandState, 23)
                    impl.updateRememberedValue(brandToggle)
                }
                val onBrandToggle = brandToggle as Function1<*, *>
                impl.endReplaceGroup()
                MealFilters.brandFilter(brandVisible, composeParams, brandSelected, onBrandToggle, composer, 3648)
                // The 80 passed here is the bottom spacing after the last filter.
                ComposeHelpers.spacerAndEnd(80f, composer, impl, modifierBase, true)
                Unit
            }
            // Case 1: date-range bottom sheet with a picker, a divider and a confirm button, in a
            // full-width column padded by insets.
            1 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val sheetModifier = LayoutKit.insetsPadding(modifierBase.fillMaxWidth(1.0f))
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(sheetModifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val selectedState = secondary as MutableState<*>
                    val selectedDate = selectedState.value as Date?
                    impl.startReplaceGroup(107769205)
                    val stateChanged = impl.changed(selectedState)
                    val onDateChange = extra as Function1<*, *>?
                    val invalid = stateChanged or impl.changed(onDateChange)
                    var remembered = impl.rememberedValue()
                    if (invalid || remembered === empty) {
                        // DateSelectionCallback receives both the external callback and the state,
                        // so a pick can update the state and notify the caller.
                        remembered = DateSelectionCallback(onDateChange, selectedState, 0)
                        impl.updateRememberedValue(remembered)
                    }
                    val onSelect = remembered as Function1<*, *>
                    impl.endReplaceGroup()
                    val endDate = tertiary as Date?
                    DatePickers.DateRangeContent(
                        params as Date?, endDate, selectedDate, callback as String?, onSelect, handler as Date?,
                        composer, 262728
                    )
                    Controls.divider(null, 0.0f, ColorResources.color(composer, 2131100239), composer, 0, 3)
                    (@Composable { Spacer(modifierBase.height(12f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val buttonModifier = modifierBase.padding(horizontal = 20f.dp)
                    val label = composer.consume(LocalContext).resources.getString(2132087352)
                    // The confirm button is enabled only while a date is selected. A null
                    // selection disables it.
                    val enabled = (selectedState.value as Date?) != null
                    impl.startReplaceGroup(107790097)
                    val confirmStateChanged = impl.changed(selectedState)
                    val onConfirm = state as Function1<*, *>?
                    val confirmInvalid = confirmStateChanged or impl.changed(onConfirm)
                    var confirmRemembered = impl.rememberedValue()
                    if (confirmInvalid || confirmRemembered === empty) {
                        // ConfirmCallback reads the selected-date state when clicked and hands it
                        // to onConfirm. It is rebuilt when either input changes.
                        confirmRemembered = ConfirmCallback(selectedState, onConfirm, 1)
                        impl.updateRememberedValue(confirmRemembered)
                    }
                    val onClick = confirmRemembered as Function0<*>
                    impl.endReplaceGroup()
                    Buttons.PrimaryButton(
                        buttonModifier, enabled, false, label, null, 0L, null, 0L, false, 0, 0.0f, 0.0f, false,
                        onClick, composer, 6, 0, 8180
                    )
                    // The 24 passed here is the bottom spacing below the button.
                    ComposeHelpers.spacerAndEnd(24f, composer, impl, modifierBase, true)
                }
                Unit
            }
            // Case 2: a sheet whose content sits in a box that reacts to drag gestures together
            // with the shared ScrollState.
            2 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifierBase)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(locals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
                    val applyHook = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(applyHook)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    impl.startReplaceGroup(-672105007)
                    impl.endReplaceGroup()
                    impl.startReplaceGroup(-672101173)
                    val onDismiss = extra as Function0<*>?
                    val dismissChanged = impl.changed(onDismiss)
                    val scrollState = params as ScrollState?
                    val invalid = dismissChanged or impl.changed(scrollState)
                    var remembered = impl.rememberedValue()
                    // The DragHandler is rebuilt only when the dismiss action or the ScrollState
                    // changes. The three MutableState fields are captured only at creation, so new
                    // state objects alone do not reach it.
                    if (invalid || remembered === empty) {
                        val thirdState = callback as MutableState<*>?
                        val firstState = secondary as MutableState<*>?
                        val secondState = tertiary as MutableState<*>?
                        remembered = DragHandler(firstState, secondState, thirdState, scrollState, onDismiss)
                        impl.updateRememberedValue(remembered)
                    }
                    val dragHandler = remembered as PointerInputEventHandler
                    impl.endReplaceGroup()
                    // The pointer input is given the ScrollState as its key along with the
                    // remembered handler, so gestures and scrolling work on the same state.
                    val gestureModifier = PointerInput.pointerInput(modifierBase, scrollState, dragHandler)
                    // The box is top-start aligned and does not propagate minimum constraints to
                    // its content.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = impl.compoundKeyHash.hashCode()
                    val boxLocals = impl.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(gestureModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(applyHook)
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    (handler as ComposableLambda).call(scrollState, state as SheetContent?, composer, 0)
                    // The first endNode closes the gesture box, and the second closes the outer
                    // column.
                    impl.endNode()
                    impl.endNode()
                }
                Unit
            }
            // Case 3: a detail destination. The entry itself is cast but not read, and everything
            // comes from the fields.
            3 -> {
                p1 as DetailDestination
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val backStack = handler as NavBackStack<NavKey>?
                    val onBack = state as Function0<*>?
                    val backCallback = BackCallback(13, onBack, backStack)
                    val controller = tertiary as CoachController?
                    val session = callback as SessionController?
                    val settings = secondary as CoachSettings?
                    val otherSession = extra as SessionController?
                    CoachScreen.render(
                        params as String?, settings, backCallback, controller, session, otherSession, composer, 64
                    )
                }
                Unit
            }
            // Case 4: a full-width box holding a measurement sheet with edit, delete and dismiss
            // actions.
            4 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val sheetModifier = modifierBase.fillMaxWidth(1.0f)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val impl = composer as Composer
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(sheetModifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val scope = callback as Scope?
                    val sheetState = extra as SheetState?
                    val onEdit = handler as Function0<*>?
                    val hideThenEdit = HideSheetCallback(scope, sheetState, onEdit, 10)
                    val onDelete = state as Function0<*>?
                    val hideThenDelete = HideSheetCallback(scope, sheetState, onDelete, 11)
                    impl.startReplaceGroup(-2002716946)
                    var remembered = impl.rememberedValue()
                    // The dismiss StateToggle on the visibility state is remembered once, on first
                    // composition.
                    if (remembered === empty) {
                        val visibleState = secondary as MutableState<*>?
                        remembered = StateToggle(visibleState, 5)
                        impl.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as Function0<*>
                    impl.endReplaceGroup()
                    val measure = tertiary as ZalreTecImmutable?
                    ZalreTecSheet.render(
                        params as Date?, measure, hideThenEdit, hideThenDelete, onDismiss, composer, 24584
                    )
                    impl.endNode()
                }
                Unit
            }
            // Case 5: a serving editor with name, size and unit fields, a unit menu and a save
            // button.
            5 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(2066292028)
                    // The name, size, unit and menu states are each remembered in their own
                    // replace group. They are seeded from the serving only on first composition,
                    // so a later change to the serving state does not refresh fields the user may
                    // be editing.
                    var nameValue = impl.rememberedValue()
                    val servingState = secondary as MutableState<*>
                    var unit = ""
                    if (nameValue === empty) {
                        val name: String?
                        if ((servingState.value as CustomServing?) != null) {
                            val serving = servingState.value as CustomServing?
                            name = serving!!.name
                        } else {
                            name = ""
                        }
                        nameValue = mutableStateOf(name)
                        impl.updateRememberedValue(nameValue)
                    }
                    val nameState = nameValue as MutableState<*>
                    // Closes the previous replace group and opens the next one before reading its
                    // remembered value. The same pattern is used for each following remembered
                    // value.
                    var sizeValue = impl.run { endReplaceGroup(); startReplaceGroup(2066301652); rememberedValue() }
                    if (sizeValue === empty) {
                        val size: String
                        if ((servingState.value as CustomServing?) != null) {
                            val serving = servingState.value as CustomServing?
                            size = serving!!.size.roundToInt().toString()
                        } else {
                            size = ""
                        }
                        sizeValue = mutableStateOf(size)
                        impl.updateRememberedValue(sizeValue)
                    }
                    val sizeState = sizeValue as MutableState<*>
                    var unitValue = impl.run { endReplaceGroup(); startReplaceGroup(2066311995); rememberedValue() }
                    if (unitValue === empty) {
                        if ((servingState.value as CustomServing?) != null) {
                            val serving = servingState.value as CustomServing?
                            unit = serving!!.unit
                        }
                        unitValue = mutableStateOf(unit)
                        impl.updateRememberedValue(unitValue)
                    }
                    val unitState = unitValue as MutableState<*>
                    var menuValue = impl.run { endReplaceGroup(); startReplaceGroup(2066321518); rememberedValue() }
                    if (menuValue === empty) {
                        // The unit menu starts closed. It opens and closes through the click on
                        // the unit text.
                        menuValue = mutableStateOf(false)
                        impl.updateRememberedValue(menuValue)
                    }
                    val menuOpen = menuValue as MutableState<*>
                    impl.endReplaceGroup()
                    // The content column is at least 450dp wide and padded 15 horizontally.
                    val contentModifier = LayoutKit.horizontalPadding(
                        modifierBase.widthIn(min = 450f.dp), 15f, 0.0f, 2
                    )
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(contentModifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(impl).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(impl).set(locals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(impl).set(keyHash, setKeyHash)
                    val applyHook = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(impl).init(applyHook)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(impl).set(materialized, setModifier)
                    // A drag handle sits above the title. The title is 24sp, uses a font resource
                    // and the text color from AppColors.
                    SheetParts.dragHandle(0.0f, 0.0f, null, impl, 0, 7)
                    val title = impl.consume(LocalContext).resources.getString(2132085786)
                    val titleSize = 24.sp
                    val colors = callback as AppColors
                    Texts.text(
                        title, null, colors.textColor(), null, titleSize, null,
                        FontFamily(Font(2131296271)), 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        impl, 24576, 0, 261994
                    )
                    (@Composable { Spacer(modifierBase.height(30f.dp)) } as (Composer, Int) -> Unit)(impl, 0)
                    val centerVertically = Alignment.CenterVertically
                    val startArrangement = Arrangement.Start
                    val nameRowPolicy = RowMeasurePolicy(startArrangement, centerVertically)
                    val nameRowKeyHash = impl.compoundKeyHash.hashCode()
                    val nameRowLocals = impl.currentCompositionLocalMap
                    val nameRowMaterialized = impl.materialize(modifierBase)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(nameRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(nameRowLocals, setLocals)
                    ComposeHelpers.applyKeyHash(nameRowKeyHash, impl, setKeyHash, impl, applyHook)
                    Updater<ComposeUiNode>(impl).set(nameRowMaterialized, setModifier)
                    val nameLabel = impl.consume(LocalContext).resources.getString(2132087481)
                    val nameLabelSize = 16.sp
                    Texts.text(
                        nameLabel, null, colors.textColor(), null, nameLabelSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, impl, 24576, 0, 262122
                    )
                    (@Composable { Spacer(with(RowScopeInstance) { modifierBase.weight(1.0f) }) } as (Composer, Int) -> Unit)(impl, 0)
                    val nameText = nameState.value as String?
                    val accent = ColorTokens.PRIMARY
                    val nameCursor = SolidBrush(accent)
                    val nameKeyboard = KeyboardOptions(keyboardType = KeyboardType.Text)
                    val fieldHeight = 42f
                    val nameSized = modifierBase.height(fieldHeight.dp).width(175f.dp)
                    val composeParams = params as ComposeParams?
                    val nameWithAction = ModifierExtensions.withAction(nameSized, ParamsModifier(composeParams, 7))
                    val fieldBackground = Colors.FIELD_BACKGROUND
                    val rectangle = ShapeDefaults.RECTANGLE
                    val nameBackground = nameWithAction.background(fieldBackground, rectangle)
                    val borderWidth = 1f
                    val borderColor = colors.borderColor()
                    val corner = 5f
                    val nameModifier = Decorations.border(
                        nameBackground, borderWidth, borderColor, RoundedCornerShape(corner.dp)
                    )
                    val nameFontSize = 16.sp
                    val nameColor = colors.textColor()
                    val nameFont = FontFamily(Font(2131296270))
                    // The name, size and unit text share one style: 16sp, the text color and a
                    // second font resource.
                    val nameStyle = TextStyle(
                        nameColor, nameFontSize, null, nameFont, 0L, null, 3, 0, 0L, null, null, 16744412
                    )
                    impl.startReplaceGroup(88215674)
                    var nameChange = impl.rememberedValue()
                    if (nameChange === empty) {
                        // TextChangeCallback variant 5 writes edits into the name state. The size
                        // field uses variant 6 on the size state. Both are remembered once.
                        nameChange = TextChangeCallback(nameState, 5)
                        impl.updateRememberedValue(nameChange)
                    }
                    val onNameChange = nameChange as Function1<*, *>
                    impl.endReplaceGroup()
                    app.ui.basicTextField(
                        nameText, onNameChange, nameModifier, true, nameStyle, nameKeyboard, null, false, 1, 0, null,
                        null, null, nameCursor, ComposableSingletons.NAME_DECORATION, impl, 806882352, 221184, 15760
                    )
                    impl.endNode()
                    val gap = 16f
                    (@Composable { Spacer(modifierBase.height(gap.dp)) } as (Composer, Int) -> Unit)(impl, 0)
                    val sizeRowPolicy = RowMeasurePolicy(startArrangement, centerVertically)
                    val sizeRowKeyHash = impl.compoundKeyHash.hashCode()
                    val sizeRowLocals = impl.currentCompositionLocalMap
                    val sizeRowMaterialized = impl.materialize(modifierBase)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(sizeRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(sizeRowLocals, setLocals)
                    ComposeHelpers.applyKeyHash(sizeRowKeyHash, impl, setKeyHash, impl, applyHook)
                    Updater<ComposeUiNode>(impl).set(sizeRowMaterialized, setModifier)
                    val sizeLabel = impl.consume(LocalContext).resources.getString(2132087616)
                    val sizeLabelSize = 16.sp
                    Texts.text(
                        sizeLabel, null, colors.textColor(), null, sizeLabelSize, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, impl, 24576, 0, 262122
                    )
                    (@Composable { Spacer(with(RowScopeInstance) { modifierBase.weight(1.0f) }) } as (Composer, Int) -> Unit)(impl, 0)
                    val sizeText = sizeState.value as String?
                    val sizeCursor = SolidBrush(accent)
                    // The size field opens a number keyboard, and the name field a text keyboard.
                    val sizeKeyboard = KeyboardOptions(keyboardType = KeyboardType.Number)
                    val sizeModifier = Decorations.border(
                        Decorations.background(
                            ModifierExtensions.withAction(
                                modifierBase.height(fieldHeight.dp).width(70f.dp),
                                ParamsModifier(composeParams, 8)
                            ),
                            fieldBackground,
                            rectangle
                        ),
                        borderWidth,
                        colors.borderColor(),
                        RoundedCornerShape(corner.dp)
                    )
                    val sizeFontSize = 16.sp
                    val sizeColor = colors.textColor()
                    val sizeFont = FontFamily(Font(2131296270))
                    val sizeStyle = TextStyle(
                        sizeColor, sizeFontSize, null, sizeFont, 0L, null, 3, 0, 0L, null, null, 16744412
                    )
                    impl.startReplaceGroup(88296582)
                    var sizeChange = impl.rememberedValue()
                    if (sizeChange === empty) {
                        sizeChange = TextChangeCallback(sizeState, 6)
                        impl.updateRememberedValue(sizeChange)
                    }
                    val onSizeChange = sizeChange as Function1<*, *>
                    impl.endReplaceGroup()
                    app.ui.basicTextField(
                        sizeText, onSizeChange, sizeModifier, true, sizeStyle, sizeKeyboard, null, false, 1, 0, null,
                        null, null, sizeCursor, ComposableSingletons.SIZE_DECORATION, impl, 806882352, 221184, 15760
                    )
                    (@Composable { Spacer(modifierBase.width(gap.dp)) } as (Composer, Int) -> Unit)(impl, 0)
                    val center = Alignment.Center
                    // The unit box is 50dp wide. The same 50 is reused as the height of the spacer
                    // below the size row.
                    val unitWidth = 50f
                    val unitModifier = Decorations.border(
                        Decorations.background(
                            modifierBase.width(unitWidth.dp).height(fieldHeight.dp), fieldBackground, rectangle
                        ),
                        borderWidth,
                        colors.borderColor(),
                        RoundedCornerShape(corner.dp)
                    )
                    val unitBoxPolicy = maybeCachedBoxMeasurePolicy(center, false)
                    val unitBoxKeyHash = impl.compoundKeyHash.hashCode()
                    val unitBoxLocals = impl.currentCompositionLocalMap
                    val unitBoxMaterialized = impl.materialize(unitModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(unitBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(unitBoxLocals, setLocals)
                    ComposeHelpers.applyKeyHash(unitBoxKeyHash, impl, setKeyHash, impl, applyHook)
                    Updater<ComposeUiNode>(impl).set(unitBoxMaterialized, setModifier)
                    val unitText = unitState.value as String?
                    val unitClick = ModifierExtensions.withAction(
                        modifierBase, ToggleModifier(composeParams, menuOpen, 13)
                    )
                    val unitFontSize = 16.sp
                    val unitColor = colors.textColor()
                    val unitFont = FontFamily(Font(2131296270))
                    Texts.text(
                        unitText, unitClick, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        TextStyle(unitColor, unitFontSize, null, unitFont, 0L, null, 3, 0, 0L, null, null, 16744412),
                        impl, 0, 24576, 114684
                    )
                    impl.startReplaceGroup(644333213)
                    val menuVisible = menuOpen.value as Boolean
                    val context = handler as Context?
                    if (menuVisible) {
                        Themes.theme(
                            null,
                            ShapeScheme.withCorner(
                                impl.consume(ShapeLocals.LOCAL_SHAPES) as ShapeScheme, RoundedCornerShape(gap.dp)
                            ),
                            null,
                            composableLambda(impl, -1071357938, true, UnitMenuContent(colors, menuOpen, context, unitState, 8)),
                            impl,
                            3072,
                            5
                        )
                    }
                    GroupEnds.endGroups(impl, false, true, true)
                    (@Composable { Spacer(modifierBase.height(unitWidth.dp)) } as (Composer, Int) -> Unit)(impl, 0)
                    impl.startReplaceGroup(1431275920)
                    // The enabled flag starts true and the float state starts at 1.0. Both are
                    // handed to SaveServingCallback together with the field states.
                    var enabledValue = impl.rememberedValue()
                    if (enabledValue === empty) {
                        enabledValue = mutableStateOf(true)
                        impl.updateRememberedValue(enabledValue)
                    }
                    val buttonEnabled = enabledValue as MutableState<*>
                    val alphaValue = impl.run { endReplaceGroup(); startReplaceGroup(1431277939); rememberedValue() }
                    // When no float state is stored yet, LayoutHelpers.rememberFloatState supplies
                    // one starting at 1.0. Otherwise the stored state is reused.
                    val alpha = (if (alphaValue === empty) {
                        LayoutHelpers.rememberFloatState(1.0f, impl)
                    } else {
                        alphaValue
                    }) as MutableFloatState
                    impl.endReplaceGroup()
                    val isEnabled = buttonEnabled.value as Boolean
                    val buttonColors = ButtonDefaultsKit.colors(accent, 0L, 0L, impl, 14)
                    // The button is full width and 53dp tall, clipped to 8dp corners, and colored
                    // with the accent color.
                    val buttonModifier = Clips.clip(
                        modifierBase.fillMaxWidth(1.0f).height(53f.dp), RoundedCornerShape(8f.dp)
                    )
                    val item = state as RegularItem?
                    Controls.button(
                        SaveServingCallback(
                            composeParams, context, item, buttonEnabled, alpha, nameState, sizeState, servingState,
                            unitState
                        ),
                        buttonModifier, isEnabled, rectangle, buttonColors, null, null, null,
                        ComposableSingletons.BUTTON_CONTENT, impl, 805309440, 480
                    )
                    // This check runs during composition. While tertiary holds true, extra's
                    // dismiss action runs on every composition of this branch. False or null does
                    // nothing.
                    if (((tertiary as MutableState<*>).value as Boolean?) == true) {
                        (extra as DismissAction).invoke()
                    }
                    impl.endNode()
                }
                Unit
            }
            // Case 6: a single item card inside an animated-visibility column.
            6 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                val impl = composer as Composer
                val keyHash = impl.compoundKeyHash.hashCode()
                val locals = impl.currentCompositionLocalMap
                val materialized = composer.materialize(modifierBase)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val item = params as ListItem
                val title = item.details.title
                val user = extra as User?
                val imperial = user?.preferences?.metricPreferences?.isImperialMassVolume == true
                val cardContent = ItemCards.CARD_CONTENT
                val selectedState = secondary as MutableState<*>
                val selected = selectedState.value as ListItem?
                val isSelected = selected?.id == item.id
                impl.startReplaceGroup(173769332)
                // The click, select and edit callbacks are rebuilt when the item compares unequal
                // to the last one, so they always capture the current item.
                val clickChanged = impl.changed(item)
                var clickRemembered = impl.rememberedValue()
                if (clickChanged || clickRemembered === empty) {
                    clickRemembered = SelectionCallback(3, item, selectedState)
                    impl.updateRememberedValue(clickRemembered)
                }
                val onClick = clickRemembered as Function0<*>
                impl.endReplaceGroup()
                impl.startReplaceGroup(173778167)
                val selectChanged = impl.changed(item)
                var selectRemembered = impl.rememberedValue()
                if (selectChanged || selectRemembered === empty) {
                    selectRemembered = ItemCallback(12, item, selectedState)
                    impl.updateRememberedValue(selectRemembered)
                }
                val onSelect = selectRemembered as Function1<*, *>
                impl.endReplaceGroup()
                impl.startReplaceGroup(173783324)
                val editChanged = impl.changed(item)
                var editRemembered = impl.rememberedValue()
                val editState = tertiary as MutableState<*>?
                val deleteState = callback as MutableState<*>?
                if (editChanged || editRemembered === empty) {
                    // EditCallback receives the item, the selection state and both the edit and
                    // delete flags.
                    editRemembered = EditCallback(item, selectedState, editState, deleteState)
                    impl.updateRememberedValue(editRemembered)
                }
                val onEdit = editRemembered as Function1<*, *>
                var longPressRemembered = impl.run { endReplaceGroup(); startReplaceGroup(173793122); rememberedValue() }
                if (longPressRemembered === empty) {
                    // The long-press SelectionLambda (variant 27) is remembered once and holds the
                    // selection, delete and edit states.
                    longPressRemembered = SelectionLambda(selectedState, deleteState, editState, 27)
                    impl.updateRememberedValue(longPressRemembered)
                }
                val onLongPress = longPressRemembered as Function3<*, *, *, *>
                impl.endReplaceGroup()
                impl.startReplaceGroup(173811687)
                val actions = handler as ItemCardActions?
                val actionsChanged = impl.changed(actions)
                var actionRemembered = impl.rememberedValue()
                if (actionsChanged || actionRemembered === empty) {
                    // ActionForwarder is rebuilt when the actions object changes. FunctionAdapter
                    // is rebuilt when the open callback changes.
                    actionRemembered = ActionForwarder(actions, 9)
                    impl.updateRememberedValue(actionRemembered)
                }
                val onAction = actionRemembered as Function1<*, *>
                impl.endReplaceGroup()
                impl.startReplaceGroup(173817373)
                val onOpen = state as Function1<*, *>?
                val openChanged = impl.changed(onOpen)
                var openRemembered = impl.rememberedValue()
                if (openChanged || openRemembered === empty) {
                    openRemembered = FunctionAdapter(onOpen, 2)
                    impl.updateRememberedValue(openRemembered)
                }
                val onOpenItem = openRemembered as Function1<*, *>
                impl.endReplaceGroup()
                ItemCards.itemCard(
                    title, item.subtitle, item.caption, item.badge, imperial, item, false, isSelected, onClick,
                    onSelect, onEdit, onLongPress, onAction, onOpenItem, composer, 6, 3072, 160
                )
                impl.endNode()
                Unit
            }
            // Case 7: a meal sheet whose done action hides the sheet first.
            7 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val onDone = state as SheetAction?
                    val scope = extra as Scope?
                    val sheetState = handler as SheetState?
                    val hideAndRun = HideAndRun(scope, sheetState, onDone, 4)
                    val impl = composer as Composer
                    impl.startReplaceGroup(402722812)
                    val firstSelection = secondary as MealSelection?
                    val firstChanged = impl.changed(firstSelection)
                    var firstRemembered = impl.rememberedValue()
                    if (firstChanged || firstRemembered === empty) {
                        // Each selection gets its own ProviderLambda (variants 21 and 22), rebuilt
                        // when that selection changes.
                        firstRemembered = ProviderLambda(firstSelection, 21)
                        impl.updateRememberedValue(firstRemembered)
                    }
                    val onFirstSelect = firstRemembered as Function1<*, *>
                    impl.endReplaceGroup()
                    impl.startReplaceGroup(402725404)
                    val secondSelection = tertiary as MealSelection?
                    val secondChanged = impl.changed(secondSelection)
                    var secondRemembered = impl.rememberedValue()
                    if (secondChanged || secondRemembered === empty) {
                        secondRemembered = ProviderLambda(secondSelection, 22)
                        impl.updateRememberedValue(secondRemembered)
                    }
                    val onSecondSelect = secondRemembered as Function1<*, *>
                    impl.endReplaceGroup()
                    val options = callback as SheetOptions?
                    MealSheets.render(
                        params as MealSheetData?, hideAndRun, onFirstSelect, onSecondSelect, options, impl, 0
                    )
                }
                Unit
            }
            8 -> renderAnimatedVisibility(p1, p2, p3)
            // Case 9: a profile sheet on a color-resource background, with a 16dp spacer at the
            // top.
            9 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val sheetModifier = Decorations.background(
                        modifierBase.fillMaxWidth(1.0f),
                        ColorResources.color(composer, 2131099744),
                        ShapeDefaults.RECTANGLE
                    )
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(sheetModifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (@Composable { Spacer(modifierBase.height(16f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val user = params as User
                    val gender = user.gender
                    val maleGender = Genders.MALE
                    // isMale is true only when the user's gender equals the literal "Hombre". Any
                    // other value gives false.
                    val isMale = gender == "Hombre"
                    val scope = extra as Scope?
                    val sheetState = handler as SheetState?
                    val onClose = state as Function0<*>?
                    val visibleState = secondary as MutableState<*>?
                    val hideAction = HideSheetAction(scope, sheetState, onClose, visibleState, 1)
                    impl.startReplaceGroup(553781177)
                    var remembered = impl.rememberedValue()
                    if (remembered === empty) {
                        // StateUpdater (variant 24) on the visibility state is remembered once.
                        remembered = StateUpdater(visibleState, 24)
                        impl.updateRememberedValue(remembered)
                    }
                    val onUpdate = remembered as Function1<*, *>
                    impl.endReplaceGroup()
                    // ProfileSheets gets the user, the gender flag, true, the action from
                    // tertiary, the form state from callback, the hide action and the updater.
                    ProfileSheets.render(
                        user, isMale, true, tertiary as Function0<*>?, callback as ProfileFormState?, hideAction,
                        onUpdate, composer, 1606016, 0
                    )
                    impl.endNode()
                }
                Unit
            }
            10 -> renderEntry(p1, p2, p3)
            11 -> renderSharedTransition(p1, p2, p3)
            else -> {
                // Every caseIndex outside 0 to 11 lands here. The first argument is a
                // CoachHostState and is only cast.
                p1 as CoachHostState
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val screenViewModel = params as ScreenViewModel?
                    val hostCallback = CoachHostCallback(screenViewModel, 1)
                    val scope = secondary as Scope?
                    val topBar = composableLambda(composer, -2059662718, true, ContentCallback(16, screenViewModel, scope))
                    val activity = tertiary as FragmentActivity?
                    val callbacks = extra as ScreenCallbacks?
                    val tracker = handler as Tracker?
                    val backStack = state as NavBackStack<NavKey>?
                    val request = callback as CreateChatAndReplyRequest?
                    val contentScope = secondary as Scope?
                    val contentViewModel = params as ScreenViewModel?
                    Scaffolds.scaffold(
                        screenViewModel,
                        hostCallback,
                        topBar,
                        composableLambda(composer, -842185328, true, CoachContent(activity, request, callbacks, contentScope, contentViewModel, tracker, backStack)),
                        composer,
                        27656
                    )
                }
                Unit
            }
        }
    }
}
