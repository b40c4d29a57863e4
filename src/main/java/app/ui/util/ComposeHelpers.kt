package app.ui.util

import androidx.compose.foundation.Image
import app.social.chat.ChatMessage
import app.social.chat.ContactMessage
import app.social.chat.ContactMessageWithReply
import app.social.chat.ContactPostShareMessage
import app.social.chat.OwnMessage
import app.social.chat.OwnMessageWithReply
import app.social.chat.OwnPostShareMessage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.changes.ConfirmChangesCard
import app.chat.items.GeminiConfirmChanges

/** Compiled-form (composer, changed) entry points of the app's composables, under the names their callers use. */
object ComposeHelpers {

    /**
     * [message] with its sent flag set to [sent] (pending while not sent), the rest unchanged: the server's copy
     * of a sent chat message takes the local copy's flag (SendMessageLambda). Any other kind is returned as is.
     */
    fun copyWithSentFlag(message: ChatMessage, sent: Boolean): ChatMessage = when (message) {
        is OwnMessage -> OwnMessage(message.id, message.content, message.sentDate, !sent, message.shouldAnimateEntry)
        is OwnMessageWithReply ->
            OwnMessageWithReply(message.id, message.content, message.reply, message.sentDate, !sent, message.shouldAnimateEntry)
        is OwnPostShareMessage ->
            OwnPostShareMessage(message.id, message.content, message.sentDate, message.post, !sent, message.shouldAnimateEntry)
        is ContactMessage -> message.copy(isPending = !sent)
        is ContactMessageWithReply -> message.copy(isPending = !sent)
        is ContactPostShareMessage -> message.copy(isPending = !sent)
        else -> message
    }

    /**
     * The meal-plan banner card ([app.progress2.MealPlanBanner]) in the compiled call form that
     * ui.compose.DialogContentLambda (kind 1) uses: its stored change bits first, then the modifier,
     * whether the item is compacted, the banner click and the close action, the composer and the
     * change word. It hands on to the composable, composed afresh (change word 0).
     */
    @Suppress("UNUSED_PARAMETER")
    fun MealPlanBanner(
        changedBits: Int,
        modifier: Modifier,
        isItemCompacted: Boolean,
        onClick: () -> Unit,
        onClose: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        (@Composable { app.progress2.MealPlanBanner(modifier, isItemCompacted, onClick, onClose) } as (Composer, Int) -> Unit)(composer, 0)
    }

    // The share sheet's options after the first (app.progress.actions.ShareItemContent variants 1 to
    // 6; variant 0 draws the first, invite_copy_icon, inline). Each draws what variant 0 draws inside
    // the caller's clickable column: the round 56dp icon with [spacing] dp on both sides, then the
    // label 8dp below it. Icons, labels and tinting follow the same buttons in the same order in
    // d_2.ShortcutButtonsRow (its third and fifth icons untinted).

    /** Variant 1: the second button of the row (shortcut_button_2). */
    @Suppress("UNUSED_PARAMETER")
    fun firstShareOption(spacing: Float, composer: Composer, changed: Int) =
        (@Composable { ShareOption(spacing, 2131232772, stringResource(2132086749), true) } as (Composer, Int) -> Unit)(composer, 0)

    /** Variant 2: the third button of the row (shortcut_button, untinted). */
    @Suppress("UNUSED_PARAMETER")
    fun secondShareOption(spacing: Float, composer: Composer, changed: Int) =
        (@Composable { ShareOption(spacing, 2131232705, stringResource(2132086751), false) } as (Composer, Int) -> Unit)(composer, 0)

    /** Variant 3: the fourth button of the row (shortcut_button_3). */
    @Suppress("UNUSED_PARAMETER")
    fun thirdShareOption(spacing: Float, composer: Composer, changed: Int) =
        (@Composable { ShareOption(spacing, 2131232815, stringResource(2132087767), true) } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * Variants 4 and 5: the fifth button's icon (shortcut_button_4, untinted) over the [label] the
     * caller reads (variant 4 passes that button's own label).
     */
    @Suppress("UNUSED_PARAMETER")
    fun labeledShareOption(spacing: Float, label: String, composer: Composer, changed: Int) =
        (@Composable { ShareOption(spacing, 2131232861, label, false) } as (Composer, Int) -> Unit)(composer, 0)

    /** The last variant: the sixth button of the row (shortcut_button_5). */
    @Suppress("UNUSED_PARAMETER")
    fun lastShareOption(spacing: Float, composer: Composer, changed: Int) =
        (@Composable { ShareOption(spacing, 2131232867, stringResource(2132084981), true) } as (Composer, Int) -> Unit)(composer, 0)

    @Composable
    private fun ShareOption(spacing: Float, iconRes: Int, label: String, isTinted: Boolean) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(spacing.dp))
            Box(
                modifier = Modifier.size(56.dp).background(colorResource(2131101871), RoundedCornerShape(100)),
                contentAlignment = Alignment.Center
            ) {
                val tint = if (isTinted) ColorFilter.tint(colorResource(2131099993)) else null
                Image(painterResource(iconRes), "", colorFilter = tint)
            }
            Spacer(Modifier.width(spacing.dp))
        }
        Spacer(Modifier.height(8.dp))
        Text(label, color = colorResource(2131099993), fontSize = 12.sp)
    }

    /**
     * The coach's confirm-changes card ([app.changes.ConfirmChangesCard]) with its two answers as
     * two callbacks. Guess: the first callback is the accept answer, the second the cancel answer.
     */
    @Composable
    fun RecipeDiscoveryCard(message: GeminiConfirmChanges, onAccept: () -> Unit, onCancel: () -> Unit) =
        ConfirmChangesCard(message) { accepted -> if (accepted) onAccept() else onCancel() }
}
