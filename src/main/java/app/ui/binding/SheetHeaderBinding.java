package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of main_screen_sheet_header.xml: the drag handle shown when the database tab opens as a bottom sheet.
 */
public final class SheetHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View handleContainer;

    private SheetHeaderBinding(@NonNull FrameLayout rootView, @NonNull View handleContainer) {
        this.rootView = rootView;
        this.handleContainer = handleContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_screen_sheet_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.handle_container;
            View handleContainer = ViewBindings.findChildViewById(rootView, id);
            if (handleContainer == null) {
                break missingId;
            }

            return new SheetHeaderBinding((FrameLayout) rootView, handleContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
