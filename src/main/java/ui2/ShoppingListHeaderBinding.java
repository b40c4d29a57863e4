package ui2;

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
 * View binding of item_shopping_list_header.xml, the shopping list's header row: raw-weight banner, date
 * range, check/uncheck all, sync row and reset mode text.
 */
public final class ShoppingListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final TextView startDateText;

    @NonNull
    public final TextView endDateText;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final LinearLayout uncheckAllLayout;

    @NonNull
    public final LinearLayout checkAllLayout;

    @NonNull
    public final LinearLayout syncLayout;

    @NonNull
    public final TextView resetModeText;

    private ShoppingListHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerLayout, @NonNull TextView startDateText, @NonNull TextView endDateText, @NonNull ImageView headerIcon, @NonNull LinearLayout uncheckAllLayout, @NonNull LinearLayout checkAllLayout, @NonNull LinearLayout syncLayout, @NonNull TextView resetModeText) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.headerIcon = headerIcon;
        this.uncheckAllLayout = uncheckAllLayout;
        this.checkAllLayout = checkAllLayout;
        this.syncLayout = syncLayout;
        this.resetModeText = resetModeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shopping_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingListHeaderBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.bannerLayout;
            LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }
            id = R.id.startDateText;
            TextView startDateText = ViewBindings.findChildViewById(rootView, id);
            if (startDateText == null) {
                break missingId;
            }
            id = R.id.endDateText;
            TextView endDateText = ViewBindings.findChildViewById(rootView, id);
            if (endDateText == null) {
                break missingId;
            }
            id = R.id.headerIcon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }
            id = R.id.uncheckAllLayout;
            LinearLayout uncheckAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (uncheckAllLayout == null) {
                break missingId;
            }
            id = R.id.checkAllLayout;
            LinearLayout checkAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkAllLayout == null) {
                break missingId;
            }
            id = R.id.syncLayout;
            LinearLayout syncLayout = ViewBindings.findChildViewById(rootView, id);
            if (syncLayout == null) {
                break missingId;
            }
            id = R.id.resetModeText;
            TextView resetModeText = ViewBindings.findChildViewById(rootView, id);
            if (resetModeText == null) {
                break missingId;
            }
            return new ShoppingListHeaderBinding((LinearLayout) rootView, bannerLayout, startDateText, endDateText, headerIcon, uncheckAllLayout, checkAllLayout, syncLayout, resetModeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
