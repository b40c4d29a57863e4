package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of loading_layout.xml: a Group, included in a ConstraintLayout, that shows or hides
 * the loading views of that layout it names (UploadProductSheet's upload progress: LambdaDispatcher,
 * ChangeObserver).
 */
public final class LoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final Group rootView;

    private LoadingLayoutBinding(@NonNull Group rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Group getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LoadingLayoutBinding((Group) rootView);
    }
}
