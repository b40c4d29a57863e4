package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a bottom sheet that holds one ComposeView in a RelativeLayout (PlanBottomSheetFragment
 * looks the view up itself and builds the binding from it).
 */
public final class SheetComposeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ComposeView composeView;

    public SheetComposeBinding(@NonNull RelativeLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
