package app.ui.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui3.FeatureRequestScreen

/**
 * The What's New screen's header row, as WhatsNewComposables.renderReleaseList calls it: the back button, the
 * title, the request-feature icon, and the update action that shows while [showUpdateAction] is set. It is
 * app.ui3's FeatureRequestScreen (compiled form: the same five arguments, then the composer and its change
 * word), whose row draws exactly these; the arguments keep their order.
 */
@Composable
fun WhatsNewHeader(
    modifier: Modifier,
    showUpdateAction: Boolean,
    onBackClick: () -> Unit,
    onUpdateClick: () -> Unit,
    onRequestFeatureClick: () -> Unit,
) = FeatureRequestScreen(modifier, showUpdateAction, onBackClick, onUpdateClick, onRequestFeatureClick, currentComposer, 0)
