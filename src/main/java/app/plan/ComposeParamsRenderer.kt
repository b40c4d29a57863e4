/*
 * Composable entry point that passes all of its arguments unchanged to ComposeStringUtils.render,
 * which does the rest of the work.
 */
package app.plan

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment

@Composable
fun ComposeParamsRenderer(
    fragment: Fragment,
    composeParams: ComposeParams,
    modifier: Modifier,
    layoutFlags: Int,
    layoutMode: Int,
    enabled: Boolean,
    onStateChanged: () -> Unit
) {
    // Arguments go through in the order they arrive, so swapping layoutFlags and layoutMode here
    // would go unnoticed by the compiler.
    ComposeStringUtils.render(fragment, composeParams, modifier, layoutFlags, layoutMode, enabled, onStateChanged)
}
