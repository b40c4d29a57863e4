package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of rechange.xml.
 */
public final class RechangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RechangeBannerBinding banner;

    @NonNull
    public final LinearLayout recipesLayout;

    @NonNull
    public final LinearLayout foodsLayout;

    @NonNull
    public final FrameLayout actionContainer;

    @NonNull
    public final ViewPager2 recipesViewPager;

    @NonNull
    public final ViewPager2 foodsViewPager;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final ComposeView coachComposeView;

    @NonNull
    public final ComposeView paywallComposeView;

    @NonNull
    public final Button generateButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView mealNameText;

    @NonNull
    public final ComposeView tallariaComposeView;

    private RechangeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull RechangeBannerBinding banner, @NonNull LinearLayout recipesLayout, @NonNull LinearLayout foodsLayout, @NonNull FrameLayout actionContainer, @NonNull ViewPager2 recipesViewPager, @NonNull ViewPager2 foodsViewPager, @NonNull Button closeButton, @NonNull ComposeView coachComposeView, @NonNull ComposeView paywallComposeView, @NonNull Button generateButton, @NonNull LinearLayout contentLayout, @NonNull TextView mealNameText, @NonNull ComposeView tallariaComposeView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.banner = banner;
        this.recipesLayout = recipesLayout;
        this.foodsLayout = foodsLayout;
        this.actionContainer = actionContainer;
        this.recipesViewPager = recipesViewPager;
        this.foodsViewPager = foodsViewPager;
        this.closeButton = closeButton;
        this.coachComposeView = coachComposeView;
        this.paywallComposeView = paywallComposeView;
        this.generateButton = generateButton;
        this.contentLayout = contentLayout;
        this.mealNameText = mealNameText;
        this.tallariaComposeView = tallariaComposeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.rechange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechangeBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.banner;
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            RechangeBannerBinding banner = RechangeBannerBinding.bind(bannerView);

            id = R.id.recipesLayout;
            LinearLayout recipesLayout = ViewBindings.findChildViewById(rootView, id);
            if (recipesLayout == null) {
                break missingId;
            }

            id = R.id.foodsLayout;
            LinearLayout foodsLayout = ViewBindings.findChildViewById(rootView, id);
            if (foodsLayout == null) {
                break missingId;
            }

            id = R.id.actionContainer;
            FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.recipesViewPager;
            ViewPager2 recipesViewPager = ViewBindings.findChildViewById(rootView, id);
            if (recipesViewPager == null) {
                break missingId;
            }

            id = R.id.foodsViewPager;
            ViewPager2 foodsViewPager = ViewBindings.findChildViewById(rootView, id);
            if (foodsViewPager == null) {
                break missingId;
            }

            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.coachComposeView;
            ComposeView coachComposeView = ViewBindings.findChildViewById(rootView, id);
            if (coachComposeView == null) {
                break missingId;
            }

            id = R.id.paywallComposeView;
            ComposeView paywallComposeView = ViewBindings.findChildViewById(rootView, id);
            if (paywallComposeView == null) {
                break missingId;
            }

            id = R.id.generateButton;
            Button generateButton = ViewBindings.findChildViewById(rootView, id);
            if (generateButton == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.mealNameText;
            TextView mealNameText = ViewBindings.findChildViewById(rootView, id);
            if (mealNameText == null) {
                break missingId;
            }

            id = R.id.tallariaComposeView;
            ComposeView tallariaComposeView = ViewBindings.findChildViewById(rootView, id);
            if (tallariaComposeView == null) {
                break missingId;
            }

            return new RechangeBinding((LinearLayout) rootView, recyclerView, banner, recipesLayout, foodsLayout, actionContainer, recipesViewPager, foodsViewPager, closeButton, coachComposeView, paywallComposeView, generateButton, contentLayout, mealNameText, tallariaComposeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
