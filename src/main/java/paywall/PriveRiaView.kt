/*
 * Draws a screen that lists the members of a PriveRia group other than its master. It has a back
 * row, a subtitle built from the paywall view model's formatted expiry date, and invite and leave
 * buttons. PriveRiaContent gets both view models from the hosting activity, collects the group
 * state, and picks one of six layout composables by member count. Each layout takes its members by
 * index and passes them to MemberItem. Every MemberItem reports its laid-out name width through a
 * callback chain back up to the itemWidth state held in PriveRiaContent.
 */
package paywall

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.paywall3.PayWallViewModel
import app.dailyrecord2.ActionButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow
import app.profile.fragments.ProfileSettingsViewModel

/**
 * Leaves navigation to the caller through onBack, onInvite and onLeave, and only decides when each
 * one fires. If the view's context is not a ComponentActivity, both view models stay null: the
 * subtitle is empty, no members are shown and the invite button does nothing.
 */
@Composable
fun PriveRiaContent(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onInvite: () -> Unit,
    onLeave: () -> Unit
) {

    val activity = LocalView.current.context as? ComponentActivity
    // This is a plain local rather than remembered state, so the let block below reassigns it on
    // every recomposition.
    var paywallViewModel: PayWallViewModel? = null
    // Passing the activity as owner scopes both view models to the activity's ViewModelStore, so
    // the same instances come back for any caller using that activity rather than being tied to
    // this composable.
    val viewModel = activity?.let {
        paywallViewModel = hiltViewModel<PayWallViewModel>(it)
        hiltViewModel<ProfileSettingsViewModel>(it)
    }

    // Every MemberItem's width callback writes here, and each report overwrites the previous one.
    // It therefore holds the width of whichever name was laid out most recently.
    var itemWidth by remember { mutableStateOf(0.dp) }

    // Null when there is no profile view model; otherwise a State that recomposes this screen
    // whenever priveRiaState emits.
    val priveRia = viewModel?.priveRiaState?.collectAsState()
    // Called on every recomposition. An absent view model or a null result yields an empty string,
    // which is still passed as the format argument of the subtitle below.
    val subtitle = paywallViewModel?.getFormattedExpiryDate() ?: ""

    // Keyed on Unit, so products are requested once when the screen enters composition and not on
    // later recompositions; the empty lambda ignores the callback.
    LaunchedEffect(Unit) {
        paywallViewModel?.getProducts { }
    }

    Column(
        modifier = modifier.fillMaxSize()
    ) {

        // Empty text with ButtonStyle.EMPTY leaves only the arrow icon, which acts as the back
        // control.
        PlanActionRow(icon = ButtonIcon.ARROW, onClick = { onBack() }, text = "", style = ButtonStyle.EMPTY)

        // Weight 1 gives this column all the height left after the back row and the bottom
        // buttons, and the scroll lets its content run past that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(15.dp))

            BasicText(
                text = stringResource(2132085422, subtitle),
                modifier = Modifier.padding(horizontal = 40.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    textAlign = TextAlign.Center
                )
            )

            // Masters are filtered out, so the counts in the when below are of non-master members
            // only. For example, a master plus three others selects ThreeMembersRow.
            val memberList = priveRia?.value?.priveRia?.members?.filter { !it.isMaster }

            Spacer(modifier = Modifier.weight(1f))
            // A missing state, group or member list all collapse to an empty list here.
            val membersList = memberList ?: emptyList()

            // Only sizes 1 through 6 draw a layout; zero members or more than six draw nothing
            // between the two spacers. Each branch passes the same setter, so any layout writes
            // back into itemWidth.
            when (membersList.size) {
                1 -> SingleMemberRow(membersList, itemWidth) { size: Dp ->
                    itemWidth = size
                }
                2 -> TwoMembersRow(membersList, itemWidth) { size: Dp ->
                    itemWidth = size
                }
                3 -> ThreeMembersRow(membersList, itemWidth) { size: Dp ->
                    itemWidth = size
                }
                4 -> FourMembersRow(membersList, itemWidth) { size: Dp ->
                    itemWidth = size
                }
                5 -> FiveMembersRow(membersList, itemWidth) { size: Dp ->
                    itemWidth = size
                }
                6 -> SixMembersRow(membersList, itemWidth) { size: Dp ->
                    itemWidth = size
                }
            }

            Spacer(modifier = Modifier.weight(1f))
        }

        // The click is ignored unless the paywall view model was obtained, which ties invite to
        // the activity lookup above.
        ActionButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(2132085165),
            onClick = { paywallViewModel?.let { onInvite() } }
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Unlike invite, leaving is forwarded with no view model check.
        ActionButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(2132083258),
            backgroundColor = colorResource(2131101248),
            textColorRes = 2131101247,
            onClick = { onLeave() }
        )

        // Keeps the buttons clear of the navigation bar
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        // Adds a fixed margin below the navigation bar inset.
        Spacer(modifier = Modifier.height(15.dp))
    }

}

/**
 * Lays out five members as two above three, in a column with 24 dp between the rows. If fewer than
 * five members are present, it returns before drawing anything.
 */
@Composable
fun FiveMembersRow(
    members: List<PriveRiaMember>,
    itemWidth: Dp,
    onMaxWidthChanged: (Dp) -> Unit
) {
    // Each getOrNull with an early return covers a list shorter than this layout needs, so a short
    // list draws nothing instead of throwing.
    val member = members.getOrNull(0) ?: return
    val member2 = members.getOrNull(1) ?: return
    val member3 = members.getOrNull(2) ?: return
    val member4 = members.getOrNull(3) ?: return
    val member5 = members.getOrNull(4) ?: return

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The two equally weighted spacers split the row's leftover width evenly, which
            // centers the pair with 18 dp between them.
            Spacer(modifier = Modifier.weight(10f))

            MemberItem(member, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(18.dp))

            MemberItem(member2, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.weight(10f))
        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The lower row uses fixed 20 dp side margins instead of weights, and
            // Arrangement.Center centers the whole group.
            Spacer(modifier = Modifier.width(20.dp))

            MemberItem(member3, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(18.dp))

            MemberItem(member4, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(18.dp))

            MemberItem(member5, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(20.dp))
        }
    }
}

/**
 * Two centered rows of two members, 24 dp apart. The defaults allow a call with no list; the first
 * getOrNull then returns early and nothing is drawn.
 */
@Composable
fun FourMembersRow(
    members: List<PriveRiaMember> = emptyList(),
    itemWidth: Dp? = 0.dp,
    onMaxWidthChanged: (Dp) -> Unit
) {
    val member = members.getOrNull(0) ?: return
    val member2 = members.getOrNull(1) ?: return
    val member3 = members.getOrNull(2) ?: return
    val member4 = members.getOrNull(3) ?: return

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            MemberItem(member, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(18.dp))

            MemberItem(member2, itemWidth) { onMaxWidthChanged(it) }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            MemberItem(member3, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(18.dp))

            MemberItem(member4, itemWidth) { onMaxWidthChanged(it) }
        }
    }
}

/**
 * Centers one member in a full-width row; an empty list draws nothing.
 */
@Composable
fun SingleMemberRow(
    members: List<PriveRiaMember>,
    itemWidth: Dp,
    onMaxWidthChanged: (Dp) -> Unit
) {
    val member = members.getOrNull(0) ?: return

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        MemberItem(member, itemWidth) { onMaxWidthChanged(it) }
    }
}

/**
 * Two rows of three members, each row with fixed 20 dp margins and 18 dp gaps, and 24 dp between
 * the rows. All six members must be present, or nothing is drawn.
 */
@Composable
fun SixMembersRow(
    members: List<PriveRiaMember>,
    itemWidth: Dp,
    onMaxWidthChanged: (Dp) -> Unit
) {
    val member = members.getOrNull(0) ?: return
    val member2 = members.getOrNull(1) ?: return
    val member3 = members.getOrNull(2) ?: return
    val member4 = members.getOrNull(3) ?: return
    val member5 = members.getOrNull(4) ?: return
    val member6 = members.getOrNull(5) ?: return


    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Spacer(modifier = Modifier.width(20.dp))

            MemberItem(member, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(18.dp))

            MemberItem(member2, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(18.dp))

            MemberItem(member3, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(20.dp))
        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Spacer(modifier = Modifier.width(20.dp))

            MemberItem(member4, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(18.dp))

            MemberItem(member5, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(18.dp))

            MemberItem(member6, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(20.dp))
        }
    }
}

/**
 * Places two members on the first row and the third centered alone below, 24 dp apart.
 */
@Composable
fun ThreeMembersRow(
    members: List<PriveRiaMember> = emptyList(),
    itemWidth: Dp? = 0.dp,
    onMaxWidthChanged: (Dp) -> Unit
) {
    val member = members.getOrNull(0) ?: return
    val member2 = members.getOrNull(1) ?: return
    val member3 = members.getOrNull(2) ?: return

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            MemberItem(member, itemWidth) { onMaxWidthChanged(it) }

            Spacer(modifier = Modifier.width(18.dp))

            MemberItem(member2, itemWidth) { onMaxWidthChanged(it) }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            MemberItem(member3, itemWidth) { onMaxWidthChanged(it) }
        }
    }
}

/**
 * One centered row of two members, 18 dp apart. Here itemWidth is nullable and is passed to
 * MemberItem unchanged.
 */
@Composable
fun TwoMembersRow(
    members: List<PriveRiaMember>,
    itemWidth: Dp?,
    onMaxWidthChanged: (Dp) -> Unit
) {
    val member = members.getOrNull(0) ?: return
    val member2 = members.getOrNull(1) ?: return

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {

        MemberItem(member, itemWidth) { onMaxWidthChanged(it) }

        Spacer(modifier = Modifier.width(18.dp))

        MemberItem(member2, itemWidth) { onMaxWidthChanged(it) }
    }
}

/**
 * Shows one member as a circular 80 dp photo above a single-line name. Each time the name text is
 * laid out, it reports the name's width in dp through onMaxWidthChanged.
 */
@Composable
fun MemberItem(
    member: PriveRiaMember,
    itemWidth: Dp?,
    onMaxWidthChanged: (Dp) -> Unit
) {

    val context = LocalContext.current
    // Needed inside onTextLayout to turn the layout's pixel width into dp.
    val density = LocalDensity.current
    // A null name shows as empty text, which still lays out and still reports a width.
    val name = member.name ?: ""

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same drawable is used while loading, on failure and when photoUrl is null, so a
        // member without a photo still gets an avatar. Crossfade animates the swap when the real
        // image arrives, and the circular clip and background keep the 80 dp square round.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(member.photoUrl)
                .placeholder(2131232109)
                .error(2131232109)
                .fallback(2131232109)
                .crossfade(true)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .background(colorResource(2131102282), CircleShape),
            contentScale = ContentScale.Crop
        )

        // Puts a fixed 10 dp gap between the avatar and the name.
        Spacer(modifier = Modifier.height(10.dp))

        // The name box is fixed at 90 dp, so the reported width cannot exceed that. For example,
        // at density 2.0 a 150 px line reports 75 dp. Auto-size tries nine sizes from 16 sp down
        // to 14 sp in 0.25 sp steps. A name that still does not fit at 14 sp is cut with an
        // ellipsis on its single line.
        BasicText(
            text = name,
            modifier = Modifier.width(90.dp),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099869),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            ),
            // Reports the laid-out width of the name
            onTextLayout = { textLayoutResult ->
                onMaxWidthChanged(with(density) { textLayoutResult.size.width.toDp() })
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(
                minFontSize = 14.sp,
                maxFontSize = 16.sp,
                stepSize = 0.25.sp
            )
        )
    }
}
