package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of sheet_feedback_dialog.xml.
 */
public final class SheetFeedbackDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tertiaryIcon;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView menuView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView dividerView;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final Toolbar includedToolbar;

    @NonNull
    public final View bottomView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final EditText notesInput;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final LinearLayout footerView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final NestedScrollView pagerHost;

    private SheetFeedbackDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView tertiaryIcon, @NonNull ImageView secondaryIcon, @NonNull ImageView primaryIcon, @NonNull ImageView closeIcon, @NonNull ImageView menuView, @NonNull EditText searchInput, @NonNull TextView dividerView, @NonNull TextView counterText, @NonNull Toolbar includedToolbar, @NonNull View bottomView, @NonNull LottieAnimationView animationView, @NonNull EditText notesInput, @NonNull NestedScrollView scrollView, @NonNull TextView actionView, @NonNull LinearLayout footerView, @NonNull LinearLayout rootLayout, @NonNull LinearLayout footerContainer, @NonNull NestedScrollView pagerHost) {
        this.rootView = rootView;
        this.tertiaryIcon = tertiaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.primaryIcon = primaryIcon;
        this.closeIcon = closeIcon;
        this.menuView = menuView;
        this.searchInput = searchInput;
        this.dividerView = dividerView;
        this.counterText = counterText;
        this.includedToolbar = includedToolbar;
        this.bottomView = bottomView;
        this.animationView = animationView;
        this.notesInput = notesInput;
        this.scrollView = scrollView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.rootLayout = rootLayout;
        this.footerContainer = footerContainer;
        this.pagerHost = pagerHost;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_feedback_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetFeedbackDialogBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.tertiaryIcon;
            ImageView tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryIcon == null) {
                break missingId;
            }

            id = R.id.secondary_icon;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }

            id = R.id.primaryIcon;
            ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.menuView;
            ImageView menuView = ViewBindings.findChildViewById(rootView, id);
            if (menuView == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.dividerView;
            TextView dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.counterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.includedToolbar;
            Toolbar includedToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includedToolbar == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.notesInput;
            EditText notesInput = ViewBindings.findChildViewById(rootView, id);
            if (notesInput == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.actionView;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.footerView;
            LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.footerContainer;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.pagerHost;
            NestedScrollView pagerHost = ViewBindings.findChildViewById(rootView, id);
            if (pagerHost == null) {
                break missingId;
            }

            return new SheetFeedbackDialogBinding((LinearLayout) rootView, tertiaryIcon, secondaryIcon, primaryIcon, closeIcon, menuView, searchInput, dividerView, counterText, includedToolbar, bottomView, animationView, notesInput, scrollView, actionView, footerView, rootLayout, footerContainer, pagerHost);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
