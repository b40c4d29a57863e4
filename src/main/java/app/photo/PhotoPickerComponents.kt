/*
 * Shows a share sheet for a photo card and turns the card into a saved gallery image.
 * UiStateScreen derives a month title from the state's date and hands it, together with a toast
 * controller and coroutine scope, to the sheet content. PhotoGrid lays out a header and six share
 * options, and it records a capture copy of the card into one GraphicsLayer. Each option then
 * launches a coroutine that exports that layer through awaitPhotoUri. The layer must be drawn
 * before it is exported, and every export reports picking started, then finished, then passes the
 * resulting Uri or null.
 */
package app.photo
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.coroutines.LoadingIndicator
import app.lambdas.ReceiverFunction1
import app.calories.ui.PlanScreenContentLambda
import app.compose4.RankingSelectAction
import app.sheet.AppModalBottomSheet
import app.ui.compose2.resolveColor
import app.format.ToastController
import app.ui.BottomInsetSpacer
import app.notifications4.capitalize
import app.notifications4.saveBitmapToGallery
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.format.DateTimeFormatter
import java.util.Locale

object PhotoPickerComponents {

    /**
     * [UiStateScreen] in its compiled form, with the caller's [composer] and [changed] bits (as
     * ComposeActionLambda2 calls it); the nullable arguments must be set, as the screen takes them.
     */
    fun UiStateScreen(
        uiState: PhotoUiState,
        pickImage: String?,
        isPicking: Boolean,
        state: ReceiverFunction1?,
        selectAction: RankingSelectAction?,
        composer: Composer?,
        changed: Int
    ) {
        (@Composable { UiStateScreen(uiState, pickImage!!, isPicking, state!!, selectAction!!) } as (Composer, Int) -> Unit)(composer!!, changed)
    }

    /**
     * Builds the bottom sheet, and emits the loading indicator after it only while
     * uiState.isLoading is true.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun UiStateScreen(
        uiState: PhotoUiState,
        pickImage: String,
        isPicking: Boolean,
        state: ReceiverFunction1,
        selectAction: RankingSelectAction
    ) {
        val context = LocalContext.current
        val view = LocalView.current
        val activity = LocalActivity.current

        val scope1 = rememberCoroutineScope()
        // The controller is keyed on scope1, so it is rebuilt only when the scope changes; its
        // events are collected with lifecycle awareness and passed into the sheet content.
        val toastController = remember(scope1) { ToastController(scope1) }
        val events by toastController.state.collectAsStateWithLifecycle()

        // Skipping the partially expanded state means the sheet only moves between hidden and
        // fully expanded.
        val sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        val scrollState = rememberScrollState()

        // The pattern "MMMM" yields the full month name in the device's default locale, which is
        // then passed through capitalize before it goes into the title.
        val fmt = DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())
        val month = uiState.date.format(fmt).capitalize()

        val title = context.getString(R.string.select_profile_photo, month)

        // The sheet gets the select action, its state, the card background colour, 20dp rounding
        // on the top corners only, and a provider for the shared scroll state.
        AppModalBottomSheet(
            selectAction,
            sheet,
            Modifier.fillMaxWidth(),
            BannerCallback,
            resolveColor(R.color.metadata_card_bg),
            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            { scrollState },
        ) {
            // The content receives the scope and toast controller from this composition, so work
            // it launches is cancelled when this screen leaves composition.
            PlanScreenContentLambda(
                uiState = uiState,
                pickImage = pickImage,
                isPicking = isPicking,
                state = state,
                events = events,
                toastController = toastController,
                context = context,
                activity = activity,
                view = view,
                title = title,
                scope = scope1
            )
        }

        if (uiState.isLoading) {
            LoadingIndicator()
        }
    }

    /**
     * Each share action reports progress through onStatusClick and delivers the saved image's Uri,
     * or null, to its own callback.
     */
    @Composable
    fun PhotoGrid(
        modifier: Modifier,
        uiState: PhotoUiState,
        pickImage: String,
        isPicking: Boolean,
        onStatusClick: (BackAction) -> Unit,
        onStatus1: (Uri?) -> Unit,
        onStatus2: (Uri?) -> Unit,
        onStatus3: (Uri?) -> Unit,
        onInfo1: (Uri?) -> Unit,
        onInfo2: (Uri?) -> Unit,
        onInfo3: (Uri?) -> Unit,
    ) {
        val context = LocalContext.current
        val view = LocalView.current
        val scope = rememberCoroutineScope()

        // This single layer is shared: drawWithContent below writes into it, and every share
        // coroutine reads from it when exporting.
        val source = rememberGraphicsLayer()

        Box(
            modifier = modifier.background(
                resolveColor(R.color.metadata_card_bg),
                RectangleShape
            ),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(36.dp))
                // Weight 1f gives the header column all the height left over after the spacers,
                // the divider, the share options and the bottom inset.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The two lambdas let the header report picking started or stopped through the
                    // same onStatusClick used by the share coroutines.
                    PhotoHeader(
                        Modifier.fillMaxWidth().padding(horizontal = 18.dp),
                        null,
                        uiState,
                        pickImage,
                        isPicking,
                        { onStatusClick(BackAction(isPicking = true)) },
                        { onStatusClick(BackAction(isPicking = false)) },
                    )
                }
                Spacer(Modifier.height(24.dp))
                HorizontalDivider(color = resolveColor(R.color.metadata_card_divider))
                // Options three and four use the Retry and Alt variants, and the other four use
                // PickImageCoroutine; all three run the same start, export, stop, result sequence.
                // Each option then passes its Uri to the callback in the same position.
                PhotoShareOptions(
                    Modifier.fillMaxWidth(),
                    { scope.launch { PickImageCoroutine(onStatusClick, onStatus1, view, source, context) } },
                    { scope.launch { PickImageCoroutine(onStatusClick, onStatus2, view, source, context) } },
                    { scope.launch { PickImageRetryCoroutine(onStatusClick, onStatus3, view, source, context) } },
                    { scope.launch { PickImageAltCoroutine(onStatusClick, onInfo1, view, source, context) } },
                    { scope.launch { PickImageCoroutine(onStatusClick, onInfo2, view, source, context) } },
                    { scope.launch { PickImageCoroutine(onStatusClick, onInfo3, view, source, context) } },
                )
                BottomInsetSpacer()
            }
            // This copy is placed last in the Box at the same 36dp top offset as the header. Its
            // draw block only records into source and never calls drawLayer, so it is not painted
            // on screen; it exists only for export.
            PhotoCaptureContent(
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 36.dp, end = 18.dp)
                    .drawWithContent {
                        // Records the content into the layer so it can later be exported as a bitmap.
                        source.record { this@drawWithContent.drawContent() }
                    },
                uiState,
                pickImage,
                isPicking,
            )
        }
    }

    // Renders the captured layer to a bitmap and saves it; null when the view is detached or saving fails.
    suspend fun awaitPhotoUri(
        view: View,
        source: GraphicsLayer,
        context: Context
    ): Uri? {
        // A detached view gives null straight away, without trying to render the layer.
        if (!view.isAttachedToWindow) return null
        // The layer is rendered to a bitmap on the calling dispatcher, and only the gallery write
        // is moved to Dispatchers.IO. The Uri that saveBitmapToGallery returns becomes the result.
        return try {
            val result = source.toImageBitmap()
            val bitmap = result.asAndroidBitmap()
            withContext(Dispatchers.IO) {
                context.saveBitmapToGallery(bitmap)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * [PhotoGrid] in the compiled form the share sheet's content (PlanScreenContentLambda mode 1)
     * calls, with the caller's composer: [onStatusClick] is the grid's status callback (the sheet's
     * method reference) and the six share actions are the grid's three status and three info
     * callbacks, in the order the caller builds them. Guess: the caller's order matches the grid's.
     */
    @Suppress("UNCHECKED_CAST")
    fun PhotoPickerContent(
        modifier: Modifier,
        uiState: PhotoUiState,
        pickImage: String,
        isPicking: Boolean,
        onStatusClick: (Any?) -> Any?,
        onStatus1: Function<*>,
        onStatus2: Function<*>,
        onStatus3: Function<*>,
        onInfo1: Function<*>,
        onInfo2: Function<*>,
        onInfo3: Function<*>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // The actions come as Kotlin lambdas or as Java-typed Function1 classes (ShareImageHandler);
        // both are (Uri?) -> Unit at run time.
        val uriActions = listOf(onStatus1, onStatus2, onStatus3, onInfo1, onInfo2, onInfo3)
            .map { it as (Uri?) -> Unit }
        (@Composable {
            // The six cast actions go into the grid's slots in their list order, so onStatus1
            // lands in uriActions[0] and onInfo3 in uriActions[5].
            PhotoGrid(
                modifier, uiState, pickImage, isPicking, { action -> onStatusClick(action) },
                uriActions[0], uriActions[1], uriActions[2], uriActions[3], uriActions[4], uriActions[5],
            )
        } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
