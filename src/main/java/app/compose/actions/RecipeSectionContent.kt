/*
 * Draws one of eight pieces of UI, chosen by kind. data, holder and invoke's scope argument are
 * untyped, and each branch casts them to the types it needs, so a caller whose values don't match
 * kind gets a ClassCastException at that cast. flag is also read differently in each branch. In
 * kind 0 it picks the recipe picture over a bitmap. In the progress card it is the loading state,
 * and elsewhere it is passed straight through. The two bottom-sheet kinds, 5 and 6, take their
 * close callback from the scope argument rather than from the fields. The secondary constructors
 * only reorder the arguments, and one of them fixes kind to 2.
 */
package app.compose.actions

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cards.VisibilityCardContent
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import common.ConfirmBottomSheet
import common.RoundedCard
import app.feed4.ConnectionTab
import app.feed4.ProfileConnectionsTabUIState
import follow.ConnectionsSearchHeader
import follow.ProfileHeaderSection
import infosheet.InfoBottomSheet
import mealsheet.SheetViewModel
import profilemodel.Profile
import profilescreen.ProfileActionsRow
import app.progress.chart.ProgressViewModel
import progresswidgets.ProgressSectionCard
import sheettype.InfoSheet
import sheettype.SheetType

/**
 * Composable content shared by several screens; [kind] selects which one is drawn.
 */
@Suppress("UNCHECKED_CAST")
class RecipeSectionContent(
    val data: Any?,
    val flag: Boolean,
    val holder: Any?,
    val kind: Int
) {

    /**
     * Fixes kind to 2, the connections search header. The typed parameters guarantee that the
     * casts in that branch succeed.
     */
    constructor(data: ConnectionTab, holder: ProfileConnectionsTabUIState, flag: Boolean) :
        this(data, flag, holder, 2)

    /**
     * Takes the same four values with flag first. This parameter order gives it a JVM signature
     * distinct from the primary constructor.
     */
    constructor(flag: Boolean, data: Any?, holder: Any?, kind: Int) : this(data, flag, holder, kind)

    /**
     * scope is read only by kinds 5 and 6, where it must be a () -> Unit. Every other kind ignores
     * it.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> { // Recipe picture card
                // The same 12 dp shape is used for the clip, the border and the image background,
                // so all their corners match.
                val shape = RoundedCornerShape(12.dp)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(shape)
                        .border(3.dp, colorResource(2131102750), shape)
                ) {
                    // In kind 0, data must be ComposeParams. A null rechangeViewModel or a null
                    // bitmap sends drawing to the URL branch.
                    val params = data as ComposeParams
                    val bitmap = params.rechangeViewModel?.rechangeBitmap
                    // The bitmap is used only when flag is false. With flag true, the recipe's
                    // picture URL is loaded even if a bitmap exists.
                    if (bitmap != null && !flag) {
                        val ctx = LocalContext.current
                        AsyncImage(
                            model = ImageRequest.Builder(ctx).data(bitmap).crossfade(true).build(),
                            contentDescription = stringResource(2132083867),
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colorResource(2131102750), shape)
                                .clip(shape),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // When flag is false, url is never reassigned, and the request is built
                        // with this initial value.
                        var url = ""
                        if (flag) {
                            // holder must be a non-empty list whose first element is a Recipe. An
                            // empty list makes first() throw NoSuchElementException.
                            val pictureUrl = ((holder as List<*>).first() as Recipe).pictureUrl
                            if (pictureUrl != null) {
                                url = pictureUrl
                            }
                        }
                        val ctx = LocalContext.current
                        AsyncImage(
                            model = ImageRequest.Builder(ctx).data(url).crossfade(true).build(),
                            contentDescription = stringResource(2132083867),
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colorResource(2131102750), shape)
                                .clip(shape),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            1 -> { // Animated card
                // In kind 1, holder is the click callback and data is the Context. Both are handed
                // to VisibilityCardContent together with flag.
                val onClick = holder as () -> Unit
                val context = data as Context
                RoundedCard(shape = RoundedCornerShape(24.dp), elevation = 2) {
                    VisibilityCardContent(flag, context, onClick)
                }
            }
            2 -> { // Connections search header
                // The query is trimmed before the check, so "  " gives hasQuery false and "a "
                // gives true.
                val hasQuery = (holder as ProfileConnectionsTabUIState).query.trim().isNotEmpty()
                ConnectionsSearchHeader(
                    Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                    data as ConnectionTab,
                    hasQuery,
                    flag,
                    false
                )
            }
            3 -> { // Profile header section
                // holder must be a callback that takes one nullable argument. data must be the
                // Profile to show.
                ProfileHeaderSection(flag, data as Profile, holder as (Any?) -> Unit)
            }
            4 -> { // Profile actions row
                // data and holder must both be no-argument callbacks, and they are passed in that
                // order after a null first argument.
                ProfileActionsRow(null, flag, data as () -> Unit, holder as () -> Unit)
            }
            5 -> { // Info bottom sheet
                // Here the scope argument carries the animated close callback rather than a layout
                // scope.
                val onCloseWithAnimation = scope as () -> Unit
                // data must be the InfoSheet subtype of SheetType. Any other sheet type fails the
                // cast.
                val messageRes = ((data as SheetType) as InfoSheet).messageRes
                val viewModel = holder as SheetViewModel
                // Confirming calls the view model's onSheetConfirmed, and flag is passed through
                // unchanged as the third argument.
                InfoBottomSheet(
                    messageRes,
                    null,
                    flag,
                    { viewModel.onSheetConfirmed() },
                    onCloseWithAnimation
                )
            }
            6 -> { // Confirmation bottom sheet
                val onCloseWithAnimation = scope as () -> Unit
                val focusManager = data as FocusManager
                val viewModel = holder as SheetViewModel
                ConfirmBottomSheet(
                    null,
                    flag,
                    {
                        // Focus is cleared before the view model is told that the sheet was
                        // dismissed.
                        focusManager.clearFocus()
                        viewModel.onSheetDismissed()
                    },
                    onCloseWithAnimation
                )
            }
            else -> { // Progress tracker section
                // data is a Compose State, so reading value here makes this branch recompose
                // whenever the UI state changes.
                val uiState = data as State<ProgressTrackerUiState>
                // The section is shown only while the UI state's banner flag is false. For
                // example, a shown banner gives showSection false.
                val showSection = !uiState.value.isHealthConnectBannerShow
                val viewModel = holder as ProgressViewModel
                // In this branch flag drives isLoading, and clicks on the card are forwarded to
                // the progress view model's onSectionClicked.
                ProgressSectionCard(
                    2132085999,
                    showSection,
                    onClick = { viewModel.onSectionClicked() },
                    isLoading = flag
                )
            }
        }
    }
}
