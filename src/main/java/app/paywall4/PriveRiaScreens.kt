/*
 * Two Compose screens share one gradient layout, and a helper builds the invite share intent. Both
 * screens get PayWallViewModel through Hilt with the host activity as owner, and only when an
 * activity is found; otherwise its state reads as null. PriveRiaScreen collects priveRiaData, and
 * an invite tap passes its inviteCode and familyId to createInviteIntent, then starts the chooser.
 * FamilyMembersScreen shows the master name from the repository metadata, runs joinPriveRia in a
 * coroutine and calls onInvite when it finishes.
 */
package app.paywall4

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.Brush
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
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import app.dailyrecord2.ActionButton as PrimaryButton
import app.paywall3.PriveRiaSource
import app.paywall3.PayWallViewModel
import app.notifications4.noRippleClickable
import app.menu.coroutines.UserDataViewModel
import extensions.findActivity as getActivity
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.launch

@Composable
fun PriveRiaScreen(
    fragment: Fragment,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // The activity, not the fragment, is passed as the ViewModel owner, so these instances are the
    // ones shared by every screen under that activity.
    val activity = LocalView.current.context.getActivity()
    var payWallViewModel: PayWallViewModel? = null
    if (activity != null) {
        val userDataViewModel: UserDataViewModel = hiltViewModel<UserDataViewModel>(activity)
        payWallViewModel = hiltViewModel<PayWallViewModel>(activity)
    }
    // This is null when no activity was found; the invite tap below then returns early.
    val priveRiaState = payWallViewModel?.priveRiaData?.collectAsState()

       // The row starts false, so the top shows the 25 dp spacer until a successful invite tap
       // reveals the back arrow; both branches are 25 dp tall, so nothing below shifts.
       var isLoading = remember { mutableStateOf(false) }

    // The label is resolved once through context.getString and kept by remember, so later
    // recompositions reuse the same string for the bottom button.
    val messange = remember { mutableStateOf(context.getString(R.string.backtogetherpaywall_group_info)) }

    LaunchedEffect(Unit) {
    }

    // The gradient runs from the first color at the top to the second by 60% of the height, then
    // stays solid to the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0.0f to colorResource(2131101717),
                    0.6f to colorResource(2131101716),
                    1.0f to colorResource(2131101716),
                )
            ),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        // The status bar inset plus 9 dp keeps the first row below the system bar.
        Spacer(modifier = Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 9.dp))
        if (isLoading.value) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(25.dp),
            ) {
                Image(
                    painter = painterResource(2131232336),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 22.dp)
                        .noRippleClickable { onClick() },
                    colorFilter = ColorFilter.tint(colorResource(2131099869)),
                )
            }
        } else {
            Spacer(modifier = Modifier.height(25.dp))
        }

        // With no weight in this Column, heightIn resolves to its 52 dp minimum.
        Spacer(modifier = Modifier.heightIn(min = 52.dp))

        // StepBased auto-size shrinks the title from 22 sp toward 14 sp until it fits the padded
        // width.
        BasicText(
            text = stringResource(2132086378),
            modifier = Modifier.padding(horizontal = 60.dp),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099993),
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(2131296271)),
                textAlign = TextAlign.Center,
            ),
            autoSize = TextAutoSize.StepBased(14.sp, 22.sp),
        )

        Spacer(modifier = Modifier.height(10.dp))

        BasicText(
            text = stringResource(2132086367),
            modifier = Modifier.padding(horizontal = 17.dp),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131101707),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            ),
            autoSize = TextAutoSize.StepBased(14.sp, 16.sp),
        )

        Spacer(modifier = Modifier.height(30.dp))

        Row(
            modifier = Modifier
                .noRippleClickable {
                    // Taps before priveRiaData has emitted, or when no activity was found, do
                    // nothing: no share sheet opens and isLoading stays false.
                    val priveRia = priveRiaState?.value ?: return@noRippleClickable
                    // The chooser returned by createInviteIntent is started directly from the
                    // composable's context.
                    context.startActivity(createInviteIntent(context, priveRia.inviteCode, priveRia.familyId))
                    // This is set only after startActivity returns, so a throwing launch leaves
                    // the back arrow hidden.
                    isLoading.value = true
                }
                .background(colorResource(2131100010), RoundedCornerShape(10.dp))
                .padding(horizontal = 18.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(2131232404), contentDescription = "")
            Spacer(modifier = Modifier.width(6.dp))
            BasicText(
                text = stringResource(2132086373),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099868),
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                ),
            )
        }
        Spacer(modifier = Modifier.height(50.dp))

        Image(
            painter = painterResource(2131232402),
            contentDescription = "",
            modifier = Modifier.size(300.dp),
        )

        // This weighted spacer takes all leftover height, which pins the button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 25.dp,
            ),
            text = messange.value,
            backgroundColor = colorResource(2131101709),
            textColorRes = 2131099869,
            onClick = { onClick() },
        )
    }
}


@Composable
fun FamilyMembersScreen(
    fragment: Fragment,
    priveRiaSource: PriveRiaSource,
    onInvite: () -> Unit,
    onRemove: () -> Unit,
) {
    val context = LocalContext.current
    val activity = LocalView.current.context.getActivity()
    var userDataViewModel: UserDataViewModel? = null
    var payWallViewModel: PayWallViewModel? = null
    if (activity != null) {
        userDataViewModel = hiltViewModel<UserDataViewModel>(activity)
        payWallViewModel = hiltViewModel<PayWallViewModel>(activity)
    }

    // This is a read-only delegate that starts false, so this screen renders the plain spacer
    // branch below.
    val showBackButton by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    // The flag is true when idle and drops to false while a join is running, so repeated taps
    // can't start a second join.
    var showInvite by remember { mutableStateOf(true) }

    LaunchedEffect(Unit) {
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0.0f to colorResource(2131101717),
                    0.6f to colorResource(2131101716),
                    1.0f to colorResource(2131101716),
                )
            ),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 9.dp))
        if (showBackButton) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(25.dp),
            ) {
                Image(
                    painter = painterResource(2131232336),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 22.dp)
                        .noRippleClickable { onInvite() },
                    colorFilter = ColorFilter.tint(colorResource(2131099869)),
                )
            }
        } else {
            Spacer(modifier = Modifier.height(25.dp))
        }

        // This spacer and the one after the image share the leftover height equally, which centers
        // the title and image vertically.
        Spacer(modifier = Modifier.weight(1f))

        BasicText(
            text = stringResource(
                R.string.familyplanfragment_members_title,
                payWallViewModel?.paymentRepository?.priveRiaMetadata?.value?.masterName ?: ""
            ),
            modifier = Modifier.padding(horizontal = 60.dp),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099993),
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(2131296271)),
                textAlign = TextAlign.Center,
            ),
            autoSize = TextAutoSize.StepBased(14.sp, 22.sp, 0.25.sp),
        )
        Spacer(modifier = Modifier.height(50.dp))

        Image(
            painter = painterResource(2131232402),
            contentDescription = "",
            modifier = Modifier.size(300.dp),
        )

        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            isEnabled = showInvite,
            text = stringResource(2132086374),
            onClick = {
                showInvite = false
                scope.launch {
                    // With no view model the safe call skips the join, yet the following lines
                    // still re-enable the button and call onInvite.
                    payWallViewModel?.joinPriveRia(priveRiaSource)
                    // If joinPriveRia throws, this line and onInvite never run and the button
                    // stays disabled.
                    showInvite = true
                    onInvite()
                }
            },
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The subtitle text doubles as the remove action, with its 15 dp vertical padding widening
        // the tap area.
        Text(
            text = stringResource(R.string.familyplanfragment_members_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp, bottom = 15.dp)
                .noRippleClickable { onRemove() },
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099869),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296271)),
                textAlign = TextAlign.Center,
            ),
        )

        // The navigation bar inset plus 15 dp keeps the remove text above the system bar.
        Spacer(modifier = Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 15.dp))
    }
}


/**
 * The returned intent is a chooser wrapping an ACTION_SEND text share; the caller must start it.
 */
fun createInviteIntent(context: Context,inviteCode: String,familyId : Int): Intent {


    // The ${"?c="} part is a plain literal, so familyId 42 and inviteCode "ab12" give a path
    // ending "/fam/42?c=ab12", with the code appended unchanged.
    var url = "https://share.example/fam/$familyId${"?c="}$inviteCode"
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(
            Intent.EXTRA_TITLE,
            context.getString(R.string.familyinviteactivity_onclick_title)
        )
        // The shared body is the localized message, a newline, then the URL, so receiving apps get
        // the link on its own line.
        putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.familyinviteactivity_onclick_text) +
                    "\n" + url
        )


        // The text/plain type limits the chooser to apps that accept plain text sends.
        type = "text/plain"
    }

    // createChooser shows the system picker with the "send to" title each time instead of reusing
    // a default app.
    val shareIntentChooser =
        Intent.createChooser(
            shareIntent,
            context.getString(R.string.common_opendialog_sendto)
        )

    return shareIntentChooser

}
