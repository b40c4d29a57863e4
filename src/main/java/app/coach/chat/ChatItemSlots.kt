package app.coach.chat

import androidx.compose.runtime.Composable

/**
 * The extra content each coach reply kind draws with its text or card (ChatContent:
 * `slot = ChatItemSlots.tableSlot`). Guess: every slot draws nothing more.
 */
object ChatItemSlots {
    val tableSlot: @Composable () -> Unit = {}
    val basicTextSlot: @Composable () -> Unit = {}
    val typingTextSlot: @Composable () -> Unit = {}
    val insightHeaderSlot: @Composable () -> Unit = {}
    val insightFooterSlot: @Composable () -> Unit = {}
    val listItemSlot: @Composable () -> Unit = {}
    val recipeSlot: @Composable () -> Unit = {}
    val foodsSlot: @Composable () -> Unit = {}
    val mealSlot: @Composable () -> Unit = {}
    val loadingSlot: @Composable () -> Unit = {}
}
