package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of bottom_sheet_recipe_belderia.xml (the photo meal scan result sheet).
 */
public final class BottomSheetRecipeBelderiaBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    private BottomSheetRecipeBelderiaBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetRecipeBelderiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_recipe_belderia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetRecipeBelderiaBinding bind(@NonNull View rootView) {
        return new BottomSheetRecipeBelderiaBinding((CoordinatorLayout) rootView);
    }
}
