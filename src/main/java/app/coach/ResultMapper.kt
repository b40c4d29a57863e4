/*
 * Maps two untyped arguments to a result chosen by kind. Depending on kind, it serves as lazy-list
 * keys, composable content slots, alignment and inset calculations, lists of state values, or
 * animated-content transitions. Each branch casts p1 and p2 to the types it expects, so a wrong
 * kind or argument type ends in a ClassCastException. Composable branches call their content with
 * the Composer and updateChangedFlags(1), then return Unit. The other branches return the value
 * they compute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.coach

import android.os.Bundle
import billing.BillingFlowContent
import app.calories.ui.EditGoalScreen
import app.chat.items.ChatListItem as ChatItem
import chat.GroupViewModel
import app.chat.items.MacroSummaryState
import app.coach2.CoachLambda
import app.dailyrecord2.AppHelpers
import app.paywall4.PaywallComposables2
import app.paywall4.PaywallScreen
import app.chat.PremiumComposables
import profilemodel.Profile
import app.segmented.SwitchLambda
import shimmer.ShimmerArticlePlaceholder
import app.social.chat.ChatItem as ChatListItem
import app.social.chat.ChatMessage
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.pager.PagerState

/**
 * Any kind not listed below falls into the else branch, which builds keys for chat list items.
 */
class ResultMapper(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    // The first argument is ignored
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // Admin and member keys get distinct prefixes, so one profile in both lists gets two
            // different keys, e.g. id 7 gives admin_7 and member_7; the index is cast but never
            // read.
            0 -> {
                val index = p1 as Int
                "admin_${(p2 as Profile).id}"
            }
            1 -> {
                val index = p1 as Int
                "member_${(p2 as Profile).id}"
            }
            2 -> {
                ComposeStateHolder.Content(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            // Worked values: totalWidth 300 gives 0 for Ltr and round(2 * 150) = 300 otherwise,
            // and an odd width such as 301 gives exactly 301.
            3 -> {
                val totalWidth = p1 as Int
                val direction = p2 as LayoutDirection
                // Start alignment: no offset left-to-right, full width right-to-left
                Math.round((1 + if (direction != l2.m_2.Ltr) -1f * -1 else -1f) * (totalWidth / 2f))
            }
            // Inset size in pixels at the top, and in kind 5 at the bottom, resolved against the
            // given Density.
            4 -> (p1 as WindowInsets).getTop(p2 as Density)
            5 -> (p1 as WindowInsets).getBottom(p2 as Density)
            6 -> {
                AppHelpers.WeightHeader(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            7 -> {
                ShimmerArticlePlaceholder(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            // Kinds 8, 9 and 10 all render BillingFlowContent, just as kinds 11 and 12 both render
            // EditGoalScreen.
            8 -> {
                BillingFlowContent(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            9 -> {
                BillingFlowContent(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            10 -> {
                BillingFlowContent(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            11 -> {
                EditGoalScreen(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            12 -> {
                EditGoalScreen(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            13 -> {
                // Returns the first visible index and its scroll offset as a two-element list,
                // e.g. [5, 120]; p1 is cast, but its value is not used.
                val state = p1 as j1.l_2
                listOf(*(arrayOf(
                        (p2 as LazyListState).firstVisibleItemIndex,
                        (p2 as LazyListState).firstVisibleItemScrollOffset
                    )))
            }
            // Checks only that the arguments are a String and a Bundle, and returns Unit.
            14 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                Unit
            }
            15 -> {
                // Both arguments are only cast, so the result is the same for every index.
                val state = p1 as v0.u_2
                val index = p2 as Int
                v0.b(PremiumComposables.toGridSpan(1))
            }
            16 -> {
                // Returns two values read from p2 as a two-element list, the same shape as kind
                // 13.
                val state = p1 as j1.l_2
                listOf(*(arrayOf(
                        (p2 as v0.B_2).d.b.g(),
                        (p2 as v0.B_2).d.c.g()
                    )))
            }
            17 -> {
                val state = p1 as j1.l_2
                // takeIf maps an empty result to null, so [] gives null while a non-empty list is
                // returned as is.
                val publicKeys = (p2 as w0.r0_2).a()
                publicKeys.takeIf { it.isNotEmpty() }
            }
            18 -> {
                PaywallComposables2.PaywallHeader(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            19 -> {
                PaywallScreen.FeatureList(p1 as Composer, updateChangedFlags(1))
                Unit
            }
            20 -> {
                // The list holds the page, the offset fraction clamped to -0.5..0.5, and the page
                // count: page 2, offset 0.8, count 5 gives [2, 0.5, 5].
                val state = p1 as j1.l_2
                listOf(*(arrayOf<Any>(
                        (p2 as PagerState).currentPage,
                        (p2 as PagerState).currentPageOffsetFraction.coerceIn(-0.5f, 0.5f),
                        (p2 as PagerState).pageCount
                    )))
            }
            21 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // New content appears with no enter animation while the old content fades out over
                // 500 ms.
                ContentTransform(EnterTransition.None, fadeOut(tween(durationMillis = 500)))
            }
            22 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Slides vertically with offsets from CoachLambda(12) in and CoachLambda(20) out;
                // kind 23 differs only by entering with CoachLambda(16), and kind 27 enters with
                // SwitchLambda(11).
                ContentTransform(slideInVertically(initialOffsetY = CoachLambda(12) as (Int) -> Int), slideOutVertically(targetOffsetY = CoachLambda(20) as (Int) -> Int))
            }
            23 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                ContentTransform(slideInVertically(initialOffsetY = CoachLambda(16) as (Int) -> Int), slideOutVertically(targetOffsetY = CoachLambda(20) as (Int) -> Int))
            }
            // The key comes from the chat item's own key(), and p1 is ignored.
            24 -> (p2 as ChatItem).key()
            25 -> {
                val index = p1 as Int
                val summaryForDate = p2 as MacroSummaryState
                // Kinds 25 and 26 key items by position and return the index itself, so an item's
                // content never changes its key.
                index
            }
            26 -> {
                val index = p1 as Int
                val item = p2 as GroupViewModel
                index
            }
            27 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                ContentTransform(slideInVertically(initialOffsetY = SwitchLambda(11) as (Int) -> Int), slideOutVertically(targetOffsetY = CoachLambda(20) as (Int) -> Int))
            }
            else -> {
                // Chat messages are keyed by id and other chat items by hashCode, so two equal
                // non-message items share one key.
                val index = p1 as Int
                when (val item = p2 as ChatListItem) {
                    is ChatMessage -> item.id
                    else -> item.hashCode()
                }
            }
        }
}
