/*
 * Builds the social onboarding form, which is also used to edit an existing profile, as Compose
 * UI. SocialOnboardingScreen gets the onboarding and user view models, feeds the screen a Load
 * action and, when no profile is passed, data from the signed-in user, then renders whatever
 * SocialOnboardingUiState holds. ProgressSummaryCard draws the scrolling fields, and every edit
 * becomes a SocialOnboardingActions value sent back to the view model, so the view model owns all
 * form data. TextInputField is a controlled text box: it only displays the value it is given.
 * Dialogs, the cropper and the loading overlay are driven purely by state fields.
 */
package app.account2

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.livedata.observeAsState
import dialogs.ConfirmationDialog
import app.ui.ImageCropper
import app.ui.LoadingOverlay
import app.ui.toast.ToastHost as MessageBar
import app.format.ToastController as MessageController
import app.dailyrecord2.ActionButton as PrimaryButton
import app.ui.ProfilePhotoPicker
import app.ui.SectionLabel
import app.ui.SocialFailureDialog
import app.ui.callbacks2.ScreenTopBar as TopNavigationBar
import modifiers.clearFocusOnKeyboardDismiss
import extensions.findActivity
import app.ui.keepVisibleInScroll
import app.ui.navigationBarHeight
import uiutils.pxToDp
import app.ui.rememberScreenContext
import com.dalrivo.technologies.Draleto.refactor.ui.social.onboarding.SocialOnboardingActions
import social.onboarding.OnboardingViewModel
import social.onboarding.SocialOnboardingUiState
import profilemodel.Profile as SocialProfile
import app.menu.coroutines.UserDataViewModel as UserViewModel
import unnamed.AppTypography

/**
 * Screen root. The back arrow, the system back gesture and the bottom save button all route
 * through here. When editing, leaving needs a confirmation; a new onboarding closes at once
 * through onFinished.
 */
@Composable
fun SocialOnboardingScreen(
    profile: SocialProfile? = null,
    onFinished: () -> Unit
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val activity = context.findActivity()
    val screenContext = rememberScreenContext()
    // When an Activity can be found, both view models are scoped to it, so every composable under
    // that Activity shares the same instances and their state outlives this screen. Without an
    // Activity, the nearest default owner is used.
    val userViewModel: UserViewModel = activity?.let { hiltViewModel(it) } ?: hiltViewModel()
    val viewModel: OnboardingViewModel = activity?.let { hiltViewModel(it) } ?: hiltViewModel()

    val scope = rememberCoroutineScope()
    // Remembered so that one controller and its coroutine scope survive recomposition; its state
    // feeds MessageBar below.
    val messageController = remember { MessageController(scope) }
    val message by messageController.state.collectAsState()
    val showDiscardDialog = remember { mutableStateOf(false) }
    val showImagePicker = remember { mutableStateOf(false) }
    // Measured button height in pixels. It stays 0 until the first layout pass, so the first frame
    // reserves only the navigation bar inset.
    var buttonHeight by remember { mutableIntStateOf(0) }

    val uiState by viewModel.state.collectAsState()
    val user by userViewModel.user.observeAsState(initial = null)

    // Reruns Load whenever the passed profile, the editing flag or the loaded profile's id
    // changes, not just once on entry. Any state change that flips isEditing therefore triggers
    // another load.
    LaunchedEffect(profile?.id, uiState.isEditing, uiState.profile?.id) {
        viewModel.onAction(SocialOnboardingActions.Load(profile))
    }
    // Only prefills from the signed-in user for a new profile. It reruns when the user's name or
    // picture arrives or changes, because observeAsState starts at null.
    LaunchedEffect(user?.name, user?.pictureURL, profile?.id) {
        if (profile == null) {
            user?.let { viewModel.onAction(SocialOnboardingActions.FillFromUser(it)) }
        }
    }

    val isEditing = uiState.isEditing
    // Title, button label and loading text each switch between two strings on the same isEditing
    // flag.
    val title = if (isEditing) stringResource(2132087684) else stringResource(2132087490)
    val buttonText = if (isEditing) stringResource(2132087354) else stringResource(2132087828)
    val loadingText = if (isEditing) stringResource(2132087860) else stringResource(2132083677)

    val bottomInset = navigationBarHeight()
    // Space kept free under the form so the floating button does not cover it.
    val bottomSpacing = pxToDp(buttonHeight) + bottomInset

    val exitScreen = { onFinished() }
    // Shared by BackHandler and the top bar, so both back paths behave the same way.
    val handleBack = {
        if (uiState.isEditing) {
            showDiscardDialog.value = true
        } else {
            exitScreen()
        }
    }
    BackHandler(onBack = handleBack)

    Box(modifier = Modifier.fillMaxSize().background(colorResource(2131102751))) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopNavigationBar(onBackClick = handleBack, title = title)
            Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                Spacer(modifier = Modifier.height(16.dp))
                ProgressSummaryCard(
                    uiState = uiState,
                    scrollState = scrollState,
                    onAction = viewModel::onAction,
                    showImagePicker = showImagePicker.value,
                    onDismissImagePicker = { showImagePicker.value = false },
                    bottomSpacing = bottomSpacing
                )
            }
        }
        // Drawn after the scrolling column inside the Box, so it floats over the form at the
        // bottom. Its bottom padding adds the navigation bar inset so it clears system navigation.
        PrimaryButton(
            text = buttonText,
            onClick = { viewModel.onAction(SocialOnboardingActions.Save) },
            onDisabledClick = {
                showImagePicker.value = false
                viewModel.onAction(SocialOnboardingActions.InvalidSubmit)
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(18.dp, 18.dp, 18.dp, 18.dp + bottomInset)
                .height(50.dp)
                .onSizeChanged { buttonHeight = it.height },
            isEnabled = uiState.isSaveEnabled,
            contentPadding = PaddingValues(8.dp)
        )
        MessageBar(message, Modifier.align(Alignment.BottomCenter))
    }

    val failure = uiState.failure
    // The dialog stays for as long as state holds a failure. Dismiss and retry are both left to
    // the view model.
    if (failure != null) {
        SocialFailureDialog(
            failure,
            { viewModel.onAction(SocialOnboardingActions.DismissFailure) },
            { viewModel.onAction(SocialOnboardingActions.RetryAfterFailure) }
        )
    }

    // Confirming closes the dialog before leaving. Cancelling or tapping outside only closes it,
    // and the form stays as it was.
    if (showDiscardDialog.value) {
        ConfirmationDialog(
            title = stringResource(2132083893),
            message = stringResource(2132088522),
            confirmText = stringResource(2132083892),
            dismissText = stringResource(2132085163),
            onConfirm = {
                showDiscardDialog.value = false
                exitScreen()
            },
            onDismiss = { showDiscardDialog.value = false },
            onDismissRequest = { showDiscardDialog.value = false },
            confirmColor = colorResource(2131102484),
            dismissColor = colorResource(2131102304)
        )
    }

    val imageToCrop = uiState.imageToCrop
    // The cropper is shown while state holds an image, whether from the picker or elsewhere.
    // Cancel and the cropped result both go back as actions.
    if (imageToCrop != null) {
        ImageCropper(
            { viewModel.onAction(SocialOnboardingActions.CancelCrop) },
            { viewModel.onAction(SocialOnboardingActions.ImageCropped(it)) },
            imageToCrop
        )
    }

    // Emitted last, after the Box and any dialogs, while the view model reports loading.
    if (uiState.isLoading) {
        LoadingOverlay(message = loadingText)
    }
}

/**
 * Scrollable body of the form: photo, name, username with live status, bio and privacy. Sections
 * sit 32dp apart and items within a section 8dp apart. It holds no form data itself; every value
 * comes from uiState and every change leaves through onAction.
 */
@Composable
fun ProgressSummaryCard(
    uiState: SocialOnboardingUiState,
    scrollState: ScrollState,
    onAction: (SocialOnboardingActions) -> Unit,
    showImagePicker: Boolean,
    onDismissImagePicker: () -> Unit,
    bottomSpacing: Dp
) {
    val isBioFocused = remember { mutableStateOf(false) }
    // GetContent hands back a null Uri when the user backs out of the picker. That null is still
    // passed on in ImageSelected.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onAction(SocialOnboardingActions.ImageSelected(uri))
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            SectionLabel(text = stringResource(2132086567))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 2.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProfilePhotoPicker(
                    imageUrl = uiState.profileImage,
                    onPickImage = { imagePicker.launch("image/*") },
                    showOptions = showImagePicker,
                    onDismissOptions = onDismissImagePicker
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            SectionLabel(
                modifier = Modifier.padding(start = 2.dp).align(Alignment.Start),
                text = stringResource(2132085753)
            )
            TextInputField(
                value = uiState.name,
                onValueChange = { onAction(SocialOnboardingActions.NameChanged(it)) },
                placeholder = stringResource(2132086698),
                modifier = Modifier.height(48.dp),
                maxLines = 1,
                scrollState = scrollState
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The branches below match on ordinal, so this mapping follows the enum's declaration
            // order. Reordering or inserting constants changes which state shows which colors and
            // message.
            val status = uiState.usernameStatus
            // Statuses 1 to 7 are rejections of the username; 0 is accepted, 8 is checking, 9 is idle.
            val isUsernameInvalid = when (status.ordinal) {
                0, 8, 9 -> false
                1, 2, 3, 4, 5, 6, 7 -> true
                else -> throw NoWhenBranchMatchedException()
            }
            SectionLabel(
                modifier = Modifier.padding(start = 2.dp).align(Alignment.Start),
                text = stringResource(2132088579)
            )
            val usernamePlaceholder = stringResource(2132086702)
            // Text, background and border colors all switch together on the same invalid flag.
            val usernameTextColor =
                if (isUsernameInvalid) colorResource(2131100681) else colorResource(2131099869)
            val usernameBackgroundColor =
                if (isUsernameInvalid) colorResource(2131102461) else colorResource(2131102751)
            val usernameBorderColor =
                if (isUsernameInvalid) colorResource(2131102467) else colorResource(2131102466)
            TextInputField(
                value = uiState.username,
                onValueChange = { onAction(SocialOnboardingActions.UsernameChanged(it)) },
                placeholder = usernamePlaceholder,
                modifier = Modifier.height(48.dp),
                textColor = usernameTextColor,
                borderColor = usernameBorderColor,
                backgroundColor = usernameBackgroundColor,
                maxLines = 1,
                isError = isUsernameInvalid,
                scrollState = scrollState
            )
            when (status.ordinal) {
                // Accepted: message with a small 10dp check icon, in its own color.
                0 -> {
                    Row(
                        modifier = Modifier.padding(start = 2.dp).height(20.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(2132088241),
                            color = colorResource(2131100724),
                            style = AppTypography.statusStyle
                        )
                        Image(
                            painter = painterResource(2131232309),
                            contentDescription = "Check",
                            modifier = Modifier.size(10.dp),
                            colorFilter = ColorFilter.tint(colorResource(2131100724))
                        )
                    }
                }
                1 -> StatusCheckRow(stringResource(2132087864))
                2 -> StatusCheckRow(stringResource(2132087863))
                3 -> StatusCheckRow(stringResource(2132087862))
                4 -> StatusCheckRow(stringResource(2132087865))
                5 -> StatusCheckRow(stringResource(2132087866))
                // Renders the same row as StatusCheckRow, with the same icon, tint and 16dp size,
                // written out inline.
                6 -> {
                    Row(
                        modifier = Modifier.padding(start = 2.dp).height(20.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(2132087867),
                            color = colorResource(2131102304),
                            style = AppTypography.statusStyle
                        )
                        Image(
                            painter = painterResource(2131232336),
                            contentDescription = "Check",
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(colorResource(2131102304))
                        )
                    }
                }
                7 -> StatusCheckRow(stringResource(2132087861))
                // Checking: a 14dp spinner takes the message slot while the username is being
                // verified.
                8 -> CircularProgressIndicator(
                    modifier = Modifier.padding(start = 2.dp).size(14.dp),
                    color = colorResource(2131100678),
                    strokeWidth = 2.dp
                )
                // Idle shows nothing, so the section shrinks to the label and field.
                9 -> {}
                else -> throw NoWhenBranchMatchedException()
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            SectionLabel(
                modifier = Modifier.padding(start = 2.dp).align(Alignment.Start),
                text = stringResource(2132083028)
            )
            TextInputField(
                value = uiState.bio,
                onValueChange = { onAction(SocialOnboardingActions.BioChanged(it)) },
                placeholder = stringResource(2132086701),
                modifier = Modifier.defaultMinSize(minHeight = 48.dp),
                maxLines = 5,
                onFocusChanged = { isBioFocused.value = it.isFocused },
                scrollState = scrollState
            )
            // The character count is shown only while the bio has focus. It uses String.length, so
            // it counts UTF-16 units; an emoji can add 2.
            AnimatedVisibility(visible = isBioFocused.value) {
                Text(text = uiState.bio.length.toString())
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(28.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SectionLabel(text = stringResource(2132086239))
                Switch(
                    checked = uiState.isPrivate,
                    onCheckedChange = { onAction(SocialOnboardingActions.PrivacyChanged(it)) },
                    modifier = Modifier.scale(0.9f),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(2131102750),
                        checkedTrackColor = colorResource(2131102447),
                        checkedBorderColor = colorResource(2131102447),
                        uncheckedThumbColor = colorResource(2131102750),
                        uncheckedTrackColor = colorResource(2131102469),
                        uncheckedBorderColor = colorResource(2131102469)
                    )
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Icon, bold lead-in and explanation all switch on the same privacy flag.
                    val isPrivate = uiState.isPrivate
                    Image(
                        painter = if (isPrivate) painterResource(2131232729) else painterResource(2131232731),
                        contentDescription = "Privacy Icon",
                        modifier = Modifier.padding(end = 6.dp).size(20.dp)
                    )
                    Text(
                        text = buildAnnotatedString {
                            // Only the first part uses the emphasis font; the second part is
                            // appended in the base caption style.
                            withStyle(SpanStyle(fontFamily = AppTypography.emphasisFontFamily)) {
                                append(
                                    if (isPrivate) stringResource(2132086240) else stringResource(2132086242)
                                )
                            }
                            append(if (isPrivate) stringResource(2132086241) else stringResource(2132086243))
                        },
                        color = colorResource(2131099869),
                        style = AppTypography.captionStyle.copy(letterSpacing = 0.5.sp)
                    )
                }
            }
        }
        // Trailing space equal to the button height plus inset, so the last section can scroll up
        // above the floating button.
        Spacer(modifier = Modifier.height(bottomSpacing))
    }
}

/**
 * Message row for username rejections: text plus a 16dp icon, both in the same tint. Each caller
 * passes its own string.
 */
@Composable
fun StatusCheckRow(text: String) {
    Row(
        modifier = Modifier.padding(start = 2.dp).height(20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = colorResource(2131102304),
            style = AppTypography.statusStyle
        )
        Image(
            painter = painterResource(2131232336),
            contentDescription = "Check",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(colorResource(2131102304))
        )
    }
}

/**
 * Rounded text box with a placeholder. It keeps no text state of its own: each edit goes to
 * onValueChange, and the box shows only the value the caller passes back. Colors default to the
 * normal palette, and callers override them for the error look.
 */
@Composable
fun TextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier,
    textColor: Color = colorResource(2131099869),
    borderColor: Color = colorResource(2131102466),
    backgroundColor: Color = colorResource(2131102751),
    maxLines: Int,
    onFocusChanged: (FocusState) -> Unit = {},
    onFocused: (Float) -> Unit = {},
    isError: Boolean = false,
    scrollState: ScrollState
) {
    // Last known vertical position of the field inside its parent. It is refreshed on every layout
    // pass, so the value handed to onFocused is current as of the latest layout.
    var fieldOffset by remember { mutableFloatStateOf(0f) }
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier
            .clearFocusOnKeyboardDismiss()
            .onGloballyPositioned { fieldOffset = it.positionInParent().y }
            .border(0.5.dp, borderColor, RoundedCornerShape(20.dp))
            .background(backgroundColor, RoundedCornerShape(20.dp))
            .padding(16.dp, 12.dp, 16.dp, 12.dp)
            .onFocusChanged { state ->
                onFocusChanged(state)
                // Fires only on gaining focus. Losing focus still reaches onFocusChanged but not
                // onFocused.
                if (state.isFocused) {
                    onFocused(fieldOffset)
                }
            }
            .keepVisibleInScroll(scrollState, 0.4f),
        textStyle = AppTypography.inputStyle.copy(color = textColor),
        singleLine = maxLines == 1,
        maxLines = maxLines,
        cursorBrush = SolidColor(colorResource(2131099869)),
        decorationBox = { innerTextField ->
            Box {
                // The placeholder sits under the real text field in the same Box and disappears as
                // soon as any character is entered.
                if (value.isEmpty()) {
                    Text(text = placeholder)
                }
                innerTextField()
            }
        }
    )
}
