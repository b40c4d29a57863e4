package app.meal.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of included_layout_sheets.xml.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final IncludedLayoutTextViewLoadingFoodBinding textViewLoadingFood;

    private IncludedLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull IncludedLayoutTextViewLoadingFoodBinding textViewLoadingFood) {
        this.rootView = rootView;
        this.layout = layout;
        this.textViewLoadingFood = textViewLoadingFood;
    }

    /**
     * The message HintAnimatorListener sets to a random hint each time its animation ends, while
     * RegularItemLookupFragment waits for the reply: joined to the loading text,
     * {@code textViewLoadingFood.updateText} (guess: the sheet's one text view).
     */
    @NonNull
    public TextView getMessageText() {
        return textViewLoadingFood.updateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.included_layout_sheets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.textViewLoadingFood;
            View textViewLoadingFoodView = ViewBindings.findChildViewById(rootView, id);
            if (textViewLoadingFoodView == null) {
                break missingId;
            }
            IncludedLayoutTextViewLoadingFoodBinding textViewLoadingFood = IncludedLayoutTextViewLoadingFoodBinding.bind(textViewLoadingFoodView);

            return new IncludedLayoutBinding((LinearLayout) rootView, layout, textViewLoadingFood);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
