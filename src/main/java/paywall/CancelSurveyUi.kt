/*
 * Shows a cancellation survey: a shuffled list of checkable reasons, ending with an "other" entry
 * that reveals a free-text field, plus a continue button. CancelSurveyScreen owns the list as
 * snapshot state and hands each entry to ReasonItem, which draws the row and reports taps back.
 * The screen then swaps in a copied entry with isChecked flipped, which recomposes both the row
 * and the button's enabled check. On continue, the checked reason keys and the typed text go to
 * the activity-scoped CoachViewModel, and then onDone runs.
 */
package paywall
import com.dalrivo.technologies.Draleto.R

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.util.ActionCardsKt
import callbacks.BackButton
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import coach.CoachViewModel
import kotlinx.coroutines.launch
import app.notifications4.noRippleClickable

/**
 * Survey screen. onBack is wired to the top back button, onDone runs after submission, and
 * modifier applies only to the outer column.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CancelSurveyScreen(
    onBack: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // The view model is resolved only when the view's context is a ComponentActivity. Otherwise it
    // stays null, the submit call is skipped, and continue still calls onDone.
    val activity = LocalView.current.context as? ComponentActivity
    var viewModel: CoachViewModel? = null
    if (activity != null) {
        // Scoping to the activity gives the same CoachViewModel instance as any other caller that
        // uses this activity as the store owner.
        viewModel = hiltViewModel<CoachViewModel>(activity)
    }
    // Built once per entry into composition, so the shuffled order stays fixed across
    // recompositions. Each entry holds an id, its label, its checked flag and the key later sent
    // on submit.
    val items = remember {
        val mutableList = mutableListOf(
            ManageSubscriptionHelpUsToImprove(1, context.getString(R.string.cancel_reason_not_interested), false, "tooExpensive"),
            ManageSubscriptionHelpUsToImprove(2, context.getString(R.string.cancel_reason_difficult_to_use), false, "lowUsage"),
            ManageSubscriptionHelpUsToImprove(3, context.getString(R.string.cancel_reason_experiencing_issues), false, "missingFeatures"),
            ManageSubscriptionHelpUsToImprove(4, context.getString(R.string.cancel_reason_found_better_alternative), false, "foundAlternative"),
            ManageSubscriptionHelpUsToImprove(5, context.getString(R.string.cancel_reason_app_issues), false, "technicalIssues"),
            ManageSubscriptionHelpUsToImprove(6, context.getString(R.string.cancel_reason_hard_to_learn), false, "complicatedUX"),
            ManageSubscriptionHelpUsToImprove(7, context.getString(R.string.cancel_reason_achieved_goals), false, "goalsAchieved")
        )
        // Only ids 1 to 7 are shuffled.
        mutableList.shuffle()
        // The "other" reason (id 8) always comes last, after the shuffled reasons.
        val withOther = mutableList.toMutableList()
        withOther += ManageSubscriptionHelpUsToImprove(8, context.getString(R.string.cancel_reason_other), false, "other")
        // A snapshot state list is needed so that replacing an element in the click handler
        // triggers recomposition.
        mutableStateListOf<ManageSubscriptionHelpUsToImprove>().apply { addAll(withOther.toMutableList()) }
    }
    // Free text for the "other" reason. It is kept when "other" is unchecked and is passed to the
    // submit call either way.
    var otherReason by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val focusRequester = remember { FocusRequester() }
    // Recomputed from the list on each recomposition, so it follows the checked flag of the id 8
    // entry.
    val isOtherSelected = items.firstOrNull { it.itemId == 8 }?.isChecked == true
    // Runs again whenever the flag flips. Only the change from false to true scrolls the text
    // field into view and focuses it; unchecking does nothing here.
    LaunchedEffect(isOtherSelected) {
        if (isOtherSelected) {
            bringIntoViewRequester.bringIntoView()
            focusRequester.requestFocus()
        }
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BackButton(
            buttonIconResource = ButtonIcon.ARROW,
            style = ButtonStyle.EMPTY,
            onClick = { onBack() }
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The weight lets this scrolling area take the remaining height, keeping the continue
        // button and the bottom spacer pinned below it.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            BasicText(
                text = stringResource(id = R.string.cancel_survey_title),
                modifier = Modifier.fillMaxWidth(1f),
                style = LocalTextStyle.current.copy(
                    color = colorResource(id = 2131099869),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(2131296269)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(10.dp))
            BasicText(
                text = stringResource(id = R.string.cancel_survey_subtitle),
                modifier = Modifier.padding(horizontal = 50.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(id = 2131099869),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(30.dp))
            // Each tap finds the entry by equality and replaces it with a copy whose isChecked is
            // inverted. The ids 1 to 8 make every entry distinct, so indexOf hits the tapped one.
            items.forEachIndexed { _, reason ->
                ReasonItem(
                    manageSubscriptionHelpUsToImprove = reason,
                    onClickItem = {
                        val index = items.indexOf(reason)
                        items[index] = reason.copy(isChecked = !reason.isChecked)
                    }
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
            // The text field is composed only while "other" is checked; the focus and
            // bring-into-view requesters attach to it here.
            AnimatedVisibility(visible = isOtherSelected) {
                OutlinedTextField(
                    value = otherReason,
                    onValueChange = { otherReason = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .bringIntoViewRequester(bringIntoViewRequester)
                        .focusRequester(focusRequester)
                        .onFocusEvent { focusState ->
                            if (focusState.isFocused) {
                                // Each time the field gains focus it is scrolled into view again,
                                // in a coroutine because bringIntoView suspends.
                                coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                            }
                        }
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
        // Enabled once a listed reason is checked, or "other" is checked and has text.
        val isContinueEnabled = items.any { it.isChecked && it.itemId != 8 } ||
            (isOtherSelected && otherReason.isNotEmpty())
        // Example: with "difficult to use" (id 2) and "other" checked and the text "slow", the
        // click sends ["lowUsage"] and "slow". With only "other" checked and empty text, the
        // button stays disabled.
        ActionCardsKt(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
            enabled = isContinueEnabled,
            buttonText = stringResource(id = R.string.cancel_continue_btn),
            onButtonClick = {
                val selectedReasons = items.filter { it.isChecked && it.itemId != 8 }.map { it.value }
                viewModel?.submitCancelSurvey(selectedReasons, otherReason)
                onDone()
            }
        )
        // Adds the navigation bar inset plus 15 dp below the button so it clears the system bar.
        Spacer(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.navigationBars)
                .height(15.dp)
        )
    }
}

/**
 * Draws one survey row. Tapping anywhere on the row calls onClickItem with the entry as passed in,
 * and the row's look depends only on isChecked and on whether the id is 8.
 */
@Composable
fun ReasonItem(
    manageSubscriptionHelpUsToImprove: ManageSubscriptionHelpUsToImprove,
    onClickItem: (ManageSubscriptionHelpUsToImprove) -> Unit
) {
    val itemId = manageSubscriptionHelpUsToImprove.itemId
    val itemName = manageSubscriptionHelpUsToImprove.text
    val isSelected = manageSubscriptionHelpUsToImprove.isChecked
    val isOther = itemId == 8
    var rowModifier = Modifier
        .fillMaxWidth(1f)
        .noRippleClickable { onClickItem(manageSubscriptionHelpUsToImprove) }
    // A checked regular reason gets a filled, bordered background. The "other" entry keeps the
    // unchecked background even when checked, so its checked state is shown only by the caret.
    if (isSelected && !isOther) {
        rowModifier = rowModifier.then(
            Modifier
                .background(colorResource(id = 2131101259), RoundedCornerShape(10.dp))
                .border(1.dp, colorResource(id = 2131101261), RoundedCornerShape(10.dp))
        )
    }
    // This condition is the exact complement of the one above, so each row gets exactly one
    // background.
    if (!isSelected || isOther) {
        rowModifier = rowModifier.then(
            Modifier.background(colorResource(id = 2131101260), RoundedCornerShape(10.dp))
        )
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = rowModifier
            .padding(
                start = 16.dp,
                top = 18.dp,
                bottom = 18.dp
            )
    ) {
        // The 18 dp slot keeps the labels aligned. An unchecked regular reason shows an empty
        // circle outline, a checked one shows a check image, and "other" shows a caret.
        var indicatorModifier = Modifier.size(18.dp)
        if (!isOther && !isSelected) {
            indicatorModifier = indicatorModifier.then(
                Modifier.border(1.dp, colorResource(id = 2131101251), CircleShape)
            )
        }
        Box(modifier = indicatorModifier) {
            // The caret turns 180 degrees while "other" is checked, matching its text field being
            // shown.
            if (isOther) {
                Image(
                    painter = painterResource(R.drawable.caret_down),
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .rotate(if (isSelected) 180f else 0f),
                    colorFilter = ColorFilter.tint(colorResource(id = 2131099869))
                )
            } else if (isSelected) {
                Image(
                    painter = painterResource(R.drawable.check),
                    contentDescription = "",
                    modifier = Modifier.size(18.dp)
                )
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        // orEmpty covers an entry whose text is null.
        BasicText(
            text = itemName.orEmpty(),
            style = LocalTextStyle.current.copy(
                color = colorResource(id = 2131099869),
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(2131296269)),
                textAlign = TextAlign.Start
            )
        )
    }
}
