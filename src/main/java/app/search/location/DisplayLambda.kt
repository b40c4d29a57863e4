/*
 * Packs many small one-argument functions into one class: the arity given at construction picks
 * which branch invoke runs, so each instance behaves as one fixed function. Branches return
 * Compose ContentTransforms for screen slides, negated ints used as slide offsets, list item keys,
 * loading rows added to a LazyListScope, log lines, or Unit. Branches 4 and 5 build further
 * DisplayLambda instances (arities 7 and 8) as their offset functions, so the class feeds itself.
 */
package app.search.location

import android.util.Log
import app.chat.PremiumComposables
import app.chat.items.Action
import app.chat.suggested.SuggestedChatComposables
import app.coach2.CoachLambda
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.coach.chat.ChatLoadingItems
import app.ui.ShimmerItemRenderer

class DisplayLambda(val arity: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            // Negates an Int argument, e.g. 540 gives -540; any other argument type throws
            // ClassCastException at the cast.
            0 -> -(p1 as Int)
            // The entering content slides vertically over 350 ms while the outgoing content
            // shrinks to 92% scale and fades to 70% alpha.
            1 -> ContentTransform(
                slideInVertically(tween(350), initialOffsetY = CoachLambda(20) as (Int) -> Int),
                scaleOut(tween(350), targetScale = 0.92f) + fadeOut(tween(350), targetAlpha = 0.7f)
            )
            2 -> ContentTransform(
                scaleIn(tween(350), initialScale = 0.92f) + fadeIn(tween(350), initialAlpha = 0.7f),
                slideOutVertically(tween(350), targetOffsetY = CoachLambda(20) as (Int) -> Int) + fadeOut()
            )
            3 -> Unit
            // Horizontal 650 ms slide in which the exiting content's target offset comes from
            // DisplayLambda(7), the negated full width, so it leaves toward the left: a width of
            // 1080 gives -1080.
            4 -> ContentTransform(
                slideInHorizontally(tween(650), initialOffsetX = CoachLambda(20) as (Int) -> Int),
                slideOutHorizontally(tween(650), targetOffsetX = DisplayLambda(7) as (Int) -> Int)
            )
            // Mirror of branch 4: DisplayLambda(8) starts the entering content at the negated
            // width, so it comes in from the left.
            5 -> ContentTransform(
                slideInHorizontally(tween(650), initialOffsetX = DisplayLambda(8) as (Int) -> Int),
                slideOutHorizontally(tween(650), targetOffsetX = CoachLambda(20) as (Int) -> Int)
            )
            // Used as offset functions by branches 4 and 5; they negate the width they receive.
            6, 7, 8 -> -(p1 as Int)
            // Uses the action's destination, or its channel's email when destination is null.
            9 -> (p1 as Action).run { destination ?: channel.email }
            10 -> "ChatItem"
            11 -> {
                // The branch result is always Unit; only the side effect matters.
                // Guess: the placeholder rows are the app's shared shimmer placeholder (ShimmerItemRenderer.placeholderItem).
                (p1 as LazyListScope).items(10, itemContent = { index -> ShimmerItemRenderer.placeholderItem(this, index) })
                Unit
            }
            12 -> Unit
            13 -> L5.h_2((p1 as List<*>).first() as kotlinx.serialization.KSerializer<Any?>, 0)
            14 -> L5.h_2((p1 as List<*>).first() as kotlinx.serialization.KSerializer<Any?>, 1)
            15 -> {
                println("compare food userupdated")
                Unit
            }
            16 -> {
                Log.d("MEALPLAN", "UPDATING CURRENTDAILYRECORD LIVEDATA")
                Unit
            }
            17, 18 -> Unit
            19 -> {
                (p1 as K0.a_2).e(null)
                Unit
            }
            20 -> Unit
            21 -> Unit
            22 -> {
                println("UserUpdated")
                Unit
            }
            23 -> Unit
            24 -> {
                // Guess: the suggested-chat loading rows are the app's two-bar shimmer row, as the coach chat's (ChatLoadingItems).
                (p1 as LazyListScope).items(10, itemContent = ChatLoadingItems.loadingItem)
                Unit
            }
            25 -> "LoadingSuggestedChatItem"
            // True only when the argument is null.
            26 -> p1 == null
            27, 28 -> Unit
            else -> Unit
        }
    }
}
