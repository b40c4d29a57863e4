package Ma;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import androidx.core.widget.NestedScrollView;

/**
 * View binding of fragment_ma.xml.
 */
public final class FragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mealsContainer;

    @NonNull
    public final TextView headerTextView;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final NestedScrollView scrollView;

    private FragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mealsContainer, @NonNull TextView headerTextView, @NonNull Button doneButton, @NonNull ComposeView composeView, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.mealsContainer = mealsContainer;
        this.headerTextView = headerTextView;
        this.doneButton = doneButton;
        this.composeView = composeView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.mealsContainer;
            LinearLayout mealsContainer = ViewBindings.findChildViewById(rootView, id);
            if (mealsContainer == null) {
                break missingId;
            }

            id = R.id.headerTextView;
            TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            id = R.id.doneButton;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new FragmentBinding((LinearLayout) rootView, mealsContainer, headerTextView, doneButton, composeView, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
