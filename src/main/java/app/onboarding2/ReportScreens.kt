/*
 * Builds the Compose screens of a flow for reporting a post, comment, profile or group.
 * ReportSheet holds the flow state: the current step, whether the comment sheet is open, the
 * comment text and a loading flag. It gets the view models and passes plain values and callbacks
 * to ReportScaffold, which shows ReasonList or SubmitDoneScreen and lays CommentField over them.
 * Picking a reason other than Other reports at once; picking Other opens the comment sheet, whose
 * button sends the report with the typed text. Both report calls move to the completed step only
 * from the view model's callback.
 */
package app.onboarding2

import unnamed.AppTypography as TextStyles
import app.dailyrecord2.ActionButton
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import buttons.CircleIconButton
import app.dailyrecord2.ActionButton as PrimaryButton
import com.dalrivo.technologies.Draleto.R
import extensions.findActivity
import kotlinx.coroutines.launch
import app.ui.LoadingOverlay
import app.notifications4.onClickModifier as customClickable
import app.social.report2.SocialReportViewModel as ReportViewModel
import app.onboarding2.SocialReportTarget as OnboardingTarget
import app.menu.coroutines.UserDataViewModel
import sheets.AppBottomSheet
import spacers.BottomSpacer
import toolbars.TopBar

/** Reason selection list used as the first screen of the report flow. */
@Composable
fun ReasonList(
    target: OnboardingTarget,
    isSelected: Boolean,
    selected: Int?,
    onClose: () -> Unit,
    onSelect: (ReportReason) -> Unit,
) {
  // Picks the heading from the runtime type of target; because this when is an expression with no
  // else branch, a new target subtype needs its own branch here before the code compiles.
  val title =
      when (target) {
        is PostTarget -> ReportTitle(R.string.report_post_title)
        is CommentTarget -> ReportTitle(R.string.report_comment_title)
        is ProfileTarget -> ReportTitle(R.string.report_profile_title)
        is GroupTarget -> ReportTitle(R.string.report_group_title)
      }
  // Fixed on-screen order of the rows; the same list drives isLast below, so only the final entry
  // here is drawn without a divider.
  val reasons =
      listOf(
          ReportReason.SpamOrScam,
          ReportReason.InappropriateContent,
          ReportReason.DangerousHealthAdvice,
          ReportReason.SelfHarmOrEatingDisorder,
          ReportReason.OffTopicForGroup,
          ReportReason.Other,
      )
  Column(
      modifier =
          Modifier
              .fillMaxSize()
              .background(colorResource(R.color.screen_background)),
  ) {
    // The toolbar title is the same for every target; only the heading below changes with title.
    TopBar(
        title = stringResource(R.string.report_id_title),
        navigationIcon = {
          IconButton(onClick = onClose) {
            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
          }
        },
    )
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
          text = stringResource(title.resId),
          color = colorResource(R.color.sofia_pro_light_text_primary),
          textAlign = TextAlign.Center,
          style = TextStyles.headline().copy(fontSize = 18.sp),
      )
      Spacer(modifier = Modifier.height(8.dp))
      Text(
          text = stringResource(R.string.report_subtitle),
          color = colorResource(R.color.text_secondary),
          textAlign = TextAlign.Center,
          style = TextStyles.caption().copy(fontSize = 14.sp),
      )
      // selected carries a string resource id for an error message (ReportScaffold passes the view
      // model's message); when it is null, neither the error line nor its extra 12dp gap is shown.
      if (selected != null) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(selected),
            color = colorResource(R.color.text_error),
            textAlign = TextAlign.Center,
            style = TextStyles.caption().copy(fontSize = 14.sp),
        )
      }
    }
    Spacer(modifier = Modifier.height(24.dp))
    // Each reason maps to its own label; rows are disabled while isSelected is true, and
    // ReportScaffold fills that from the view model's error flag, so taps do nothing while it is
    // set.
    reasons.forEachIndexed { index, item ->
      val label =
          when (item) {
            ReportReason.SpamOrScam -> stringResource(R.string.report_spam)
            ReportReason.InappropriateContent -> stringResource(R.string.report_inappropriate)
            ReportReason.DangerousHealthAdvice -> stringResource(R.string.report_dangerous)
            ReportReason.SelfHarmOrEatingDisorder -> stringResource(R.string.report_self_harm)
            ReportReason.OffTopicForGroup -> stringResource(R.string.report_off_topic)
            ReportReason.Other -> stringResource(R.string.report_other)
          }
      // isLast compares with reasons.lastIndex, so with six reasons only index 5 skips the
      // divider.
      ReasonRow(
          text = label,
          enabled = !isSelected,
          onClick = { onSelect(item) },
          isLast = index == reasons.lastIndex,
      )
    }
    BottomSpacer()
  }
}

/** Single row within [ReasonList]; draws a divider after every row except the last. */
@Composable
fun ReasonRow(text: String, enabled: Boolean, onClick: () -> Unit, isLast: Boolean) {
  val rowModifier = Modifier.fillMaxWidth()
  // Only enabled rows get the click modifier, so a disabled row has no click handling at all
  // rather than a no-op handler.
  Column(
      modifier =
          if (enabled) {
            rowModifier.then(Modifier.customClickable(onClick))
          } else {
            rowModifier
          },
  ) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // weight with fill = false lets a short label take only its own width, while a long one
      // shrinks to the space left beside the 32dp arrow and ends in an ellipsis.
      Text(
          text = text,
          modifier = Modifier.weight(1f, fill = false),
          color = colorResource(R.color.sofia_pro_light_text_primary),
          overflow = TextOverflow.Ellipsis,
          style = TextStyles.body().copy(fontSize = 16.sp),
      )
      Image(
          painter = painterResource(R.drawable.ic_bullet_up_arrow),
          contentDescription = null,
          modifier = Modifier.size(32.dp),
      )
    }
    if (!isLast) {
      HorizontalDivider(color = colorResource(R.color.divider))
    }
  }
}

/** Bottom sheet hosting the comment form. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentField(
    value: String,
    onDismiss: () -> Unit,
    onValueChange: (String) -> Unit,
    onClose: () -> Unit,
    onDone: () -> Unit,
    enabled: Boolean,
) {
  // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  val inPreview = LocalInspectionMode.current
  val scope = rememberCoroutineScope()
  val baseModifier = Modifier.statusBarsPadding()
  // Gives the sheet a minimum height when rendered in inspection mode.
  val finalModifier =
      if (inPreview) {
        baseModifier.then(Modifier.heightIn(min = 500.dp))
      } else {
        baseModifier
      }
  // On a dismiss request the sheet is first animated away, and onDismiss runs in
  // invokeOnCompletion, so the caller removes the sheet only after the hide job finishes or is
  // cancelled. The empty dragHandle draws no handle.
  AppBottomSheet(
      onDismissRequest = {
        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
      },
      sheetState = sheetState,
      modifier = finalModifier,
      dragHandle = {},
      containerColor = colorResource(R.color.sofia_pro_white),
  ) {
    // The close button takes the same hide-then-callback path, but onSubmit is passed straight
    // through, so submitting does not hide the sheet here; ReportSheet closes it by clearing its
    // flag in the report callback. isSubmitting receives enabled, which ReportScaffold fills with
    // the error flag.
    ReportFormBody(
        comment = value,
        onCommentChange = onValueChange,
        onClose = {
          scope.launch { sheetState.hide() }.invokeOnCompletion { onClose() }
        },
        onSubmit = onDone,
        isSubmitting = enabled,
    )
  }
}

/** Root composable for the report flow. */
@Composable
fun ReportSheet(
    target: OnboardingTarget,
    onClose: () -> Unit,
) {
  // The user view model is scoped to the activity when one is found, so this screen uses the
  // activity-wide instance; without an activity it falls back to the default owner.
  val activity = LocalContext.current.findActivity()
  val internalVm: ReportViewModel = hiltViewModel()
  val userVm: UserDataViewModel =
      activity?.let { hiltViewModel<UserDataViewModel>(it) } ?: hiltViewModel()
  val state by internalVm.state.collectAsState()
  val scope = rememberCoroutineScope()
  // screen, submitting and comment are keyed on target, so reporting a different item starts again
  // at the reason list with an empty comment; done is not keyed and survives a target change.
  var screen by remember(target) { mutableStateOf(OnboardingStep.Selection) }
  var submitting by remember(target) { mutableStateOf(false) }
  var comment by remember(target) { mutableStateOf("") }
  var done by remember { mutableStateOf(false) }
  // The constant key makes this run once when ReportSheet enters composition, not on recomposition
  // or on a target change.
  LaunchedEffect("OneTine") {
    userVm.hideBottomBar()
  }
  // Keyed on target, so the view model state, including any error shown in ReasonList, is reset
  // for each new item.
  LaunchedEffect(target) {
    internalVm.resetState(userVm)
  }
  // Other opens the comment sheet instead of reporting. Any other reason is reported at once with
  // a null comment, and the screen moves to Completed only when the view model invokes the
  // callback.
  val setSubmitting: (ReportReason) -> Unit = { reason ->
    if (reason == ReportReason.Other) {
      submitting = true
    } else {
      internalVm.report(target, reason, null) { screen = OnboardingStep.Completed }
    }
  }
  // ReportScaffold gets only values and callbacks. The lambda passed as scope sets done first, so
  // the loading overlay shows while the Other report with the typed comment runs. onClear only
  // closes the sheet and keeps comment, so reopening Other shows the earlier text.
  ReportScaffold(
      target = target,
      isDone = done,
      selection = screen,
      isSubmitting = submitting,
      comment = comment,
      isError = state.isError,
      errorMessage = state.message,
      onClose = onClose,
      onSubmit = setSubmitting,
      onClear = { submitting = false },
      onCommentChange = { comment = it },
      scope = {
        done = true
        internalVm.report(target, ReportReason.Other, comment) {
          // Runs only from the report callback: it clears the loading flag, closes the comment
          // sheet and switches to the thank-you screen.
          done = false
          submitting = false
          screen = OnboardingStep.Completed
        }
      },
      onDismiss = onClose,
  )
}

/** Comment form shown inside [CommentField]: enter a comment and submit. */
@Composable
fun ReportFormBody(
    comment: String,
    onCommentChange: (String) -> Unit,
    onClose: () -> Unit,
    onSubmit: () -> Unit,
    isSubmitting: Boolean,
    modifier: Modifier = Modifier,
) {
  // Modifier order matters here. imePadding comes before background, so the space kept for the
  // keyboard lies outside the rounded background. The inner padding and navigationBarsPadding come
  // after it, so they inset the content inside the coloured area.
  Column(
      modifier =
          modifier
              .fillMaxWidth()
              .imePadding()
              .background(
                  colorResource(R.color.screen_background),
                  RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
              )
              .padding(start = 24.dp, end = 24.dp, bottom = 15.dp)
              .navigationBarsPadding(),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Spacer(modifier = Modifier.height(22.dp))
    // The title is centred on the full width of the Box and the close button is aligned to its end
    // on its own, so the title stays centred whatever the button's size.
    Box(modifier = Modifier.fillMaxWidth()) {
      Text(
          text = stringResource(R.string.report_other),
          modifier = Modifier.align(Alignment.Center),
          color = colorResource(R.color.sofia_pro_light_text_primary),
          style = TextStyles.title().copy(fontSize = 16.sp),
      )
      CircleIconButton(
          painter = painterResource(R.drawable.ic_close),
          contentDescription = stringResource(R.string.report_close),
          modifier = Modifier.align(Alignment.CenterEnd),
          size = 32.dp,
          iconSize = 16.dp,
          iconTint = colorResource(R.color.sofia_pro_light_text_primary),
          onClick = onClose,
      )
    }
    Spacer(modifier = Modifier.height(22.dp))
    // The 60dp horizontal padding narrows the explanatory text; its colour follows the system dark
    // setting.
    Text(
        text = stringResource(R.string.report_body),
        modifier = Modifier.padding(horizontal = 60.dp),
        style =
            TextStyles.hint().copy(
                color =
                    if (isSystemInDarkTheme()) {
                      colorResource(R.color.hint_text_dark)
                    } else {
                      colorResource(R.color.secondary_text_light)
                    },
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            ),
    )
    Spacer(modifier = Modifier.height(24.dp))
    // The field has a fixed 136dp height. The border comes before the padding, so the 16dp inset
    // sits inside the rounded outline; the decoration box adds no placeholder or label.
    BasicTextField(
        value = comment,
        onValueChange = onCommentChange,
        modifier =
            Modifier
                .fillMaxWidth()
                .height(136.dp)
                .border(0.5.dp, colorResource(R.color.divider), RoundedCornerShape(20.dp))
                .padding(16.dp),
        textStyle = TextStyles.body().copy(color = colorResource(R.color.sofia_pro_light_text_primary)),
        cursorBrush = SolidColor(colorResource(R.color.sofia_pro_light_text_primary)),
        decorationBox = { innerTextField ->
          Box(modifier = Modifier.fillMaxSize()) {
            innerTextField()
          }
        },
    )
    Spacer(modifier = Modifier.height(24.dp))
    // Enabled only when the comment has non-whitespace text and isSubmitting is false; for example
    // "   " keeps it disabled, while "spam" enables it unless the flag is set.
    ActionButton(
        text = stringResource(R.string.report_ok),
        onClick = onSubmit,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        isEnabled = comment.isNotBlank() && !isSubmitting,
        contentPadding = PaddingValues(24.dp, 16.dp, 24.dp, 16.dp),
    )
  }
}

/**
 * Thank-you screen for the completed step; its button calls onDone, which ReportScaffold wires to
 * onDismiss.
 */
@Composable
fun SubmitDoneScreen(onDone: () -> Unit) {
  val activity = LocalContext.current.findActivity()
  val density = LocalDensity.current
  // A default-scoped view model is obtained first and replaced by the activity-scoped one when an
  // activity is found, so progress is read from the activity-wide instance when possible.
  var userVm: UserDataViewModel = hiltViewModel()
  if (activity != null) {
    userVm = hiltViewModel(activity)
  }
  val palDark by userVm.progress.collectAsState()
  // progress is a nullable pixel value, converted to dp with the current density and used as extra
  // bottom padding under the button; for example 96 at density 2.0 gives 48.dp, and null gives
  // 0.dp.
  val palDarkValue = palDark?.let { with(density) { it.toDp() } } ?: 0.dp
  // The bottom padding is the navigation bar inset plus 15dp, computed by hand; the top is cleared
  // by the status-bar spacer below.
  Column(
      modifier =
          Modifier
              .fillMaxSize()
              .background(colorResource(R.color.screen_background))
              .padding(
                  start = 24.dp,
                  end = 24.dp,
                  bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 15.dp,
              ),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
    // This spacer and the one after the body text share the leftover height equally, so the icon
    // and texts sit centred between the status bar and the button.
    Spacer(modifier = Modifier.weight(1f))
    Image(
        painter = painterResource(R.drawable.ic_happy),
        contentDescription = null,
        modifier = Modifier.size(82.dp),
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(R.string.thank_you),
        color = colorResource(R.color.sofia_pro_light_text_primary),
        style = TextStyles.title().copy(fontSize = 16.sp),
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(R.string.report_thanks_body),
        modifier = Modifier.padding(horizontal = 12.dp),
        color =
            if (isSystemInDarkTheme()) {
              colorResource(R.color.secondary_text_dark)
            } else {
              colorResource(R.color.secondary_text_light)
            },
        textAlign = TextAlign.Center,
        style = TextStyles.caption().copy(fontSize = 14.sp),
    )
    Spacer(modifier = Modifier.weight(1f))
    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = palDarkValue),
        text = stringResource(R.string.report_done),
        onClick = { onDone() },
    )
  }
}

/**
 * Holds no state of its own: it draws the step named by selection and, while isSubmitting is true,
 * lays CommentField over it.
 */
@Composable
fun ReportScaffold(
    target: OnboardingTarget,
    isDone: Boolean,
    selection: OnboardingStep,
    isSubmitting: Boolean,
    comment: String,
    isError: Boolean,
    errorMessage: Int?,
    onClose: () -> Unit,
    onSubmit: (ReportReason) -> Unit,
    onClear: () -> Unit,
    onCommentChange: (String) -> Unit,
    scope: () -> Unit,
    onDismiss: () -> Unit,
) {
  Box(
      modifier =
          Modifier
              .fillMaxSize()
              .background(colorResource(R.color.screen_background)),
  ) {
    // isDone is ReportSheet's done flag, which is true from the Other submit until the report
    // callback runs.
    if (isDone) {
      LoadingOverlay()
    }
    when (selection) {
      OnboardingStep.Selection ->
          ReasonList(
              target = target,
              isSelected = isError,
              selected = errorMessage,
              onClose = onClose,
              onSelect = onSubmit,
          )
      // On the completed step the Done button calls onDismiss, which ReportSheet wires to the same
      // onClose as the close icon.
      OnboardingStep.Completed -> SubmitDoneScreen(onDone = onDismiss)
    }
    // The comment sheet is composed last, so it is laid over the step content. Both its dismiss
    // and its close call onClear, which only closes it. enabled gets isError, so the submit button
    // stays disabled while the view model reports an error.
    if (isSubmitting) {
      CommentField(
          value = comment,
          onDismiss = onClear,
          onValueChange = onCommentChange,
          onClose = onClear,
          onDone = scope,
          enabled = isError,
      )
    }
  }
}
