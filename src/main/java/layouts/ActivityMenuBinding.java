package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of activity_menu.xml.
 */
public final class ActivityMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView bottomBarCompose;

    @NonNull
    public final View bottomNavShadow;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final ComposeView dialogCompose;

    @NonNull
    public final ComposeView fabCompose;

    @NonNull
    public final View insetsView;

    @NonNull
    public final ComposeView promoCompose;

    @NonNull
    public final ComposeView sheetCompose;

    @NonNull
    public final ComposeView staticCompose;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ComposeView topCompose;

    @NonNull
    public final View glEating;

    @NonNull
    public final View glTrackToday;

    private ActivityMenuBinding(@NonNull LinearLayout rootView, @NonNull ComposeView bottomBarCompose, @NonNull View bottomNavShadow, @NonNull BottomNavigationView bottomNavigation, @NonNull ComposeView dialogCompose, @NonNull ComposeView fabCompose, @NonNull View insetsView, @NonNull ComposeView promoCompose, @NonNull ComposeView sheetCompose, @NonNull ComposeView staticCompose, @NonNull Toolbar toolbar, @NonNull ComposeView topCompose, @NonNull View glEating, @NonNull View glTrackToday) {
        this.rootView = rootView;
        this.bottomBarCompose = bottomBarCompose;
        this.bottomNavShadow = bottomNavShadow;
        this.bottomNavigation = bottomNavigation;
        this.dialogCompose = dialogCompose;
        this.fabCompose = fabCompose;
        this.insetsView = insetsView;
        this.promoCompose = promoCompose;
        this.sheetCompose = sheetCompose;
        this.staticCompose = staticCompose;
        this.toolbar = toolbar;
        this.topCompose = topCompose;
        this.glEating = glEating;
        this.glTrackToday = glTrackToday;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenuBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.bottomBarCompose;
            ComposeView bottomBarCompose = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarCompose == null) {
                break missingId;
            }

            id = R.id.bottomNavShadow;
            View bottomNavShadow = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavShadow == null) {
                break missingId;
            }

            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.dialogCompose;
            ComposeView dialogCompose = ViewBindings.findChildViewById(rootView, id);
            if (dialogCompose == null) {
                break missingId;
            }

            id = R.id.fabCompose;
            ComposeView fabCompose = ViewBindings.findChildViewById(rootView, id);
            if (fabCompose == null) {
                break missingId;
            }

            id = R.id.insetsView;
            View insetsView = ViewBindings.findChildViewById(rootView, id);
            if (insetsView == null) {
                break missingId;
            }

            id = R.id.promoCompose;
            ComposeView promoCompose = ViewBindings.findChildViewById(rootView, id);
            if (promoCompose == null) {
                break missingId;
            }

            id = R.id.sheetCompose;
            ComposeView sheetCompose = ViewBindings.findChildViewById(rootView, id);
            if (sheetCompose == null) {
                break missingId;
            }

            id = R.id.staticCompose;
            ComposeView staticCompose = ViewBindings.findChildViewById(rootView, id);
            if (staticCompose == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topCompose;
            ComposeView topCompose = ViewBindings.findChildViewById(rootView, id);
            if (topCompose == null) {
                break missingId;
            }

            id = R.id.glEating;
            View glEating = ViewBindings.findChildViewById(rootView, id);
            if (glEating == null) {
                break missingId;
            }

            id = R.id.glTrackToday;
            View glTrackToday = ViewBindings.findChildViewById(rootView, id);
            if (glTrackToday == null) {
                break missingId;
            }

            return new ActivityMenuBinding((LinearLayout) rootView, bottomBarCompose, bottomNavShadow, bottomNavigation, dialogCompose, fabCompose, insetsView, promoCompose, sheetCompose, staticCompose, toolbar, topCompose, glEating, glTrackToday);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
