/*
 * Builds a membership screen in Compose. PriveRiaScreen reads state from three view models scoped
 * to the host activity. It stacks SubscriptionBanner, PlanMembersHeader and one MemberItem per
 * member in a LazyColumn, and overlays action buttons along the bottom. Edit mode lives in
 * profileViewModel: the header's add action turns it on, and a bottom button turns it off. While
 * it is on, rows offer delete icons and the bottom buttons change. Two remembered nullable member
 * states open the delete and leave dialogs. PlanActionRow is a separate header row with a
 * configurable start icon, title badge and end slot.
 */
package app.ui.callbacks2

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import app.meal.StoreId as StoreProductId
import app.menu.coroutines.UserDataViewModel
import app.paywall3.PayWallViewModel
import app.migrations.AppPreferences
import app.profile.fragments.ProfileSettingsViewModel
import app.dailyrecord2.ActionButton as PrimaryButton
import app.ui.dialogs.DeleteMemberDialog
import app.ui.dialogs.InfoDialog
import app.ui.family.LeavePriveRiaDialog
import app.coroutines.LoadingIndicator
import app.notifications4.onClickModifier as clickableAction
import app.ui.text.formatLabel
import extensions.findActivity
import kotlinx.coroutines.launch

/**
 * Header row with a start icon, a centered title with an optional badge and an end action icon.
 */
@Composable
fun PlanActionRow(
    modifier: Modifier = Modifier,
    icon: ButtonIcon = ButtonIcon.ARROW,
    style: ButtonStyle,
    badge: BadgeType = BadgeType.ARROW,
    onClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    text: String,
    iconSpacing: Dp = 8.dp,
    iconSize: Dp = 8.dp,
    fontRes: Int = 2131296271,
    fontSize: TextUnit = 15.sp
) {
    // Each child is placed in this one Box by its own alignment. The start icon, the centered
    // title row and the end slot are therefore laid out independently, and the title stays
    // centered on the full width whatever the side slots hold.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // ButtonIcon.EMPTY draws nothing visible but keeps a 48dp box at the start. Any other
        // value draws an image: CLOSE picks one drawable and every other value picks the other.
        if (icon == ButtonIcon.EMPTY) {
            Box(Modifier.padding(start = 8.dp).align(Alignment.CenterStart).size(48.dp))
        } else {
            // The start image is padded by iconSpacing and sends taps to onClick, while the end
            // slot sends its taps to onActionClick.
            Image(
                painter = painterResource(if (ButtonIcon.CLOSE == icon) 2131232346 else 2131232345),
                contentDescription = "",
                modifier = Modifier.padding(start = iconSpacing).align(Alignment.CenterStart)
                    .clickableAction { onClick() },
                colorFilter = ColorFilter.tint(colorResource(2131099869))
            )
        }
        // The title starts from LocalTextStyle.current and overrides only color, size, font family
        // and alignment. Every other style field still comes from the surrounding theme.
        Row(Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text,
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = fontSize,
                    fontFamily = FontFamily(Font(fontRes)),
                    textAlign = TextAlign.Center
                )
            )
            // Only BadgeType.BETA adds an image after the title. The default ARROW and every other
            // value add nothing.
            if (badge == BadgeType.BETA) {
                Image(
                    painter = painterResource(2131233299),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 6.dp)
                )
            }
        }
        // The end slot depends on the position of the action in its enum
        when (style.ordinal) {
            // Only ordinals 0, 2, 3, 4 and 5 draw an end icon. Ordinal 1 and any other value fall
            // to the else branch, which draws an empty 48dp box. Reordering or inserting
            // ButtonStyle entries therefore changes which icon a caller gets, even if the
            // caller's code is left untouched.
            0 -> Image(
                painter = painterResource(2131232348),
                contentDescription = "",
                modifier = Modifier.padding(end = iconSpacing).align(Alignment.CenterEnd)
                    .clickableAction { onActionClick() },
                colorFilter = ColorFilter.tint(colorResource(2131099869))
            )
            // Here size comes before padding, so the 48dp touch box contains the 10dp end padding.
            // The icon is centered in the remaining 38dp of width.
            2 -> Box(
                modifier = Modifier.size(48.dp).align(Alignment.CenterEnd).padding(end = 10.dp)
                    .clickableAction { onActionClick() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(2131232385),
                    contentDescription = "",
                    modifier = Modifier,
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }
            // Ordinal 3 reuses the drawable that the CLOSE start icon uses, but sends taps to
            // onActionClick.
            3 -> Image(
                painter = painterResource(2131232346),
                contentDescription = "Close",
                modifier = Modifier.padding(end = iconSpacing).align(Alignment.CenterEnd)
                    .clickableAction { onActionClick() },
                colorFilter = ColorFilter.tint(colorResource(2131099869))
            )
            // Unlike ordinals 2 and 5, padding comes before size here. The iconSpacing gap
            // therefore lies outside a full 48dp touch box, and the 16dp icon is centered inside
            // that box.
            4 -> Box(
                modifier = Modifier.padding(end = iconSpacing).size(48.dp).align(Alignment.CenterEnd)
                    .clickableAction { onActionClick() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(2131232312),
                    contentDescription = "Trash",
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(2131102304))
                )
            }
            // Same layout and touch box as ordinal 2; only the drawable differs.
            5 -> Box(
                modifier = Modifier.size(48.dp).align(Alignment.CenterEnd).padding(end = 10.dp)
                    .clickableAction { onActionClick() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(2131232798),
                    contentDescription = "",
                    modifier = Modifier,
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }
            else -> Box(Modifier.align(Alignment.CenterEnd).padding(end = 8.dp).size(48.dp))
        }
    }
}

/**
 * Row for one family plan member with photo, name, role and an optional delete icon.
 */
@Composable
fun MemberItem(
    user: User?,
    member: PriveRiaMember,
    canDelete: Boolean,
    onDelete: (PriveRiaMember) -> Unit
) {
    // The context is used only to build the Coil image request.
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The request uses one drawable for placeholder, error and fallback. In Coil, fallback is
        // shown when the data is null, so a member with no photoUrl still gets an image, cropped
        // to a 40dp circle.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(member.photoUrl)
                .placeholder(2131232109)
                .error(2131232109)
                .fallback(2131232109)
                .crossfade(true)
                .build(),
            contentDescription = "",
            modifier = Modifier.size(40.dp).clip(CircleShape),
            placeholder = painterResource(2131232112),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(20.dp))
        Column {
            // The current user's own row shows a fixed string instead of the stored name. When
            // user is null, the left side is null, so this matches only a member whose userId is
            // also null. A null name otherwise becomes an empty string.
            val name = if (user?.userID == member.userId) {
                stringResource(2132084286)
            } else {
                member.name ?: ""
            }
            BasicText(
                text = name,
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296269))
                )
            )
            Spacer(Modifier.height(4.dp))
            // The role line depends only on isMaster: one string for the master and another for
            // every other member.
            BasicText(
                text = if (member.isMaster) stringResource(2132084265) else stringResource(2132084280),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131100289),
                    fontSize = 14.sp
                )
            )
        }
        // The weighted spacer takes all free width and pushes the delete icon to the end of the
        // row.
        Spacer(Modifier.weight(1f))
        // The master row never gets a delete icon, even in edit mode. The icon passes the whole
        // member back, so the caller can hold it for a confirm dialog.
        if (canDelete && !member.isMaster) {
            Image(
                painter = painterResource(2131232067),
                contentDescription = "",
                modifier = Modifier.clickableAction { onDelete(member) }
            )
        }
    }
}

/**
 * Shows the member count of the plan and, for the plan owner, the option to add members.
 */
@Composable
fun PlanMembersHeader(
    user: User?,
    state: PriveRiaUIState?,
    isMaster: Boolean,
    showAddOption: Boolean,
    onAddClick: () -> Unit
) {
    val context = LocalContext.current
    // AppPreferences is built once when this header enters composition and is kept across
    // recompositions. getFreeTrialResponse is still called on every recomposition below.
    val preferences = remember { mutableStateOf<AppPreferences?>(AppPreferences(context)) }
    Row(Modifier.fillMaxWidth().padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)) {
        // A null state or member list counts as 0, so an unloaded plan shows "0/0". With 3 members
        // and maxCapacity 6, the text reads "3/6 " followed by the formatted label.
        val size = state?.priveRia?.members?.size ?: 0
        val maxCapacity = state?.priveRia?.maxCapacity ?: 0
        BasicText(
            text = "$size/$maxCapacity " + formatLabel(stringResource(2132085603)),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131100290),
                fontSize = 16.sp
            )
        )
        Spacer(Modifier.weight(1f))
        // The add action appears only when the plan is loaded, the user is master and edit mode is
        // off. It also needs one of three things: more than one member, an expired trial response,
        // or showAddOption set.
        if (state?.priveRia != null && isMaster && !state.isEditing &&
            ((state.priveRia?.members?.size ?: 0) > 1 ||
                preferences.value?.getFreeTrialResponse()?.isPriveRiaExpired() == true ||
                showAddOption)
        ) {
            // The clickable test leaves out the expiry flag. Example: with one member, an expired
            // trial and showAddOption false, the icon and label are shown but a tap calls nothing.
            val rowModifier = if ((state.priveRia?.members?.size ?: 0) > 1 || showAddOption) {
                Modifier.clickableAction { onAddClick() }
            } else {
                Modifier
            }
            Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(2131232397),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(colorResource(2131100285))
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(2132083944),
                    color = colorResource(2131100285),
                    fontSize = 16.sp
                )
            }
        }
    }
    // This spacer sits outside the Row, so in the LazyColumn it belongs to the same item and adds
    // 10dp below the header.
    Spacer(Modifier.height(10.dp))
}

/**
 * Banner shown to users without an active family plan, or with a paused one.
 */
@Composable
fun SubscriptionBanner(
    user: User?,
    response: SubscriptionDraletoDataResponse?,
    appPreferences: AppPreferences?,
    isPriveRiaExpired: Boolean,
    onClick: () -> Unit
) {
    // Together the two checks return for any non-null premium user, expired or not. The banner
    // therefore renders only for a null or non-premium user.
    if (user != null && user.isPremium && isPriveRiaExpired)
        return
    else if (!isPriveRiaExpired && user?.isPremium == true)
        return
    // isPriveRiaExpired chooses the message here and, further down, whether the purchase button is
    // shown.
    val text = if (isPriveRiaExpired) {
        stringResource(2132084269)
    } else {
        stringResource(2132084270)
    }
    // Modifier order matters here. The outer 20dp padding sits outside the rounded background and
    // border, and the 12dp padding sits inside them. animateContentSize animates size changes over
    // 500ms.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(colorResource(2131100293), RoundedCornerShape(10.dp))
            .border(1.dp, colorResource(2131100294), RoundedCornerShape(10.dp))
            .padding(horizontal = 12.dp, vertical = 12.dp)
            .animateContentSize(animationSpec = tween(500))
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(2131232400),
                contentDescription = "",
                modifier = Modifier.size(80.dp)
            )
            Spacer(Modifier.width(12.dp))
            // Step-based auto size shrinks the message from 16sp toward 6sp in 0.25sp steps until
            // it fits beside the 80dp image.
            BasicText(
                text = text,
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296269)),
                    textAlign = TextAlign.Start
                ),
                autoSize = TextAutoSize.StepBased(6.sp, 16.sp, 0.25.sp)
            )
        }
        // Only the expired case shows a button, and tapping it calls onClick.
        if (isPriveRiaExpired) {
            Spacer(Modifier.height(10.dp))
            PrimaryButton(
                modifier = Modifier.height(43.dp),
                text = stringResource(2132087024),
                onClick = { onClick() }
            )
        }
    }
    // The trailing 16dp spacer appears only when the banner does, because the early returns skip
    // it as well.
    Spacer(Modifier.height(16.dp))
}

/**
 * Screen that lists the family plan members and the actions available to the current user.
 */
@Composable
fun PriveRiaScreen(fragment: Fragment?) {
    // The view models are requested with the host activity as owner, so they are shared with
    // anything else scoped to that activity. If no activity is found, all three stay null and
    // every state derived below is null. The screen then shows an empty list and no member
    // actions.
    val hostActivity = LocalView.current.context.findActivity()
    val context = LocalContext.current
    val density = LocalDensity.current
    var userViewModel: UserDataViewModel? = null
    var payWallViewModel: PayWallViewModel? = null
    var profileViewModel: ProfileSettingsViewModel? = null
    if (hostActivity != null) {
        userViewModel = hiltViewModel(hostActivity)
        payWallViewModel = hiltViewModel(hostActivity)
        profileViewModel = hiltViewModel(hostActivity)
    }
    // LiveData sources go through observeAsState and flows go through collectAsState. Each value
    // stays null until its view model exists and emits.
    val userState = userViewModel?.switchedData?.observeAsState()
    val priveRiaState = profileViewModel?.priveRiaUiState?.collectAsState()
    val isLoading = profileViewModel?.isLoading?.observeAsState()
    val purchaseState = payWallViewModel?.purchaseState?.collectAsState()
    val subscriptionData = payWallViewModel?.paywallShareDataRepository?.subscriptionData?.collectAsState()
    val selectedProduct = payWallViewModel?.selectedProduct?.collectAsState()
    val scope = rememberCoroutineScope()
    // True when the selected product's storeID matches neither family-plan store ID. With no
    // product selected the storeID is null, which is not in the list, so the flag is true.
    val isNotFamilyProduct = remember(selectedProduct) {
        mutableStateOf(
            !listOf(
                StoreProductId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.id,
                StoreProductId.STORE_ID_FAMILY_PLAN.id
            ).contains(selectedProduct?.value?.productBillingClient?.storeID)
        )
    }
    // These two nullable states drive the dialogs at the end of the screen: a non-null value opens
    // a dialog and null closes it.
    val memberToDelete = remember { mutableStateOf<PriveRiaMember?>(null) }
    val memberToLeave = remember { mutableStateOf<PriveRiaMember?>(null) }
    val preferences = remember { mutableStateOf(AppPreferences(context)) }
    // Height of the overlaid bottom Column in whole dp. onGloballyPositioned writes it, and the
    // list's last spacer reads it. It stays 0 until the first layout.
    val bottomBarHeight = remember { mutableStateOf(0) }

    // An unknown user ID becomes "" for the lookup. Any missing piece makes isMaster false, so the
    // screen treats the user as a plain member until the data arrives.
    val isMaster = priveRiaState?.value?.priveRia
        ?.fetchCurrentUser(userState?.value?.userID ?: "")
        ?.isMaster ?: false

    // Runs once when the screen enters composition. It fetches only if no plan is loaded yet, so a
    // plan already held by the shared view model is reused.
    LaunchedEffect(Unit) {
        if (priveRiaState?.value?.priveRia == null) {
            profileViewModel?.fetchPriveRia()
        }
    }
    // Keyed on the purchase value. Each new non-null value calls fetchUser and then
    // clearPurchaseState; a null value does nothing.
    LaunchedEffect(purchaseState?.value) {
        if (purchaseState?.value != null) {
            userViewModel?.fetchUser()
            payWallViewModel?.clearPurchaseState()
        }
    }

    // Read once from the fragment arguments. It defaults to false when the fragment, its arguments
    // or the key is missing.
    val isBottomSheet = remember {
        mutableStateOf(fragment?.arguments?.getBoolean("is_bottom_sheet") ?: false)
    }
    val listState = rememberLazyListState()

    Box(Modifier.fillMaxSize()) {
        // Box is inline, so this return leaves PriveRiaScreen itself. While the error is shown,
        // nothing else is composed: no list, no bottom buttons, and neither the delete dialog nor
        // the leave dialog.
        if (priveRiaState?.value?.showError == true) {
            InfoDialog(
                title = stringResource(2132082858),
                message = stringResource(2132084832),
                onConfirm = { fragment?.activity?.onBackPressedDispatcher?.onBackPressed() }
            )
            return
        }
        // The top and bottom content padding follow the status and navigation bar insets, so the
        // first and last items can scroll clear of the system bars.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            )
        ) {
            item {
                // Here expiry comes from the pay wall view model's preferences, while
                // PlanMembersHeader reads its own AppPreferences; both go through
                // getFreeTrialResponse.
                SubscriptionBanner(
                    user = userState?.value,
                    response = subscriptionData?.value,
                    appPreferences = preferences.value,
                    isPriveRiaExpired = payWallViewModel?.sharedPreferencesDraleto?.getFreeTrialResponse()
                        ?.isPriveRiaExpired() == true,
                    onClick = { payWallViewModel?.purchasePriveRia(hostActivity) }
                )
            }
            item {
                // Tapping add only switches the view model into edit mode, and the header hides
                // the add action while isEditing is true.
                PlanMembersHeader(
                    user = userState?.value,
                    state = priveRiaState?.value,
                    isMaster = isMaster,
                    showAddOption = isNotFamilyProduct.value,
                    onAddClick = { profileViewModel?.setEditing(true) }
                )
            }
            // A missing plan or member list gives an empty list. Delete icons appear only while
            // editing, and a tap only stores the member so the confirm dialog opens.
            items(priveRiaState?.value?.priveRia?.members.orEmpty()) { member ->
                MemberItem(
                    user = userState?.value,
                    member = member,
                    canDelete = priveRiaState?.value?.isEditing == true,
                    onDelete = { memberToDelete.value = it }
                )
            }
            // This spacer matches the bottom bar's height, so the last member row can scroll above
            // the overlaid buttons.
            item { Spacer(Modifier.height(bottomBarHeight.value.dp)) }
        }
        // The bottom Column is drawn over the list, not below it. Its height in pixels is
        // converted to dp and truncated: 300px at density 2.625 is 114.28dp, stored as 114.
        Column(
            Modifier.fillMaxWidth().align(Alignment.BottomCenter)
                .onGloballyPositioned { coordinates ->
                    bottomBarHeight.value = with(density) { coordinates.size.height.toDp().value.toInt() }
                }
        ) {
            // In edit mode, a renew button appears when the trial is expired or the selected
            // product is not a family one. A second button always leaves edit mode.
            if (priveRiaState?.value?.isEditing == true) {
                if (payWallViewModel?.sharedPreferencesDraleto?.getFreeTrialResponse()?.isPriveRiaExpired() == true ||
                    isNotFamilyProduct.value
                ) {
                    // renewPriveRia runs in the scope from rememberCoroutineScope, so leaving the
                    // composition cancels it.
                    PrimaryButton(
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 15.dp),
                        text = stringResource(2132084268),
                        backgroundColor = colorResource(2131100283),
                        textColorRes = 2131100284,
                        onClick = { scope.launch { profileViewModel?.renewPriveRia(context) } }
                    )
                }
                PrimaryButton(
                    modifier = Modifier.padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 15.dp
                    ),
                    text = stringResource(2132083256),
                    backgroundColor = colorResource(2131100282),
                    textColorRes = 2131099869,
                    onClick = { profileViewModel?.setEditing(false) }
                )
                Spacer(Modifier.height(15.dp))
            } else {
                // Outside edit mode, only a non-master gets a button; the master sees none.
                if (!isMaster) {
                    // The leave button stores the current user's own member record. If the lookup
                    // returns null, the leave dialog never opens.
                    PrimaryButton(
                        modifier = Modifier.padding(
                            start = 20.dp,
                            end = 20.dp,
                            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 15.dp
                        ),
                        text = stringResource(2132084279),
                        backgroundColor = colorResource(2131100287),
                        textColorRes = 2131100288,
                        onClick = {
                            memberToLeave.value = priveRiaState?.value?.priveRia
                                ?.fetchCurrentUser(userState?.value?.userID ?: "")
                        }
                    )
                }
            }
        }
        // Placed last in the Box, so the indicator draws over both the list and the bottom
        // buttons.
        if (isLoading?.value == true) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
    }

    // Confirming calls removeMember and then clears the state in the same handler, so this dialog
    // closes as soon as that call returns.
    if (memberToDelete.value != null) {
        DeleteMemberDialog(
            memberToDelete.value,
            onConfirm = {
                memberToDelete.value?.let { profileViewModel?.removeMember(it, context) }
                memberToDelete.value = null
            },
            onDismiss = { memberToDelete.value = null }
        )
    }
    if (memberToLeave.value != null) {
        // The master passed to the dialog is the first member flagged isMaster, or null if the
        // list is missing or has no such member.
        val master = priveRiaState?.value?.priveRia?.members?.firstOrNull { it.isMaster }
        LeavePriveRiaDialog(
            master,
            memberToLeave.value,
            onConfirm = {
                scope.launch {
                    // memberToLeave is cleared only after leavePriveRia returns inside the
                    // launched coroutine, so the leave dialog stays up until then. The delete
                    // dialog works differently and closes at once.
                    profileViewModel?.leavePriveRia(context)
                    memberToLeave.value = null
                }
            },
            onDismiss = { memberToLeave.value = null }
        )
    }
}
