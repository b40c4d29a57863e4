/*
 * Binds the compose_view layout. Both inflate overloads build the view tree and hand it to bind,
 * so every path ends in bind's check for the ComposeView. The root stays private and is exposed
 * through getRoot, as ViewBinding requires.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * A Compose host's binding: the root layout and its ComposeView (compose_view.xml, as
 * {@link ComposeViewBinding}, with the root typed as any ViewGroup).
 */
public final class ComposeViewBinding2 implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final ComposeView composeView;

    public ComposeViewBinding2(@NonNull ViewGroup rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeViewBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the root is left detached and gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComposeViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated unattached and added afterwards only when attachToParent is
        // true, so it is already inside parent when bind runs.
        View root = inflater.inflate(R.layout.compose_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeViewBinding2 bind(@NonNull View rootView) {
        int id = R.id.compose_view;
        // findChildViewById returns null when the root is not a ViewGroup, so such a root is
        // reported as missing compose_view rather than failing the cast below.
        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ComposeViewBinding2((ViewGroup) rootView, composeView);
    }
}
