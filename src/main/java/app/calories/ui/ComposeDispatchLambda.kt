/*
 * Holds one of several sets of composable arguments in four untyped slots and, when invoked, calls
 * the composable chosen by mode with them. Callers pick the constructor whose slot arrangement
 * matches the branch they need: chat items for modes 6 to 8, context, shape, modifier and level
 * for mode 5 and the fallback, and plain slots for modes 0 to 4. Invoking builds a composable
 * body, casts it to a plain (Composer, Int) function and runs it straight away with the caller's
 * composer and 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calories.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat.items.ChatItem
import app.chat.items.ChatUiState
import app.chat.items.ProactiveChatItem
import app.chat.items.ReplyChatItem
import app.chat.items.VoiceChatItem
import app.coach.CoachRoute
import app.coach.ProactiveChatItemContent
import app.coach.proactive.ProactiveContentBlock
import app.coach2.CoachChatViewModel
import app.coach.voice.CoachScreen
import app.coach2.CoachReplyContent
import app.core.callbacks.ScreenCallback
import app.lambdas.ConstantProvider
import app.paywall.FamilyMembersScreen
import app.paywall.SubscriptionContent
import app.paywall3.PriveRiaSource
import app.segmented.DietaryLevelSelector
import app.segmented.DisplayLevelSelector
import app.segmented.GoalLevel
import app.segmented.LevelSelector
import app.segmented.NutritionalLevel
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.fragment.app.Fragment
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable

// Restart lambda shared by several composables; mode selects the composable to call
class ComposeDispatchLambda : (Composer, Int) -> Unit {
    /**
     * Picks the branch in invoke; any value outside 0 to 8, negatives included, falls through to
     * DisplayLevelSelector.
     */
    private val mode: Int
    /**
     * The four slots have no fixed meaning: each constructor fills them in the order its branches
     * cast them back, so a mode paired with the wrong constructor fails with a ClassCastException
     * when invoked.
     */
    private val first: Any?
    private val second: Any?
    private val fourth: Any?
    private val third: Any?

    constructor(
        item: ChatItem,
        uiState: ChatUiState,
        onAction: (Boolean) -> Unit,
        onDismiss: () -> Unit,
        changed: Int,
        mode: Int
    ) {
        this.mode = mode
        this.first = item
        this.second = uiState
        // onAction goes into fourth and onDismiss into third, the arrangement that modes 6 to 8
        // read back.
        this.fourth = onAction
        this.third = onDismiss
    }

    /**
     * The modifier lands in first and the context in second, the crossed order that mode 5 and the
     * fallback branch expect; level must be a GoalLevel for those casts to pass.
     */
    constructor(
        context: Context,
        value: RoundedCornerShape,
        modifier: Modifier,
        level: Enum<*>,
        changed: Int,
        mode: Int
    ) {
        this.mode = mode
        this.second = context
        this.third = value
        this.first = modifier
        this.fourth = level
    }

    /**
     * Serves modes 0 to 4, whose branches read first through fourth in declaration order.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Function<*>,
        fourth: Function<*>,
        changed: Int,
        mode: Int
    ) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Casts to generic function types and List<*> cannot check type arguments at run time, hence
     * the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        (@Composable {
        when (mode) {
            0 -> {
                // Each branch passes its own fixed mask through updateChangedFlags before handing
                // it to the callee.
                val flags = updateChangedFlags(3457)
                GoalAdjustmentCard(
                    first as Modifier,
                    second as ConstantProvider,
                    third as () -> Unit,
                    fourth as () -> Unit,
                    composer,
                    flags
                )
            }
            1 -> {
                com.bumptech.glide.c_2.b(
                    first as ComposeParams,
                    second as String,
                    third as ScreenCallback,
                    fourth as ScreenCallback,
                    composer,
                    updateChangedFlags(9)
                )
            }
            2 -> {
                val flags = updateChangedFlags(65)
                SubscriptionContent(
                    first as Modifier,
                    second as List<*>,
                    third as () -> Unit,
                    fourth as () -> Unit,
                    composer,
                    flags
                )
            }
            3 -> {
                val flags = updateChangedFlags(9)
                FamilyMembersScreen(
                    first as Fragment,
                    second as PriveRiaSource,
                    third as () -> Unit,
                    fourth as () -> Unit,
                    composer,
                    flags
                )
            }
            4 -> {
                // Mode 4 needs ComposableLambda values in third and fourth, so the generic
                // constructor must be given them as such.
                CoachRoute(
                    first as CoachChatViewModel,
                    second as ProactiveContentBlock,
                    third as ComposableLambda,
                    fourth as ComposableLambda,
                    composer,
                    updateChangedFlags(27657)
                )
            }
            5 -> {
                // Arguments are passed in the callee's order, not the slot order.
                LevelSelector.drawLevelOptions(
                    second as Context,
                    third as RoundedCornerShape,
                    first as Modifier,
                    fourth as GoalLevel,
                    composer,
                    updateChangedFlags(393)
                )
            }
            6 -> {
                val flags = updateChangedFlags(385)
                // fourth supplies the Boolean callback and third the no-argument one, mirroring
                // the chat constructor.
                CoachScreen(
                    first as VoiceChatItem,
                    second as ChatUiState,
                    fourth as (Boolean) -> Unit,
                    third as () -> Unit,
                    composer,
                    flags
                )
            }
            7 -> {
                val flags = updateChangedFlags(385)
                CoachReplyContent(
                    first as ReplyChatItem,
                    second as ChatUiState,
                    fourth as (Boolean) -> Unit,
                    third as () -> Unit,
                    composer,
                    flags
                )
            }
            8 -> {
                val flags = updateChangedFlags(385)
                ProactiveChatItemContent(
                    first as ProactiveChatItem,
                    second as ChatUiState,
                    fourth as (Boolean) -> Unit,
                    third as () -> Unit,
                    composer,
                    flags
                )
            }
            else -> {
                DisplayLevelSelector(
                    second as Context,
                    third as RoundedCornerShape,
                    first as Modifier,
                    fourth as GoalLevel,
                    composer,
                    updateChangedFlags(393)
                )
            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
