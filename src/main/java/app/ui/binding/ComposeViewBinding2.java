package app.ui.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

/**
 * Only the ComposeView is kept. The rootView argument is accepted but never stored, so callers
 * cannot get the parent back from this binding.
 */
public final class ComposeViewBinding2 {
    @NonNull
    public final ComposeView composeView;

    public ComposeViewBinding2(@NonNull ViewGroup rootView, @NonNull ComposeView composeView) {
        this.composeView = composeView;
    }
}
