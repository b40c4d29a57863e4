/*
 * Shows a full-screen progress share sheet with a close header, a preview card built from the
 * current and previous weight and zalreTec values, and a row of share options. The card is drawn
 * through a GraphicsLayer, and each share option passes that layer to a suspend share routine that
 * turns it into a bitmap. Both view models are requested with the host activity as owner. Without
 * an activity they stay null, and every call on them is skipped. A loading dialog covers the sheet
 * while the macro state reports loading.
 */
package animation

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import extensions.findActivity
import app.progress.chart.ProgressTrackerViewModel
import app.menu.coroutines.UserDataViewModel
import app.ui.util.ComposeHelpers
import app.ui.callbacks2.PriveRiaScreens
import app.ui.callbacks2.HeaderAction
import app.ui.callbacks2.HeaderIcon
import loading.LoadingDialog
import kotlinx.coroutines.launch

@Composable
fun ProgressSheet(
    weight: WeightImmutable,
    previousWeight: WeightImmutable,
    zalreTec: ZalreTecImmutable,
    previousZalreTec: ZalreTecImmutable,
    onDismiss: () -> Unit,
) {
    // The activity found here may be null, and then the view models below are never requested.
    val activity = LocalView.current.context.findActivity()
    val context = LocalContext.current
    val view = LocalView.current

    var progressViewModel: ProgressTrackerViewModel? = null

    var userDataViewModel: UserDataViewModel? = null

    if (activity != null) {
        // Using the activity as owner returns the activity-scoped instance, so loading and
        // tracking state live beyond this sheet.
        progressViewModel = hiltViewModel<ProgressTrackerViewModel>(activity)
        userDataViewModel = hiltViewModel<UserDataViewModel>(activity)
    }

    var capturedView = remember { mutableStateOf<View?>(null) }

    val user = userDataViewModel?.switchedData?.observeAsState()

    val graphicsLayer = rememberGraphicsLayer()

    val scope = rememberCoroutineScope()

    val macroState = progressViewModel?.macroState?.collectAsState()

    // setLoading is called only when the requested value differs from the current one:
    // onLoading(false) while isLoading is already false does nothing.
    val onLoading: (Boolean) -> Unit = { isLoading ->
        if (macroState?.value?.isLoading != isLoading) progressViewModel?.setLoading(isLoading)
    }

    val onEvent: (String) -> Unit = { event -> progressViewModel?.trackShareEvent(event) }

    // Runs once when the sheet enters composition and clears a loading flag that is still set, so
    // the dialog does not start from stale state.
    LaunchedEffect(Unit) {
        if (macroState?.value?.isLoading == true) progressViewModel?.setLoading(false)
    }

    // Clears the flag again when the sheet leaves, so a share that never reached onLoading(false)
    // cannot leave the activity-scoped view model loading.
    DisposableEffect(Unit) {
        onDispose {
            if (macroState?.value?.isLoading == true) progressViewModel?.setLoading(false)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            PriveRiaScreens.Header(
                icon = HeaderIcon.CLOSE,
                style = HeaderAction.EMPTY,
                onClose = { onDismiss() },
                title = "",
                fontRes = 2131296271,
            )

            // The factory runs only once, but the State objects are read inside the inner content,
            // so the card still recomposes when user data or macro state change.
            AndroidView(
                factory = {
                    ComposeView(context).apply {
                        setContent {
                            // graphicsLayer goes both to the card and to every share routine
                            // below, which converts it to the bitmap it saves or shares.
                            ProgressShareCard(
                                weight,
                                zalreTec,
                                previousWeight,
                                previousZalreTec,
                                user?.value,
                                macroState?.value,
                                graphicsLayer
                            )
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().weight(1f),
                update = { capturedView.value = it }
            )

            Spacer(modifier = Modifier.height(14.dp))

            // Each option launches its routine in the remembered scope, which is cancelled when
            // the sheet leaves composition, passing onEvent for tracking and onLoading as the
            // completion callback.
            ComposeHelpers.ShareOptions(
                colors = user?.value,

                onRoute = true,

                onNotifyClick = {},

                onShowWeightChart = {
                    scope.launch { shareToWhatsApp(onEvent, context, graphicsLayer, onLoading, view) }
                },

                onWeightClick = {
                    scope.launch { saveProgressImage(onEvent, context, graphicsLayer, onLoading) }
                },

                onGoalWeightClick = {
                    scope.launch { shareStoryImage(onEvent, context, graphicsLayer, onLoading, view) }
                },

                onProtClick = {
                    scope.launch { shareStoryWithContext(onEvent, context, graphicsLayer, onLoading, view) }
                },

                onCalorieClick = {
                    scope.launch { shareImageToApps(onEvent, context, graphicsLayer, onLoading, view) }
                },

                onWeightChange = {
                    scope.launch { shareProgressImage(onEvent, context, graphicsLayer, onLoading) }
                },
            )

            Spacer(modifier = Modifier.height(15.dp))
        }

        // The dialog's dismiss does nothing, so it stays until isLoading turns false.
        if (macroState?.value?.isLoading == true) {
            LoadingDialog(onDismiss = {})
        }
    }
}
