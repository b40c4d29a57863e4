package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of progress_bar_default.xml, the default progress bar that screens include
 * (ProfileFragment's layoutProgressBar): the group that shows or hides the bar.
 */
public final class ContentInfoParams implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group groupProgressBarDefault;

    private ContentInfoParams(@NonNull ConstraintLayout rootView, @NonNull Group groupProgressBarDefault) {
        this.rootView = rootView;
        this.groupProgressBarDefault = groupProgressBarDefault;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentInfoParams bind(@NonNull View rootView) {
        Group group = ViewBindings.findChildViewById(rootView, R.id.groupProgressBarDefault);
        if (group == null) {
            String missingId = rootView.getResources().getResourceName(R.id.groupProgressBarDefault);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ContentInfoParams((ConstraintLayout) rootView, group);
    }
}
