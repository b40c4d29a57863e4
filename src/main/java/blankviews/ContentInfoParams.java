package blankviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_blank_row.xml, an empty row (TallariaResultsAdapter's view type 7 shows it
 * through a PlainViewHolder).
 */
public final class ContentInfoParams implements ViewBinding {
    @NonNull
    public final View root;

    private ContentInfoParams(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates the row without attaching it to parent. */
    @NonNull
    public static ContentInfoParams inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return new ContentInfoParams(inflater.inflate(R.layout.item_blank_row, parent, false));
    }
}
