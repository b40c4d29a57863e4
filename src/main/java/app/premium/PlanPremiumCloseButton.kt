package app.premium

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widgets.CloseBanner

/**
 * The plan premium banner's close button (SwitchableComposableLambda, any other variant). Guess:
 * the same close icon as [CloseBanner].
 */
@Composable
fun PlanPremiumCloseButton(modifier: Modifier, sizeDp: Float, onClose: () -> Unit) = CloseBanner(modifier, sizeDp, onClose)
