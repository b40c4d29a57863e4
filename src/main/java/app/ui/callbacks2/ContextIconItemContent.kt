/*
 * Shows one lazy-list row, but only when isVisible is true. The row is full width and clickable,
 * and it holds an icon and a text label, with 20 dp of space before the icon and 14 dp between the
 * icon and the label. Tapping the row builds a CaseDispatchCallback from the held dialog
 * reference, dialog state, fragment and context with case 5, then invokes it. The content is built
 * as a composable lambda and run with the supplied composer.
 */
package app.ui.callbacks2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.ui.CaseDispatchCallback
import app.notifications4.onClickModifier
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composable

class ContextIconItemContent(
    private val isVisible: Boolean,
    private val dialogRef: Ref.ObjectRef<*>,
    private val dialogState: MutableState<*>,
    private val fragmentHost: Fragment,
    private val context: Context
) : Function3<LazyItemScope, Composer?, Int, Unit> {

    /**
     * The caller's changed flags are not passed on, so the inner composable always receives 0.
     */
    override fun invoke(lazyItem: LazyItemScope, composer: Composer?, changed: Int) {
        (@Composable {
        // When isVisible is false nothing is emitted, so the item takes up no space in the list.
        if (isVisible) {
            Row(
                modifier = Modifier.fillMaxWidth(1f).onClickModifier(
                    onClick = { CaseDispatchCallback(dialogRef, dialogState, fragmentHost, context, 5).invoke() }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(20.dp))
                Image(
                    painter = painterResource(2131232403),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(14.dp))
                // Only the colour, from a colour resource, and the 16 sp size are set; every other
                // text attribute comes from LocalTextStyle.
                BasicText(
                    text = stringResource(2132084277),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099869),
                        fontSize = 16.sp
                    )
                )
            }
        }
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
