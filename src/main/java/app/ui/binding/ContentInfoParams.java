package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_fasting_info.xml, the fasting information sheet
 * (FastingInfoDialogFragment), which shows fixed content only.
 */
public final class ContentInfoParams implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    private ContentInfoParams(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates the sheet without a parent. */
    @NonNull
    public static ContentInfoParams inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_fasting_info, (ViewGroup) null, false);
        return new ContentInfoParams((ConstraintLayout) view);
    }

    /**
     * Binds a layout already inflated elsewhere, such as list_item's included view
     * (ListItemBinding), whose root is this layout's ConstraintLayout.
     */
    @NonNull
    public static ContentInfoParams bind(@NonNull View view) {
        return new ContentInfoParams((ConstraintLayout) view);
    }
}
