/*
 * Draws one entry of a lazily built list in one of two modes chosen by kind: a calorie plan day
 * page or a chat row. The constructor fields are untyped and are cast inside each mode, so one
 * field means different things per mode; onPage, for example, is an action callback for pages but
 * a Ref holding a CoachChatViewModel for chat rows. Callback objects are wrapped in remember so
 * recomposition reuses them while their keys are unchanged. Passing values of the wrong runtime
 * type for the chosen kind fails with ClassCastException.
 */
package app.calendar.pager2

import app.ui.callbacks2.MultiActionLambda
import app.meal.ui.LambdaAdapter
import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentActivity
import androidx.compose.foundation.ScrollState as AnimatableValue
import app.calorie.CalorieMacroPlanner
import app.calorie.CalorieMacroUiState
import app.calorie.CaloriePlan
import app.calorie.ComposeStringUtils
import bubbles.ExpandableSection
import callbacks.ChatItemCallbacks
import app.chat.items.ChatItem
import app.chat.items.ChatItemDivider
import app.chat.items.ChatMessageItem
import app.chat.items.messageid.messageId
import app.chat.items.ErrorMessage
import app.chat.items.GeminiGroupMessage
import app.chat.items.GeminiRecipeLoader
import app.chat.items.Loading
import coach.ChatColors
import app.coach.chat.ChatContent
import coach.GroupMessageToggle
import coach.anchorMessage
import createfood.ActionDispatcher
import errorview.coachHeightLayout
import app.permission.GatedHapticFeedback
import kotlin.jvm.internal.Ref
import loading.PainterResources
import app.feed.BackstackPusher
import nutrition.AddedSugarsProperty
import recipes.StringResources
import sections.SectionComposables
import app.format.ToastController
import app.swipe.SwitchLambda
import app.coach2.CoachChatViewModel

/**
 * Holds the captured values for both modes; the caller must supply objects whose runtime types
 * match the casts used by the kind it picks.
 */
class PagerContent(
    val items: List<Any>,
    val defaultItem: Any?,
    val state: Any?,
    val listener: Any?,
    val onPage: Any?,
    val selectedState: MutableState<*>,
    val scrollState: Any?,
    val config: Any?,
    val context: Any?,
    val scaleState: MutableState<*>,
    val kind: Int
) {
    // kind 0 draws one day page of the week pager, any other kind draws one chat list item
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> PagerPage(index)
            else -> ChatListItem(index)
        }
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun PagerPage(page: Int) {
        // Finds the plan whose dayOfWeek equals the weekDays entry for this page, so page 2 looks
        // up weekDays[2]; if no plan matches, defaultItem is used. Every item must be a
        // CaloriePlan, and page must be inside weekDays, or this throws.
        val plan = items.firstOrNull {
            (it as CaloriePlan).dayOfWeek == (CalorieMacroPlanner.weekDays[page] as Number).toInt()
        } as CaloriePlan? ?: (defaultItem as CaloriePlan)
        val onAction = onPage as (Any?) -> Unit
        // All four wrappers are keyed on onAction, so a new callback rebuilds them while an
        // unchanged one keeps them across recompositions.
        val onChange = remember(onAction) { ActionDispatcher(onAction, 1, 0) }
        val onFirstChange = remember(onAction) { LambdaAdapter(onAction, 22) }
        val onSecondChange = remember(onAction) { LambdaAdapter(onAction, 23) }
        val onThirdChange = remember(onAction) { LambdaAdapter(onAction, 24) }

        // Only whether a selection exists matters here, not its value.
        val selected = selectedState.value != null
        val toast = config as ToastController
        val haptics = scrollState as GatedHapticFeedback
        val activityContext = context as Context

        // The state field is read as CalorieMacroUiState, and listener as a ScrollState, imported
        // under the alias AnimatableValue.
        MacroSummaryCard(
            state as CalorieMacroUiState,
            plan,
            listener as AnimatableValue,
            onChange,
            onFirstChange,
            onSecondChange,
            onThirdChange,
            selected,
            MultiActionLambda(plan, haptics, toast, activityContext, selectedState, 26),
            AddedSugarsProperty(selectedState, items, haptics, onAction, plan, toast, activityContext, scaleState),
            ComposeStringUtils(27)
        )
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun ChatListItem(index: Int) {
        // Throws if index is outside items or the entry is not a ChatItem.
        val item = items[index] as ChatItem
        val modifier = Modifier.fillMaxWidth(1f)

        // The position callback is keyed only on item, so it keeps the defaultItem it captured
        // until the item itself changes.
        Box(modifier.onGloballyPositioned(remember(item) { ChatItemCallbacks(6, item, defaultItem) })) {
            val tracker = state as SwitchLambda
            // Item types not listed below leave the Box empty.
            when (item) {
                is ChatMessageItem -> {
                    val navigator = listener as BackstackPusher
                    ExpandableSection(
                        item.text,
                        item.messageId,
                        item.metadata,
                        modifier = Modifier.anchorMessage(item.messageId, tracker),
                        colors = ChatColors.MESSAGE,
                        onClick = remember(navigator, item) { ChatItemCallbacks(7, navigator, item) }
                    )
                }
                is GeminiRecipeLoader -> {
                    StringResources.RecipeLoaderRow(item)
                }
                is ErrorMessage -> {
                    // The Ref's element is read during composition, so whatever view model it
                    // holds at that moment is passed on.
                    val viewModelRef = onPage as Ref.ObjectRef<CoachChatViewModel>
                    coachHeightLayout(
                        viewModelRef.element,
                        remember(selectedState, item) { ChatItemCallbacks(8, item, selectedState) }
                    )
                }
                is Loading -> {
                    PainterResources.LoadingRow(item)
                }
                is ChatItemDivider -> {
                    // config holds a height in pixels; scrollState, read as a Density, converts it
                    // to dp, so 300 px at density 2 targets 150 dp.
                    val targetHeight = ((config as State<*>).value as Number).toInt()
                    // The spring animates changes of the target height instead of jumping, so the
                    // spacer grows or shrinks smoothly.
                    val height = animateDpAsState(
                        with(scrollState as Density) { targetHeight.toDp() },
                        spring(stiffness = 200f),
                        label = "SpaceLoadingHeight"
                    )
                    Spacer(Modifier.fillMaxWidth(1f).height(height.value))
                }
                is GeminiGroupMessage -> {
                    Column(Modifier.fillMaxWidth(1f)) {
                        // Reads the same Ref as the error branch; this branch also requires
                        // context to be a FragmentActivity.
                        val viewModelRef = onPage as Ref.ObjectRef<CoachChatViewModel>
                        SectionComposables.ExpandableGroup(
                            expanded = item.expanded,
                            title = item.title,
                            durationMillis = 200,
                            colors = ChatColors.GROUP,
                            onToggle = GroupMessageToggle(viewModelRef, item),
                            content = ChatContent(
                                item,
                                tracker,
                                viewModelRef,
                                context as FragmentActivity,
                                selectedState,
                                scaleState
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
