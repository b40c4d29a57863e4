package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.constraintlayout.widget.Group;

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

    @NonNull
    public final View vpIngredients;

    @NonNull
    public final ViewPager2 vpRecipes;

    @NonNull
    public final View lyLoading;

    @NonNull
    public final View lyNumberOfFiltersTwoDigit;

    @NonNull
    public final View lyNumberOfFiltersOneDigit;

    @NonNull
    public final TextView tvNumberOfFiltersOneDigit;

    @NonNull
    public final TextView tvNumberOfFiltersTwoDigit;

    @NonNull
    public final View lyRechangeContent;

    @NonNull
    public final View lyRecipesPlaceholder;

    @NonNull
    public final ImageView lyMealImage;

    @NonNull
    public final ImageView ivMealImage;

    @NonNull
    public final View lySuggestions;

    @NonNull
    public final View clRecipes;

    @NonNull
    public final View lyIngredients;

    @NonNull
    public final ShimmerFrameLayout composeShimmerBookmark;

    @NonNull
    public final View separator;

    /** The foods pager under the name ViewPagerSetupRunnable reads (kind 0). */
    @NonNull
    public final ViewPager2 viewPagerFoods;

    /** The recipes pager under the name ViewPagerSetupRunnable reads (other kinds). */
    @NonNull
    public final ViewPager2 viewPagerRecipes;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final Group pagerGroup;

    @NonNull
    public final View placeholder;

    private RechangeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull RechangeBannerBinding banner, @NonNull LinearLayout recipesLayout, @NonNull LinearLayout foodsLayout, @NonNull FrameLayout actionContainer, @NonNull ViewPager2 recipesViewPager, @NonNull ViewPager2 foodsViewPager, @NonNull Button closeButton, @NonNull ComposeView coachComposeView, @NonNull ComposeView paywallComposeView, @NonNull Button generateButton, @NonNull LinearLayout contentLayout, @NonNull TextView mealNameText, @NonNull ComposeView tallariaComposeView, @NonNull View vpIngredients, @NonNull ViewPager2 vpRecipes, @NonNull View lyLoading, @NonNull View lyNumberOfFiltersTwoDigit, @NonNull View lyNumberOfFiltersOneDigit, @NonNull TextView tvNumberOfFiltersOneDigit, @NonNull TextView tvNumberOfFiltersTwoDigit, @NonNull View lyRechangeContent, @NonNull View lyRecipesPlaceholder, @NonNull ImageView lyMealImage, @NonNull ImageView ivMealImage, @NonNull View lySuggestions, @NonNull View clRecipes, @NonNull View lyIngredients, @NonNull ShimmerFrameLayout composeShimmerBookmark, @NonNull View separator, @NonNull ViewPager2 pager, @NonNull Group pagerGroup, @NonNull View placeholder) {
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
        this.vpIngredients = vpIngredients;
        this.vpRecipes = vpRecipes;
        this.lyLoading = lyLoading;
        this.lyNumberOfFiltersTwoDigit = lyNumberOfFiltersTwoDigit;
        this.lyNumberOfFiltersOneDigit = lyNumberOfFiltersOneDigit;
        this.tvNumberOfFiltersOneDigit = tvNumberOfFiltersOneDigit;
        this.tvNumberOfFiltersTwoDigit = tvNumberOfFiltersTwoDigit;
        this.lyRechangeContent = lyRechangeContent;
        this.lyRecipesPlaceholder = lyRecipesPlaceholder;
        this.lyMealImage = lyMealImage;
        this.ivMealImage = ivMealImage;
        this.lySuggestions = lySuggestions;
        this.clRecipes = clRecipes;
        this.lyIngredients = lyIngredients;
        this.composeShimmerBookmark = composeShimmerBookmark;
        this.separator = separator;
        this.viewPagerFoods = foodsViewPager;
        this.viewPagerRecipes = recipesViewPager;
        this.pager = pager;
        this.pagerGroup = pagerGroup;
        this.placeholder = placeholder;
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

            id = R.id.vpIngredients;
            View vpIngredients = ViewBindings.findChildViewById(rootView, id);
            if (vpIngredients == null) {
                break missingId;
            }

            id = R.id.vpRecipes;
            ViewPager2 vpRecipes = ViewBindings.findChildViewById(rootView, id);
            if (vpRecipes == null) {
                break missingId;
            }

            id = R.id.lyLoading;
            View lyLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyLoading == null) {
                break missingId;
            }

            id = R.id.lyNumberOfFiltersTwoDigit;
            View lyNumberOfFiltersTwoDigit = ViewBindings.findChildViewById(rootView, id);
            if (lyNumberOfFiltersTwoDigit == null) {
                break missingId;
            }

            id = R.id.lyNumberOfFiltersOneDigit;
            View lyNumberOfFiltersOneDigit = ViewBindings.findChildViewById(rootView, id);
            if (lyNumberOfFiltersOneDigit == null) {
                break missingId;
            }

            id = R.id.tvNumberOfFiltersOneDigit;
            TextView tvNumberOfFiltersOneDigit = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfFiltersOneDigit == null) {
                break missingId;
            }

            id = R.id.tvNumberOfFiltersTwoDigit;
            TextView tvNumberOfFiltersTwoDigit = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfFiltersTwoDigit == null) {
                break missingId;
            }

            id = R.id.lyRechangeContent;
            View lyRechangeContent = ViewBindings.findChildViewById(rootView, id);
            if (lyRechangeContent == null) {
                break missingId;
            }

            id = R.id.lyRecipesPlaceholder;
            View lyRecipesPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (lyRecipesPlaceholder == null) {
                break missingId;
            }

            id = R.id.lyMealImage;
            ImageView lyMealImage = ViewBindings.findChildViewById(rootView, id);
            if (lyMealImage == null) {
                break missingId;
            }

            id = R.id.ivMealImage;
            ImageView ivMealImage = ViewBindings.findChildViewById(rootView, id);
            if (ivMealImage == null) {
                break missingId;
            }

            id = R.id.lySuggestions;
            View lySuggestions = ViewBindings.findChildViewById(rootView, id);
            if (lySuggestions == null) {
                break missingId;
            }

            id = R.id.clRecipes;
            View clRecipes = ViewBindings.findChildViewById(rootView, id);
            if (clRecipes == null) {
                break missingId;
            }

            id = R.id.lyIngredients;
            View lyIngredients = ViewBindings.findChildViewById(rootView, id);
            if (lyIngredients == null) {
                break missingId;
            }

            id = R.id.composeShimmerBookmark;
            ShimmerFrameLayout composeShimmerBookmark = ViewBindings.findChildViewById(rootView, id);
            if (composeShimmerBookmark == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pagerGroup;
            Group pagerGroup = ViewBindings.findChildViewById(rootView, id);
            if (pagerGroup == null) {
                break missingId;
            }

            id = R.id.placeholder;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            return new RechangeBinding((LinearLayout) rootView, recyclerView, banner, recipesLayout, foodsLayout, actionContainer, recipesViewPager, foodsViewPager, closeButton, coachComposeView, paywallComposeView, generateButton, contentLayout, mealNameText, tallariaComposeView, vpIngredients, vpRecipes, lyLoading, lyNumberOfFiltersTwoDigit, lyNumberOfFiltersOneDigit, tvNumberOfFiltersOneDigit, tvNumberOfFiltersTwoDigit, lyRechangeContent, lyRecipesPlaceholder, lyMealImage, ivMealImage, lySuggestions, clRecipes, lyIngredients, composeShimmerBookmark, separator, pager, pagerGroup, placeholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
