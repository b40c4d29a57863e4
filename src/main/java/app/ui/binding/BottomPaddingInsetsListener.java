/*
 * Keeps a final reference to the ComposeView passed as the constructor's second argument; the
 * class has no other field.
 */
package app.ui.binding;

import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

public final class BottomPaddingInsetsListener {
    public final ComposeView composeView;

    public BottomPaddingInsetsListener(
        ViewGroup rootView,
        ComposeView composeView
    ) {
        this.composeView = composeView;
    }
}
