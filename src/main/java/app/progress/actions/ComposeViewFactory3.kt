/*
 * Builds a ComposeView on the constructor's Android context and sets the stored composable as its
 * content. It returns the view when mode is 0 and Unit for any other mode.
 */
package app.progress.actions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

internal class ComposeViewFactory3(private val mode: Int, private val context: Context, private val content: @Composable () -> Unit) : Function1<Any?, Any> {
    override fun invoke(context: Any?): Any {
        if (mode == 0) {
            val view = ComposeView(this.context)
            view.setContent { content() }
            return view
        } else {
            val newView = ComposeView(this.context)
            newView.setContent { content() }
            return Unit
        }
    }
}
