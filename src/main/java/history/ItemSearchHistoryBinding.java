package history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_search_history.xml, one past query of a search history list: its text and the
 * button that puts it back in the search field.
 */
public final class ItemSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView queryText;

    @NonNull
    public final ImageView fillQueryButton;

    private ItemSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView queryText,
            @NonNull ImageView fillQueryButton) {
        this.rootView = rootView;
        this.queryText = queryText;
        this.fillQueryButton = fillQueryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.queryText;
            TextView queryText = ViewBindings.findChildViewById(rootView, id);
            if (queryText == null) {
                break missingId;
            }

            id = R.id.fillQueryButton;
            ImageView fillQueryButton = ViewBindings.findChildViewById(rootView, id);
            if (fillQueryButton == null) {
                break missingId;
            }

            return new ItemSearchHistoryBinding((LinearLayout) rootView, queryText, fillQueryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
