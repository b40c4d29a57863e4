/*
 * Renders one grouped chat reply as a full-width Compose column, choosing a composable for each
 * message in the group by its runtime type. ChatContent keeps what the branches need: the group, a
 * SwitchLambda given to trackedItem, a ref to the coach view model, a Fragment, and two
 * MutableState holders. Calling the instance inside a composition walks groupMessage.messages in
 * order and emits one block per message, so list order is display order. Text messages run through
 * parseMarkdown and derive a plain text key for trackedItem, while cards get callback objects
 * built from the view model ref and per-message actions held with remember(message).
 */
package app.coach.chat

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.action.ActionMessage
import app.callbacks.VisibilityCallback
import app.changes.ConfirmChangesCard
import app.chat.items.ChatPromptMessage
import app.chat.items.ChatRedirect
import app.chat.items.ChatUiState
import app.chat.items.ErrorMessage
import app.chat.items.ErrorUpdateMessage
import app.chat.items.GeminiAction
import app.chat.items.GeminiBasicText
import app.chat.items.GeminiConfirmChange
import app.chat.items.GeminiConfirmChanges
import app.chat.items.GeminiDailyInsights
import app.chat.items.GeminiFoods
import app.chat.items.GeminiGoalUpdate
import app.chat.items.GeminiGroupMessage
import app.chat.items.GeminiInsight
import app.chat.items.GeminiItemList
import app.chat.items.GeminiLevel
import app.chat.items.GeminiListMessage
import app.chat.items.GeminiMeal
import app.chat.items.GeminiOptions
import app.chat.items.GeminiRecipe
import app.chat.items.GeminiRedirect
import app.chat.items.GeminiSelectableList
import app.chat.items.GeminiTable
import app.chat.items.HiddenMessage
import app.chat.items.LikeAndDislike
import app.chat.items.Loading
import app.chat.items.MemoryUpdated
import app.chat.items.PlaceholderMessage
import app.coach2.CoachChatViewModel as CoachViewModel
import app.coach2.ListItemTransform
import app.flow.MarkdownText
import app.flow.TypewriterText
import app.foods.FoodsCard
import app.goal.GoalUpdateCard
import app.handlers.MessageAction
import app.insights.DailyInsightsCard
import app.itemlist.ItemListCard
import app.layout.trackVisibility
import app.loading.LoadingIndicator
import app.markdown.MarkdownParser.parseMarkdown
import app.meal.MealCard
import app.memory.MemoryUpdatedMessage
import app.recipe.RecipeCard
import app.segmented.ConfirmChangeCard
import app.segmented.GoalLevel
import app.segmented.LevelSelector
import app.segmented.OptionSelector
import app.swipe.SwitchLambda
import app.table.ChatTable

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

import kotlin.jvm.internal.Ref
import androidx.compose.ui.unit.sp

/**
 * Holds the inputs for one group and renders them when invoked. Callbacks are given
 * chatViewModelRef itself, while LoadingIndicator and the error and redirect calls get
 * chatViewModelRef.element as read during the current composition.
 */
class ChatContent(
    private val groupMessage: GeminiGroupMessage,
    private val switchLambda: SwitchLambda,
    private val chatViewModelRef: Ref.ObjectRef<CoachViewModel>,
    private val fragmentManager: Fragment,
    private val mapState: MutableState<ChatUiState>,
    private val userState: MutableState<User?>?
) {

    /**
     * Declared as an operator so a caller inside composition can write chatContent() instead of
     * calling a named method.
     */
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The loop has no key() wrapper, so each remember below is tied to its position in the
            // group. Keying it with the message makes it rebuild when a different message shows up
            // at that position.
            for (message in groupMessage.messages) {
                when (message) {
                    is GeminiTable -> {
                        // Passes the id, content and rows straight through, and uses the table
                        // content as the trackedItem key.
                        ChatTable(
                            message.id,
                            message.content,
                            message.rows,
                            modifier = Modifier.trackedItem(message.content, switchLambda),
                            slot = ChatItemSlots.tableSlot
                        )
                    }
                    is GeminiGroupMessage -> Unit
                    is GeminiBasicText -> {
                        // A missing reply or content gives an empty string, so both the key and
                        // the parsed markdown fall back to empty text instead of failing.
                        val content = message.reply?.content ?: ""
                        // The key is trimmed, so replies that differ only in leading or trailing
                        // whitespace produce the same trackedItem key.
                        val key = content.trim()
                        // The modifier chain runs in order: horizontal padding first, then
                        // trackedItem with the trimmed key, then full-visibility tracking. The
                        // VisibilityCallback is remembered per message, so recomposition keeps the
                        // same instance.
                        val modifier = Modifier.padding(horizontal = 16.dp)
                            .trackedItem(key, switchLambda)
                            .trackVisibility(1f, remember(message) { VisibilityCallback(message, 18) })
                        Column(modifier = modifier) {
                            // topSpacing is an Int from the message and is turned into dp, so a
                            // value of 8 gives an 8 dp gap above the text.
                            Spacer(Modifier.height(message.topSpacing.dp))
                            // Messages flagged isTyped render as static markdown. Others go
                            // through TypewriterText, which reports completion through a
                            // remembered MessageAction.
                            if (message.isTyped) {
                                // The style copies the ambient text style and overrides only size,
                                // weight, font and line height, so other ambient attributes such
                                // as color carry through.
                                val style = LocalTextStyle.current.copy(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = FontFamily(Font(2131296270)),
                                    lineHeight = 22.sp
                                )
                                MarkdownText(
                                    parseMarkdown(content),
                                    style = style,
                                    selectable = true,
                                    slot = ChatItemSlots.basicTextSlot,
                                    onClick = ChatItemCallbacks.basicText
                                )
                                // Bottom spacing is added only in the isTyped branch.
                                Spacer(Modifier.height(message.bottomSpacing.dp))
                            } else {
                                val style = LocalTextStyle.current.copy(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = FontFamily(Font(2131296270)),
                                    lineHeight = 22.sp
                                )
                                // Unlike the static branch, this text is trimmed before parsing,
                                // so leading blank lines are not typed out.
                                val text = message.reply?.content?.trim() ?: ""
                                // Typed out until the animation reports completion
                                TypewriterText(
                                    parseMarkdown(text),
                                    selectable = true,
                                    style = style,
                                    slot = ChatItemSlots.typingTextSlot,
                                    onFinished = remember(message) { MessageAction(message, 14) }
                                )
                            }
                        }
                    }
                    is GeminiInsight -> {
                        // The insight is drawn as header, optional option selector, a fixed 20 dp
                        // gap, optional level selector, then footer. Any missing piece is skipped
                        // or falls back to zero spacing or empty text.
                        Column(modifier = Modifier.fillMaxWidth()) {
                            val options = message.options
                            val level = message.level
                            val footer = message.footer
                            val header = message.header
                            Spacer(Modifier.height((header?.topSpacing ?: 0).dp))
                            // A missing header gives an empty trimmed string, which becomes both
                            // the parsed header text and its trackedItem key.
                            val headerText = header?.reply?.content?.trim() ?: ""
                            val horizontalPadding = 16.dp
                            val headerModifier = Modifier.padding(horizontal = horizontalPadding)
                                .trackedItem(headerText, switchLambda)
                            val headerStyle = LocalTextStyle.current.copy(
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(2131296270)),
                                lineHeight = 22.sp
                            )
                            // Passed by position as text, modifier, selectable = true, style, slot
                            // and a shared callback from ChatItemCallbacks.
                            TypewriterText(
                                parseMarkdown(headerText),
                                headerModifier,
                                true,
                                headerStyle,
                                ChatItemSlots.insightHeaderSlot,
                                ChatItemCallbacks.insightHeader
                            )
                            // The selector appears only when the options object and its choices
                            // are both non-null. The selection callback gets the options, the view
                            // model ref and the insight message.
                            if (options != null && options.choices != null) {
                                OptionSelector(
                                    true,
                                    options.selectedChoice,
                                    options,
                                    OptionSelectedCallback(options, chatViewModelRef, message)
                                )
                            }
                            // This gap is emitted whether or not either selector is shown, so an
                            // insight without both still has 20 dp between header and footer.
                            Spacer(Modifier.height(20.dp))
                            // Shown only when both level and goalLevel are non-null. The
                            // GoalLevel.LOW fallback below applies only if goalLevel reads null on
                            // its second access.
                            if (level != null && level.goalLevel != null) {
                                LevelSelector(
                                    true,
                                    3,
                                    level.isConfirmed,
                                    level.goalLevel ?: GoalLevel.LOW,
                                    LevelSelectedCallback(level, chatViewModelRef, message),
                                    ChatItemCallbacks.levelSelector,
                                    level
                                )
                            }
                            // The footer text is not trimmed, unlike the header, so its key keeps
                            // any surrounding whitespace.
                            val footerText = footer?.reply?.content ?: ""
                            val footerModifier = Modifier.padding(horizontal = horizontalPadding)
                                .trackedItem(footerText, switchLambda)
                            val footerStyle = LocalTextStyle.current.copy(
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(2131296270)),
                                lineHeight = 22.sp
                            )
                            MarkdownText(
                                parseMarkdown(footerText),
                                footerModifier,
                                footerStyle,
                                true,
                                slot = ChatItemSlots.insightFooterSlot,
                                onClick = ChatItemCallbacks.insightFooter
                            )
                            // A missing footer gives a zero bottom gap.
                            Spacer(Modifier.height((footer?.bottomSpacing ?: 0).dp))
                        }
                    }
                    is GeminiListMessage -> {
                        // A null item list renders an empty padded column and an empty key.
                        val items = message.items
                        val indent = 16.dp
                        // The key is every item turned into text by ListItemTransform(22), joined
                        // with newlines and trimmed. It stands for the whole list for trackedItem.
                        val key = (items ?: emptyList())
                            .joinToString("\n", transform = ListItemTransform(22))
                            .trim()
                        Column(modifier = Modifier.padding(horizontal = indent).trackedItem(key, switchLambda)) {
                            if (items != null) {
                                // Spacing depends on the previous item's depth, so indices are
                                // needed. For depths [1, 2, 2, 1] the gaps are 4 dp for the first
                                // item, 20 dp for the depth-2 item after a depth-1 one, 12 dp for
                                // the repeated depth 2, then 24 dp for the return to depth 1.
                                items.forEachIndexed { index, item ->
                                    // Gap above an entry depends on its nesting relative to the previous one
                                    val (spacing, dividerColor) = when {
                                        // Index 0 is handled first, which stops items[index - 1]
                                        // from reading index -1.
                                        index == 0 -> 4.dp to Color.Transparent
                                        items[index - 1].depth == item.depth -> 12.dp to colorResource(2131102296)
                                        item.depth == 1 -> 24.dp to colorResource(2131101691)
                                        item.depth == 2 -> 20.dp to colorResource(2131102771)
                                        // A depth-3 item after a different depth reuses the 16 dp
                                        // indent as its gap. Depths outside 1 to 3 after a change
                                        // get 12 dp.
                                        item.depth == 3 -> indent to colorResource(2131100775)
                                        else -> 12.dp to colorResource(2131100724)
                                    }
                                    Spacer(Modifier.fillMaxWidth().height(spacing))
                                    // Each level below 1 adds one indent. Depth 3 gives 2 × 16 =
                                    // 32 dp, and depth 0 or below is clamped to 0 dp instead of
                                    // producing negative padding.
                                    Row(modifier = Modifier.padding(start = indent * (item.depth - 1).coerceAtLeast(0))) {
                                        // Ordered markers get asymmetric padding of 1 dp before
                                        // and 5 dp after. Bullets get 6 dp on both sides.
                                        val markerModifier = Modifier.padding(
                                            start = if (item.ordered) 1.dp else 6.dp,
                                            end = if (item.ordered) 5.dp else 6.dp
                                        )
                                        // Ordered items show their own marker text. All others use
                                        // a fixed bullet character, drawn below in a different
                                        // font resource than the item text.
                                        val marker = if (item.ordered) item.marker else "\u2022"
                                        Text(
                                            marker,
                                            modifier = markerModifier,
                                            style = LocalTextStyle.current.copy(
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight(400),
                                                fontFamily = FontFamily(Font(2131296269)),
                                                lineHeight = 22.sp
                                            )
                                        )
                                        val style = LocalTextStyle.current.copy(
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight(400),
                                            fontFamily = FontFamily(Font(2131296270)),
                                            lineHeight = 22.sp
                                        )
                                        // Item text is capped at 350 dp wide, so long entries wrap
                                        // next to the marker rather than spanning the row. A null
                                        // text renders as empty markdown.
                                        MarkdownText(
                                            parseMarkdown(item.text ?: ""),
                                            style = style,
                                            selectable = true,
                                            maxWidth = 350.dp,
                                            slot = ChatItemSlots.listItemSlot,
                                            onClick = ChatItemCallbacks.listItem
                                        )
                                    }
                                    // Each item also gets a trailing 10 dp gap, which adds to the
                                    // next item's depth-based gap.
                                    Spacer(Modifier.height(10.dp))
                                }
                            }
                        }
                    }
                    is GeminiRecipe -> {
                        // Recipe, foods and meal cards follow the same pattern: reply content as
                        // the trackedItem key, the current mapState value, a slot, and a
                        // remembered action. Reading mapState.value here makes this composition
                        // recompose when that state changes.
                        val content = message.reply?.content ?: ""
                        Box(modifier = Modifier.trackedItem(content, switchLambda)) {
                            RecipeCard(
                                message,
                                mapState.value,
                                ChatItemSlots.recipeSlot,
                                remember(message) { MessageAction(message, 15) }
                            )
                        }
                    }
                    is GeminiFoods -> {
                        val content = message.reply?.content ?: ""
                        Box(modifier = Modifier.trackedItem(content, switchLambda)) {
                            FoodsCard(
                                message,
                                mapState.value,
                                ChatItemSlots.foodsSlot,
                                remember(message) { MessageAction(message, 16) }
                            )
                        }
                    }
                    is GeminiMeal -> {
                        val content = message.reply?.content ?: ""
                        Box(modifier = Modifier.trackedItem(content, switchLambda)) {
                            MealCard(
                                message,
                                mapState.value,
                                ChatItemSlots.mealSlot,
                                remember(message) { MessageAction(message, 17) }
                            )
                        }
                    }
                    is GeminiAction -> {
                        // Action messages get no tracking modifier, only the remembered action.
                        ActionMessage(message, remember(message) { MessageAction(message, 18) })
                    }
                    is GeminiConfirmChange -> {
                        // This callback is created again on every recomposition, while the
                        // MessageAction beside it is remembered per message.
                        val callback = ConfirmChangeCallback(chatViewModelRef)
                        ConfirmChangeCard(
                            null,
                            message,
                            true,
                            callback,
                            remember(message) { MessageAction(message, 9) }
                        )
                    }
                    is Loading -> {
                        // The loading indicator receives the view model held by the ref at the
                        // moment of composition.
                        LoadingIndicator(chatViewModelRef.element, ChatItemSlots.loadingSlot)
                    }
                    is ErrorMessage -> {
                        com.google.common.reflect.v_2.p(
                            false,
                            chatViewModelRef.element,
                            fragmentManager,
                            ChatItemCallbacks.errorMessage
                        )
                    }
                    is MemoryUpdated -> {
                        // Memory updates render from the message alone, with no callbacks or view
                        // model.
                        MemoryUpdatedMessage(message)
                    }
                    is ErrorUpdateMessage -> {
                        com.google.common.reflect.v_2.s(message, chatViewModelRef.element)
                    }
                    is GeminiRedirect -> {
                        // This log runs on every composition of this branch, not only once per
                        // message.
                        Log.d("chatMessageRedirect", "action " + message.reply?.action)
                        // A missing reply, missing data, absent "view" entry or non-String value
                        // all give null here.
                        val view = message.reply?.data?.get("view") as? String
                        // Matching ignores case, so a view of "Settings" would match an entry
                        // whose key is "settings". A null view matches no entry.
                        val redirect = ChatRedirect.entries.firstOrNull { it.key.equals(view, ignoreCase = true) }
                        // Unknown views fall back to the generic redirect card
                        redirect?.let {
                            // The title comes from the matched entry's string resource, and the
                            // click handler gets the ref and the entry.
                            val title = com.facebook.appevents.i_2.y().getString(it.titleRes)
                            val onClick = RedirectClick(chatViewModelRef, it)
                            com.facebook.appevents.i_2.c(
                                title,
                                message.isActive,
                                onClick,
                                remember(message) { RedirectAction(message, 0) }
                            )
                        } ?: run {
                            // The fallback gets the message's isActive flag and a remembered
                            // RedirectAction with a different number from the matched case.
                            val viewModel = chatViewModelRef.element
                            com.google.common.reflect.v_2.p(
                                message.isActive,
                                viewModel,
                                fragmentManager,
                                remember(message) { RedirectAction(message, 1) }
                            )
                        }
                    }
                    is GeminiItemList -> {
                        // Item and selectable lists both build their callbacks from the view model
                        // ref and the Fragment, each with its own remembered action.
                        val callback = ItemListCallback(chatViewModelRef, fragmentManager)
                        ItemListCard(message.items, callback, remember(message) { MessageAction(message, 10) })
                    }
                    is GeminiSelectableList -> {
                        val callback = SelectableListCallback(chatViewModelRef, fragmentManager)
                        com.facebook.appevents.g_2.e(
                            message.items,
                            callback,
                            remember(message) { MessageAction(message, 11) }
                        )
                    }
                    is LikeAndDislike -> {
                        // The action is remembered per message, while the FeedbackCallback is
                        // built again on each composition.
                        val action = remember(message) { MessageAction(message, 12) }
                        com.facebook.appevents.m_2.j(true, action, FeedbackCallback(chatViewModelRef))
                    }
                    is GeminiConfirmChanges -> {
                        // Confirm-changes cards get no remembered action, only a callback holding
                        // the message and the ref.
                        ConfirmChangesCard(message, ConfirmChangesCallback(message, chatViewModelRef))
                    }
                    is GeminiLevel -> Unit
                    is GeminiOptions -> Unit
                    is PlaceholderMessage -> Unit
                    is HiddenMessage -> Unit
                    is GeminiGoalUpdate -> {
                        // The goal update callback also receives the whole group, not only this
                        // message.
                        val callback = GoalUpdateCallback(chatViewModelRef, message, groupMessage)
                        GoalUpdateCard(message, callback, remember(message) { MessageAction(message, 13) })
                    }
                    is GeminiDailyInsights -> {
                        // Each item is trimmed and prefixed with a bullet, one per line. An empty
                        // list gives an empty string.
                        val firstBullets = message.firstItems.map { "\u2022 " + it.trim() }.joinToString("\n")
                        val secondBullets = message.secondItems.map { "\u2022 " + it.trim() }.joinToString("\n")
                        // Blank parts are dropped before joining with blank lines. For firstTitle
                        // "Today", firstItems ["a"], an empty secondTitle and no secondItems, the
                        // key is "Today\n\n• a".
                        val text = listOf(
                            message.firstTitle.trim(),
                            firstBullets,
                            message.secondTitle.trim(),
                            secondBullets
                        ).filter { !it.isBlank() }.joinToString("\n\n")
                        Box(modifier = Modifier.trackedItem(text, switchLambda)) {
                            // When userState itself is null, the card receives a null user, the
                            // same as an empty state.
                            val user = userState?.value
                            DailyInsightsCard(message, ChatItemCallbacks.dailyInsights, user)
                        }
                    }
                    is ChatPromptMessage -> {
                        // Prompt messages get only a callback built from the view model ref.
                        com.bumptech.glide.c_2.i(PromptCallback(chatViewModelRef))
                    }
                    else -> Unit
                }
            }
        }
    }
}
