package agedialog;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a plan day row whose root is a FrameLayout (app.priveria.FrameDayHolder takes
 * it as its item view). No caller inflates it or reads a child view, so it holds just the root.
 */
public final class AgeDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public AgeDialogBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
