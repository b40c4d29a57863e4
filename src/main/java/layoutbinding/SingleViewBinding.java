package layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout whose one view is its root (OnBoardingActivity's progress_view inside
 * loading_view); layout tells which of those layouts it binds.
 */
public final class SingleViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public final int layout;

    public SingleViewBinding(@NonNull View rootView, int layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
