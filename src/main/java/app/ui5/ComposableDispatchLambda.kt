/*
 * Packs the arguments for one of four composable calls into a single two-argument function. Each
 * constructor stores its arguments in shared untyped fields and sets kind. invoke switches on
 * kind, casts the fields back to that constructor's types and calls SelectableToggleBox (0),
 * SliderField (1) or GroupsSection (2). Any other kind gets the call made with the kind-3
 * arguments. The fields are vals written only by the constructors, so each cast matches the
 * constructor that set kind. The second argument of invoke is ignored, and flags with bit 1 set
 * becomes the change mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui5

import app.flow.SliderFieldState
import app.flow.TextStyleParams
import androidx.compose.material3.SliderComponents
import app.photo.PhotoUiState
import app.social.search.SocialSearchComponents
import app.ui.lambdas.ButtonState
import app.ui.compose2.UiHelpersKt
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.foundation.text.selection.SelectionMode
import androidx.compose.ui.Modifier
import toggles.UiHelpers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.shape.RoundedCornerShape

class ComposableDispatchLambda : Function2<Any?, Any?, Any?> {
    // Chooses which composable invoke() renders; set by the constructor used.
    val kind: Int
    /**
     * Holds a Modifier in kinds 0, 1 and 3 but the groups List in kind 2.
     */
    val modifier: Any?
    val enabled: Boolean
    /**
     * A ComposableLambda in kinds 0 and 1, a plain Function0 in kinds 2 and 3.
     */
    val onClick: Any?
    val flags: Int
    /**
     * SliderFieldState in kind 1 and a Function0 otherwise; secondary, callback and extra likewise
     * change type with kind.
     */
    val primary: Any?
    val secondary: Any?
    val callback: Any?
    val extra: Any?

    constructor(
        primary: SliderFieldState,
        modifier: Modifier,
        enabled: Boolean,
        secondary: TextStyleParams,
        callback: ButtonState,
        onClick: ComposableLambda,
        extra: ComposableLambda,
        flags: Int,
    ) {
        // Kind 1: slider field state, style params, button state and two content lambdas.
        this.kind = 1
        this.primary = primary
        this.modifier = modifier
        this.enabled = enabled
        this.secondary = secondary
        this.callback = callback
        this.onClick = onClick
        this.extra = extra
        this.flags = flags
    }

    constructor(
        modifier: Modifier,
        secondary: Modifier.Companion,
        callback: PhotoUiState,
        extra: String,
        enabled: Boolean,
        primary: Function0<Unit>,
        onClick: Function0<Unit>,
        flags: Int,
    ) {
        // Kind 3 matches no case in invoke; it reaches the else branch, as would any kind other
        // than 0 to 2.
        this.kind = 3
        this.modifier = modifier
        this.secondary = secondary
        this.callback = callback
        this.extra = extra
        this.enabled = enabled
        this.primary = primary
        this.onClick = onClick
        this.flags = flags
    }

    constructor(
        enabled: Boolean,
        modifier: List<*>,
        secondary: Set<*>,
        primary: Function0<Unit>,
        callback: Function1<*, Unit>,
        extra: Function1<*, Unit>,
        onClick: Function0<Unit>,
        flags: Int,
    ) {
        // Kind 2: groups list, joining group id set and four callbacks, with modifier and
        // secondary holding the collections.
        this.kind = 2
        this.enabled = enabled
        this.modifier = modifier
        this.secondary = secondary
        this.primary = primary
        this.callback = callback
        this.extra = extra
        this.onClick = onClick
        this.flags = flags
    }

    constructor(
        enabled: Boolean,
        modifier: Modifier,
        primary: Function0<Unit>,
        secondary: RoundedCornerShape,
        callback: CalendarColors,
        extra: SelectionMode,
        onClick: ComposableLambda,
        flags: Int,
    ) {
        // Kind 0: toggle box arguments, with CalendarColors kept in callback and the content
        // lambda in onClick.
        this.kind = 0
        this.enabled = enabled
        this.modifier = modifier
        this.primary = primary
        this.secondary = secondary
        this.callback = callback
        this.extra = extra
        this.onClick = onClick
        this.flags = flags
    }

    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer: Composer = composerArg as Composer
                val colors: CalendarColors = callback as CalendarColors
                val content: ComposableLambda = onClick as ComposableLambda
                // Example: flags 6 becomes 7 before updateChangedFlags; every branch applies the
                // same step.
                val changedFlags: Int = UiHelpersKt.updateChangedFlags(flags or 1)
                val padding: RoundedCornerShape = secondary as RoundedCornerShape
                val mode: SelectionMode = extra as SelectionMode
                UiHelpers.SelectableToggleBox(enabled, modifier as Modifier, primary as Function0<Unit>, padding, colors, mode, content, composer, changedFlags)
                return Unit
            }
            1 -> {
                val composer: Composer = composerArg as Composer
                val changedFlags: Int = UiHelpersKt.updateChangedFlags(flags or 1)
                val state: SliderFieldState = primary as SliderFieldState
                val firstContent: ComposableLambda = onClick as ComposableLambda
                val secondContent: ComposableLambda = extra as ComposableLambda
                SliderComponents.SliderField(state, modifier as Modifier, enabled, secondary as TextStyleParams, callback as ButtonState, firstContent, secondContent, composer, changedFlags)
                return Unit
            }
            2 -> {
                val composer: Composer = composerArg as Composer
                // Here modifier and secondary carry collections, not a Modifier and a shape.
                val groups: List<*> = modifier as List<*>
                val joiningGroupIds: Set<*> = secondary as Set<*>
                val onCreateGroupClick: Function0<Unit> = primary as Function0<Unit>
                val onGroupClick: Function1<*, Unit> = callback as Function1<*, Unit>
                val onJoinClick: Function1<*, Unit> = extra as Function1<*, Unit>
                val onSeeAllClick: Function0<Unit> = onClick as Function0<Unit>
                val changedFlags: Int = UiHelpersKt.updateChangedFlags(flags or 1)
                SocialSearchComponents.GroupsSection(enabled, groups, joiningGroupIds, onCreateGroupClick, onGroupClick, onJoinClick, onSeeAllClick, composer, changedFlags)
                return Unit
            }
            else -> {
                val composer: Composer = composerArg as Composer
                val uiState: PhotoUiState = callback as PhotoUiState
                val label: String = extra as String
                val togglePosition: Function0<Unit> = primary as Function0<Unit>
                val togglePercent: Function0<Unit> = onClick as Function0<Unit>
                val changedFlags: Int = UiHelpersKt.updateChangedFlags(flags or 1)
                // In this kind secondary holds the Modifier companion object and is passed
                // alongside modifier.
                val modifierCompanion: Modifier.Companion = secondary as Modifier.Companion
                com.facebook.appevents.g_2.o(modifier as Modifier, modifierCompanion, uiState, label, enabled, togglePosition, togglePercent, composer, changedFlags)
                return Unit
            }
        }
    }
}
