package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of sort_popup.xml.
 */
public final class SortPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final Button clearSearchButton;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LinearLayout forYouLayout;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final LinearLayout favoritesLayout;

    @NonNull
    public final LinearLayout myRecipesLayout;

    @NonNull
    public final Button createRecipeButton;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView searchActionText;

    @NonNull
    public final Button favoritesCategoriesButton;

    @NonNull
    public final Button myRecipesCategoriesButton;

    @NonNull
    public final Button favoritesSortButton;

    @NonNull
    public final Button myRecipesSortButton;

    @NonNull
    public final Button sortButton;

    @NonNull
    public final Button favoritesFilterButton;

    @NonNull
    public final Button myRecipesFilterButton;

    @NonNull
    public final LinearLayout favoritesFiltersLayout;

    @NonNull
    public final LinearLayout myRecipesFiltersLayout;

    @NonNull
    public final LinearLayout caloriesHighToLow;

    @NonNull
    public final LinearLayout caloriesLowToHigh;

    @NonNull
    public final LinearLayout proteinHighToLow;

    @NonNull
    public final LinearLayout proteinLowToHigh;

    @NonNull
    public final LinearLayout carbsHighToLow;

    @NonNull
    public final LinearLayout carbsLowToHigh;

    @NonNull
    public final LinearLayout fatsHighToLow;

    @NonNull
    public final LinearLayout fatsLowToHigh;

    @NonNull
    public final LinearLayout timeHighToLow;

    @NonNull
    public final LinearLayout timeLowToHigh;

    @NonNull
    public final LinearLayout likesHighToLow;

    @NonNull
    public final LinearLayout likesLowToHigh;

    @NonNull
    public final View recentHeader;

    @NonNull
    public final View dateHeader;

    @NonNull
    public final View caloriesDivider;

    @NonNull
    public final View proteinDivider;

    @NonNull
    public final View carbsDivider;

    @NonNull
    public final View fatsDivider;

    @NonNull
    public final View likesDivider;

    @NonNull
    public final View timeDivider;

    @NonNull
    public final TextView caloriesHeader;

    @NonNull
    public final TextView caloriesHighToLowLabel;

    @NonNull
    public final TextView caloriesLowToHighLabel;

    @NonNull
    public final TextView proteinHeader;

    @NonNull
    public final TextView proteinHighToLowLabel;

    @NonNull
    public final TextView proteinLowToHighLabel;

    @NonNull
    public final TextView carbsHeader;

    @NonNull
    public final TextView carbsHighToLowLabel;

    @NonNull
    public final TextView carbsLowToHighLabel;

    @NonNull
    public final TextView fatsHeader;

    @NonNull
    public final TextView fatsHighToLowLabel;

    @NonNull
    public final TextView fatsLowToHighLabel;

    @NonNull
    public final TextView timeHeader;

    @NonNull
    public final TextView timeHighToLowLabel;

    @NonNull
    public final TextView timeLowToHighLabel;

    @NonNull
    public final TextView likesHeader;

    @NonNull
    public final TextView likesHighToLowLabel;

    @NonNull
    public final TextView likesLowToHighLabel;

    @NonNull
    public final View dateLowToHigh;

    @NonNull
    public final View dateHighToLow;

    @NonNull
    public final View recentDivider;

    @NonNull
    public final View recentHighToLow;

    @NonNull
    public final View recentLowToHigh;

    @NonNull
    public final View dateDivider;

    @NonNull
    public final View extraHeader;

    @NonNull
    public final View extraOption;

    @NonNull
    public final View extraDivider;

    @NonNull
    public final SortPopupLoadingViewBinding loadingView;

    @NonNull
    public final RecyclerView searchHistoryRecycler;

    @NonNull
    public final RecyclerView recipesRecycler;

    @NonNull
    public final LinearLayout favoritesEmptyLayout;

    @NonNull
    public final RecyclerView favoritesRecycler;

    @NonNull
    public final SwipeRefreshLayout favoritesRefresh;

    @NonNull
    public final View favoritesHeader;

    @NonNull
    public final LinearLayout myRecipesEmptyLayout;

    @NonNull
    public final RecyclerView myRecipesRecycler;

    @NonNull
    public final SwipeRefreshLayout myRecipesRefresh;

    @NonNull
    public final View myRecipesHeader;

    @NonNull
    public final TextView myRecipesEmptyText;

    @NonNull
    public final TextView recipeSortLabel;

    @NonNull
    public final LinearLayout recipeSortArrowDown;

    @NonNull
    public final LinearLayout recipeSortArrowUp;

    @NonNull
    public final ImageView recipeSortArrow;

    @NonNull
    public final TextView myRecipeSortLabel;

    @NonNull
    public final LinearLayout myRecipeSortArrowDown;

    @NonNull
    public final LinearLayout myRecipeSortArrowUp;

    @NonNull
    public final ImageView myRecipeSortArrow;

    @NonNull
    public final RecyclerView suggestionsRecycler;

    @NonNull
    public final TextView searchMessage;

    @NonNull
    public final ShimmerFrameLayout searchShimmer;

    @NonNull
    public final View favoritesProgress;

    @NonNull
    public final View myRecipesProgress;

    private SortPopupBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText, @NonNull Button clearSearchButton, @NonNull ImageView searchIcon, @NonNull TabLayout tabLayout, @NonNull LinearLayout forYouLayout, @NonNull LinearLayout searchLayout, @NonNull LinearLayout favoritesLayout, @NonNull LinearLayout myRecipesLayout, @NonNull Button createRecipeButton, @NonNull ImageView actionIcon, @NonNull TextView searchActionText, @NonNull Button favoritesCategoriesButton, @NonNull Button myRecipesCategoriesButton, @NonNull Button favoritesSortButton, @NonNull Button myRecipesSortButton, @NonNull Button sortButton, @NonNull Button favoritesFilterButton, @NonNull Button myRecipesFilterButton, @NonNull LinearLayout favoritesFiltersLayout, @NonNull LinearLayout myRecipesFiltersLayout, @NonNull LinearLayout caloriesHighToLow, @NonNull LinearLayout caloriesLowToHigh, @NonNull LinearLayout proteinHighToLow, @NonNull LinearLayout proteinLowToHigh, @NonNull LinearLayout carbsHighToLow, @NonNull LinearLayout carbsLowToHigh, @NonNull LinearLayout fatsHighToLow, @NonNull LinearLayout fatsLowToHigh, @NonNull LinearLayout timeHighToLow, @NonNull LinearLayout timeLowToHigh, @NonNull LinearLayout likesHighToLow, @NonNull LinearLayout likesLowToHigh, @NonNull View recentHeader, @NonNull View dateHeader, @NonNull View caloriesDivider, @NonNull View proteinDivider, @NonNull View carbsDivider, @NonNull View fatsDivider, @NonNull View likesDivider, @NonNull View timeDivider, @NonNull TextView caloriesHeader, @NonNull TextView caloriesHighToLowLabel, @NonNull TextView caloriesLowToHighLabel, @NonNull TextView proteinHeader, @NonNull TextView proteinHighToLowLabel, @NonNull TextView proteinLowToHighLabel, @NonNull TextView carbsHeader, @NonNull TextView carbsHighToLowLabel, @NonNull TextView carbsLowToHighLabel, @NonNull TextView fatsHeader, @NonNull TextView fatsHighToLowLabel, @NonNull TextView fatsLowToHighLabel, @NonNull TextView timeHeader, @NonNull TextView timeHighToLowLabel, @NonNull TextView timeLowToHighLabel, @NonNull TextView likesHeader, @NonNull TextView likesHighToLowLabel, @NonNull TextView likesLowToHighLabel, @NonNull View dateLowToHigh, @NonNull View dateHighToLow, @NonNull View recentDivider, @NonNull View recentHighToLow, @NonNull View recentLowToHigh, @NonNull View dateDivider, @NonNull View extraHeader, @NonNull View extraOption, @NonNull View extraDivider, @NonNull SortPopupLoadingViewBinding loadingView, @NonNull RecyclerView searchHistoryRecycler, @NonNull RecyclerView recipesRecycler, @NonNull LinearLayout favoritesEmptyLayout, @NonNull RecyclerView favoritesRecycler, @NonNull SwipeRefreshLayout favoritesRefresh, @NonNull View favoritesHeader, @NonNull LinearLayout myRecipesEmptyLayout, @NonNull RecyclerView myRecipesRecycler, @NonNull SwipeRefreshLayout myRecipesRefresh, @NonNull View myRecipesHeader, @NonNull TextView myRecipesEmptyText, @NonNull TextView recipeSortLabel, @NonNull LinearLayout recipeSortArrowDown, @NonNull LinearLayout recipeSortArrowUp, @NonNull ImageView recipeSortArrow, @NonNull TextView myRecipeSortLabel, @NonNull LinearLayout myRecipeSortArrowDown, @NonNull LinearLayout myRecipeSortArrowUp, @NonNull ImageView myRecipeSortArrow, @NonNull RecyclerView suggestionsRecycler, @NonNull TextView searchMessage, @NonNull ShimmerFrameLayout searchShimmer, @NonNull View favoritesProgress, @NonNull View myRecipesProgress) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.clearSearchButton = clearSearchButton;
        this.searchIcon = searchIcon;
        this.tabLayout = tabLayout;
        this.forYouLayout = forYouLayout;
        this.searchLayout = searchLayout;
        this.favoritesLayout = favoritesLayout;
        this.myRecipesLayout = myRecipesLayout;
        this.createRecipeButton = createRecipeButton;
        this.actionIcon = actionIcon;
        this.searchActionText = searchActionText;
        this.favoritesCategoriesButton = favoritesCategoriesButton;
        this.myRecipesCategoriesButton = myRecipesCategoriesButton;
        this.favoritesSortButton = favoritesSortButton;
        this.myRecipesSortButton = myRecipesSortButton;
        this.sortButton = sortButton;
        this.favoritesFilterButton = favoritesFilterButton;
        this.myRecipesFilterButton = myRecipesFilterButton;
        this.favoritesFiltersLayout = favoritesFiltersLayout;
        this.myRecipesFiltersLayout = myRecipesFiltersLayout;
        this.caloriesHighToLow = caloriesHighToLow;
        this.caloriesLowToHigh = caloriesLowToHigh;
        this.proteinHighToLow = proteinHighToLow;
        this.proteinLowToHigh = proteinLowToHigh;
        this.carbsHighToLow = carbsHighToLow;
        this.carbsLowToHigh = carbsLowToHigh;
        this.fatsHighToLow = fatsHighToLow;
        this.fatsLowToHigh = fatsLowToHigh;
        this.timeHighToLow = timeHighToLow;
        this.timeLowToHigh = timeLowToHigh;
        this.likesHighToLow = likesHighToLow;
        this.likesLowToHigh = likesLowToHigh;
        this.recentHeader = recentHeader;
        this.dateHeader = dateHeader;
        this.caloriesDivider = caloriesDivider;
        this.proteinDivider = proteinDivider;
        this.carbsDivider = carbsDivider;
        this.fatsDivider = fatsDivider;
        this.likesDivider = likesDivider;
        this.timeDivider = timeDivider;
        this.caloriesHeader = caloriesHeader;
        this.caloriesHighToLowLabel = caloriesHighToLowLabel;
        this.caloriesLowToHighLabel = caloriesLowToHighLabel;
        this.proteinHeader = proteinHeader;
        this.proteinHighToLowLabel = proteinHighToLowLabel;
        this.proteinLowToHighLabel = proteinLowToHighLabel;
        this.carbsHeader = carbsHeader;
        this.carbsHighToLowLabel = carbsHighToLowLabel;
        this.carbsLowToHighLabel = carbsLowToHighLabel;
        this.fatsHeader = fatsHeader;
        this.fatsHighToLowLabel = fatsHighToLowLabel;
        this.fatsLowToHighLabel = fatsLowToHighLabel;
        this.timeHeader = timeHeader;
        this.timeHighToLowLabel = timeHighToLowLabel;
        this.timeLowToHighLabel = timeLowToHighLabel;
        this.likesHeader = likesHeader;
        this.likesHighToLowLabel = likesHighToLowLabel;
        this.likesLowToHighLabel = likesLowToHighLabel;
        this.dateLowToHigh = dateLowToHigh;
        this.dateHighToLow = dateHighToLow;
        this.recentDivider = recentDivider;
        this.recentHighToLow = recentHighToLow;
        this.recentLowToHigh = recentLowToHigh;
        this.dateDivider = dateDivider;
        this.extraHeader = extraHeader;
        this.extraOption = extraOption;
        this.extraDivider = extraDivider;
        this.loadingView = loadingView;
        this.searchHistoryRecycler = searchHistoryRecycler;
        this.recipesRecycler = recipesRecycler;
        this.favoritesEmptyLayout = favoritesEmptyLayout;
        this.favoritesRecycler = favoritesRecycler;
        this.favoritesRefresh = favoritesRefresh;
        this.favoritesHeader = favoritesHeader;
        this.myRecipesEmptyLayout = myRecipesEmptyLayout;
        this.myRecipesRecycler = myRecipesRecycler;
        this.myRecipesRefresh = myRecipesRefresh;
        this.myRecipesHeader = myRecipesHeader;
        this.myRecipesEmptyText = myRecipesEmptyText;
        this.recipeSortLabel = recipeSortLabel;
        this.recipeSortArrowDown = recipeSortArrowDown;
        this.recipeSortArrowUp = recipeSortArrowUp;
        this.recipeSortArrow = recipeSortArrow;
        this.myRecipeSortLabel = myRecipeSortLabel;
        this.myRecipeSortArrowDown = myRecipeSortArrowDown;
        this.myRecipeSortArrowUp = myRecipeSortArrowUp;
        this.myRecipeSortArrow = myRecipeSortArrow;
        this.suggestionsRecycler = suggestionsRecycler;
        this.searchMessage = searchMessage;
        this.searchShimmer = searchShimmer;
        this.favoritesProgress = favoritesProgress;
        this.myRecipesProgress = myRecipesProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SortPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sort_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SortPopupBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.search_edit_text;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.clear_search_button;
            Button clearSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (clearSearchButton == null) {
                break missingId;
            }

            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.for_you_layout;
            LinearLayout forYouLayout = ViewBindings.findChildViewById(rootView, id);
            if (forYouLayout == null) {
                break missingId;
            }

            id = R.id.search_layout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.favorites_layout;
            LinearLayout favoritesLayout = ViewBindings.findChildViewById(rootView, id);
            if (favoritesLayout == null) {
                break missingId;
            }

            id = R.id.my_recipes_layout;
            LinearLayout myRecipesLayout = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesLayout == null) {
                break missingId;
            }

            id = R.id.create_recipe_button;
            Button createRecipeButton = ViewBindings.findChildViewById(rootView, id);
            if (createRecipeButton == null) {
                break missingId;
            }

            id = R.id.action_icon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.search_action_text;
            TextView searchActionText = ViewBindings.findChildViewById(rootView, id);
            if (searchActionText == null) {
                break missingId;
            }

            id = R.id.favorites_categories_button;
            Button favoritesCategoriesButton = ViewBindings.findChildViewById(rootView, id);
            if (favoritesCategoriesButton == null) {
                break missingId;
            }

            id = R.id.my_recipes_categories_button;
            Button myRecipesCategoriesButton = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesCategoriesButton == null) {
                break missingId;
            }

            id = R.id.favorites_sort_button;
            Button favoritesSortButton = ViewBindings.findChildViewById(rootView, id);
            if (favoritesSortButton == null) {
                break missingId;
            }

            id = R.id.my_recipes_sort_button;
            Button myRecipesSortButton = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesSortButton == null) {
                break missingId;
            }

            id = R.id.sort_button;
            Button sortButton = ViewBindings.findChildViewById(rootView, id);
            if (sortButton == null) {
                break missingId;
            }

            id = R.id.favorites_filter_button;
            Button favoritesFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (favoritesFilterButton == null) {
                break missingId;
            }

            id = R.id.my_recipes_filter_button;
            Button myRecipesFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesFilterButton == null) {
                break missingId;
            }

            id = R.id.favorites_filters_layout;
            LinearLayout favoritesFiltersLayout = ViewBindings.findChildViewById(rootView, id);
            if (favoritesFiltersLayout == null) {
                break missingId;
            }

            id = R.id.my_recipes_filters_layout;
            LinearLayout myRecipesFiltersLayout = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesFiltersLayout == null) {
                break missingId;
            }

            id = R.id.caloriesHighToLow;
            LinearLayout caloriesHighToLow = ViewBindings.findChildViewById(rootView, id);
            if (caloriesHighToLow == null) {
                break missingId;
            }

            id = R.id.caloriesLowToHigh;
            LinearLayout caloriesLowToHigh = ViewBindings.findChildViewById(rootView, id);
            if (caloriesLowToHigh == null) {
                break missingId;
            }

            id = R.id.proteinHighToLow;
            LinearLayout proteinHighToLow = ViewBindings.findChildViewById(rootView, id);
            if (proteinHighToLow == null) {
                break missingId;
            }

            id = R.id.proteinLowToHigh;
            LinearLayout proteinLowToHigh = ViewBindings.findChildViewById(rootView, id);
            if (proteinLowToHigh == null) {
                break missingId;
            }

            id = R.id.carbsHighToLow;
            LinearLayout carbsHighToLow = ViewBindings.findChildViewById(rootView, id);
            if (carbsHighToLow == null) {
                break missingId;
            }

            id = R.id.carbsLowToHigh;
            LinearLayout carbsLowToHigh = ViewBindings.findChildViewById(rootView, id);
            if (carbsLowToHigh == null) {
                break missingId;
            }

            id = R.id.fatsHighToLow;
            LinearLayout fatsHighToLow = ViewBindings.findChildViewById(rootView, id);
            if (fatsHighToLow == null) {
                break missingId;
            }

            id = R.id.fatsLowToHigh;
            LinearLayout fatsLowToHigh = ViewBindings.findChildViewById(rootView, id);
            if (fatsLowToHigh == null) {
                break missingId;
            }

            id = R.id.timeHighToLow;
            LinearLayout timeHighToLow = ViewBindings.findChildViewById(rootView, id);
            if (timeHighToLow == null) {
                break missingId;
            }

            id = R.id.timeLowToHigh;
            LinearLayout timeLowToHigh = ViewBindings.findChildViewById(rootView, id);
            if (timeLowToHigh == null) {
                break missingId;
            }

            id = R.id.likesHighToLow;
            LinearLayout likesHighToLow = ViewBindings.findChildViewById(rootView, id);
            if (likesHighToLow == null) {
                break missingId;
            }

            id = R.id.likesLowToHigh;
            LinearLayout likesLowToHigh = ViewBindings.findChildViewById(rootView, id);
            if (likesLowToHigh == null) {
                break missingId;
            }

            id = R.id.recentHeader;
            View recentHeader = ViewBindings.findChildViewById(rootView, id);
            if (recentHeader == null) {
                break missingId;
            }

            id = R.id.dateHeader;
            View dateHeader = ViewBindings.findChildViewById(rootView, id);
            if (dateHeader == null) {
                break missingId;
            }

            id = R.id.caloriesDivider;
            View caloriesDivider = ViewBindings.findChildViewById(rootView, id);
            if (caloriesDivider == null) {
                break missingId;
            }

            id = R.id.proteinDivider;
            View proteinDivider = ViewBindings.findChildViewById(rootView, id);
            if (proteinDivider == null) {
                break missingId;
            }

            id = R.id.carbsDivider;
            View carbsDivider = ViewBindings.findChildViewById(rootView, id);
            if (carbsDivider == null) {
                break missingId;
            }

            id = R.id.fatsDivider;
            View fatsDivider = ViewBindings.findChildViewById(rootView, id);
            if (fatsDivider == null) {
                break missingId;
            }

            id = R.id.likesDivider;
            View likesDivider = ViewBindings.findChildViewById(rootView, id);
            if (likesDivider == null) {
                break missingId;
            }

            id = R.id.timeDivider;
            View timeDivider = ViewBindings.findChildViewById(rootView, id);
            if (timeDivider == null) {
                break missingId;
            }

            id = R.id.caloriesHeader;
            TextView caloriesHeader = ViewBindings.findChildViewById(rootView, id);
            if (caloriesHeader == null) {
                break missingId;
            }

            id = R.id.caloriesHighToLowLabel;
            TextView caloriesHighToLowLabel = ViewBindings.findChildViewById(rootView, id);
            if (caloriesHighToLowLabel == null) {
                break missingId;
            }

            id = R.id.caloriesLowToHighLabel;
            TextView caloriesLowToHighLabel = ViewBindings.findChildViewById(rootView, id);
            if (caloriesLowToHighLabel == null) {
                break missingId;
            }

            id = R.id.proteinHeader;
            TextView proteinHeader = ViewBindings.findChildViewById(rootView, id);
            if (proteinHeader == null) {
                break missingId;
            }

            id = R.id.proteinHighToLowLabel;
            TextView proteinHighToLowLabel = ViewBindings.findChildViewById(rootView, id);
            if (proteinHighToLowLabel == null) {
                break missingId;
            }

            id = R.id.proteinLowToHighLabel;
            TextView proteinLowToHighLabel = ViewBindings.findChildViewById(rootView, id);
            if (proteinLowToHighLabel == null) {
                break missingId;
            }

            id = R.id.carbsHeader;
            TextView carbsHeader = ViewBindings.findChildViewById(rootView, id);
            if (carbsHeader == null) {
                break missingId;
            }

            id = R.id.carbsHighToLowLabel;
            TextView carbsHighToLowLabel = ViewBindings.findChildViewById(rootView, id);
            if (carbsHighToLowLabel == null) {
                break missingId;
            }

            id = R.id.carbsLowToHighLabel;
            TextView carbsLowToHighLabel = ViewBindings.findChildViewById(rootView, id);
            if (carbsLowToHighLabel == null) {
                break missingId;
            }

            id = R.id.fatsHeader;
            TextView fatsHeader = ViewBindings.findChildViewById(rootView, id);
            if (fatsHeader == null) {
                break missingId;
            }

            id = R.id.fatsHighToLowLabel;
            TextView fatsHighToLowLabel = ViewBindings.findChildViewById(rootView, id);
            if (fatsHighToLowLabel == null) {
                break missingId;
            }

            id = R.id.fatsLowToHighLabel;
            TextView fatsLowToHighLabel = ViewBindings.findChildViewById(rootView, id);
            if (fatsLowToHighLabel == null) {
                break missingId;
            }

            id = R.id.timeHeader;
            TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
            if (timeHeader == null) {
                break missingId;
            }

            id = R.id.timeHighToLowLabel;
            TextView timeHighToLowLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeHighToLowLabel == null) {
                break missingId;
            }

            id = R.id.timeLowToHighLabel;
            TextView timeLowToHighLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLowToHighLabel == null) {
                break missingId;
            }

            id = R.id.likesHeader;
            TextView likesHeader = ViewBindings.findChildViewById(rootView, id);
            if (likesHeader == null) {
                break missingId;
            }

            id = R.id.likesHighToLowLabel;
            TextView likesHighToLowLabel = ViewBindings.findChildViewById(rootView, id);
            if (likesHighToLowLabel == null) {
                break missingId;
            }

            id = R.id.likesLowToHighLabel;
            TextView likesLowToHighLabel = ViewBindings.findChildViewById(rootView, id);
            if (likesLowToHighLabel == null) {
                break missingId;
            }

            id = R.id.dateLowToHigh;
            View dateLowToHigh = ViewBindings.findChildViewById(rootView, id);
            if (dateLowToHigh == null) {
                break missingId;
            }

            id = R.id.dateHighToLow;
            View dateHighToLow = ViewBindings.findChildViewById(rootView, id);
            if (dateHighToLow == null) {
                break missingId;
            }

            id = R.id.recentDivider;
            View recentDivider = ViewBindings.findChildViewById(rootView, id);
            if (recentDivider == null) {
                break missingId;
            }

            id = R.id.recentHighToLow;
            View recentHighToLow = ViewBindings.findChildViewById(rootView, id);
            if (recentHighToLow == null) {
                break missingId;
            }

            id = R.id.recentLowToHigh;
            View recentLowToHigh = ViewBindings.findChildViewById(rootView, id);
            if (recentLowToHigh == null) {
                break missingId;
            }

            id = R.id.dateDivider;
            View dateDivider = ViewBindings.findChildViewById(rootView, id);
            if (dateDivider == null) {
                break missingId;
            }

            id = R.id.extraHeader;
            View extraHeader = ViewBindings.findChildViewById(rootView, id);
            if (extraHeader == null) {
                break missingId;
            }

            id = R.id.extraOption;
            View extraOption = ViewBindings.findChildViewById(rootView, id);
            if (extraOption == null) {
                break missingId;
            }

            id = R.id.extraDivider;
            View extraDivider = ViewBindings.findChildViewById(rootView, id);
            if (extraDivider == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingViewView = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewView == null) {
                break missingId;
            }
            SortPopupLoadingViewBinding loadingView = SortPopupLoadingViewBinding.bind(loadingViewView);

            id = R.id.search_history_recycler;
            RecyclerView searchHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryRecycler == null) {
                break missingId;
            }

            id = R.id.recipes_recycler;
            RecyclerView recipesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (recipesRecycler == null) {
                break missingId;
            }

            id = R.id.favorites_empty_layout;
            LinearLayout favoritesEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (favoritesEmptyLayout == null) {
                break missingId;
            }

            id = R.id.favorites_recycler;
            RecyclerView favoritesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (favoritesRecycler == null) {
                break missingId;
            }

            id = R.id.favorites_refresh;
            SwipeRefreshLayout favoritesRefresh = ViewBindings.findChildViewById(rootView, id);
            if (favoritesRefresh == null) {
                break missingId;
            }

            id = R.id.favorites_header;
            View favoritesHeader = ViewBindings.findChildViewById(rootView, id);
            if (favoritesHeader == null) {
                break missingId;
            }

            id = R.id.my_recipes_empty_layout;
            LinearLayout myRecipesEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesEmptyLayout == null) {
                break missingId;
            }

            id = R.id.my_recipes_recycler;
            RecyclerView myRecipesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesRecycler == null) {
                break missingId;
            }

            id = R.id.my_recipes_refresh;
            SwipeRefreshLayout myRecipesRefresh = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesRefresh == null) {
                break missingId;
            }

            id = R.id.my_recipes_header;
            View myRecipesHeader = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesHeader == null) {
                break missingId;
            }

            id = R.id.my_recipes_empty_text;
            TextView myRecipesEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesEmptyText == null) {
                break missingId;
            }

            id = R.id.recipe_sort_label;
            TextView recipeSortLabel = ViewBindings.findChildViewById(rootView, id);
            if (recipeSortLabel == null) {
                break missingId;
            }

            id = R.id.recipe_sort_arrow_down;
            LinearLayout recipeSortArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (recipeSortArrowDown == null) {
                break missingId;
            }

            id = R.id.recipe_sort_arrow_up;
            LinearLayout recipeSortArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (recipeSortArrowUp == null) {
                break missingId;
            }

            id = R.id.recipe_sort_arrow;
            ImageView recipeSortArrow = ViewBindings.findChildViewById(rootView, id);
            if (recipeSortArrow == null) {
                break missingId;
            }

            id = R.id.my_recipe_sort_label;
            TextView myRecipeSortLabel = ViewBindings.findChildViewById(rootView, id);
            if (myRecipeSortLabel == null) {
                break missingId;
            }

            id = R.id.my_recipe_sort_arrow_down;
            LinearLayout myRecipeSortArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (myRecipeSortArrowDown == null) {
                break missingId;
            }

            id = R.id.my_recipe_sort_arrow_up;
            LinearLayout myRecipeSortArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (myRecipeSortArrowUp == null) {
                break missingId;
            }

            id = R.id.my_recipe_sort_arrow;
            ImageView myRecipeSortArrow = ViewBindings.findChildViewById(rootView, id);
            if (myRecipeSortArrow == null) {
                break missingId;
            }

            id = R.id.suggestions_recycler;
            RecyclerView suggestionsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (suggestionsRecycler == null) {
                break missingId;
            }

            id = R.id.search_message;
            TextView searchMessage = ViewBindings.findChildViewById(rootView, id);
            if (searchMessage == null) {
                break missingId;
            }

            id = R.id.search_shimmer;
            ShimmerFrameLayout searchShimmer = ViewBindings.findChildViewById(rootView, id);
            if (searchShimmer == null) {
                break missingId;
            }

            id = R.id.favorites_progress;
            View favoritesProgress = ViewBindings.findChildViewById(rootView, id);
            if (favoritesProgress == null) {
                break missingId;
            }

            id = R.id.my_recipes_progress;
            View myRecipesProgress = ViewBindings.findChildViewById(rootView, id);
            if (myRecipesProgress == null) {
                break missingId;
            }

            return new SortPopupBinding((LinearLayout) rootView, searchEditText, clearSearchButton, searchIcon, tabLayout, forYouLayout, searchLayout, favoritesLayout, myRecipesLayout, createRecipeButton, actionIcon, searchActionText, favoritesCategoriesButton, myRecipesCategoriesButton, favoritesSortButton, myRecipesSortButton, sortButton, favoritesFilterButton, myRecipesFilterButton, favoritesFiltersLayout, myRecipesFiltersLayout, caloriesHighToLow, caloriesLowToHigh, proteinHighToLow, proteinLowToHigh, carbsHighToLow, carbsLowToHigh, fatsHighToLow, fatsLowToHigh, timeHighToLow, timeLowToHigh, likesHighToLow, likesLowToHigh, recentHeader, dateHeader, caloriesDivider, proteinDivider, carbsDivider, fatsDivider, likesDivider, timeDivider, caloriesHeader, caloriesHighToLowLabel, caloriesLowToHighLabel, proteinHeader, proteinHighToLowLabel, proteinLowToHighLabel, carbsHeader, carbsHighToLowLabel, carbsLowToHighLabel, fatsHeader, fatsHighToLowLabel, fatsLowToHighLabel, timeHeader, timeHighToLowLabel, timeLowToHighLabel, likesHeader, likesHighToLowLabel, likesLowToHighLabel, dateLowToHigh, dateHighToLow, recentDivider, recentHighToLow, recentLowToHigh, dateDivider, extraHeader, extraOption, extraDivider, loadingView, searchHistoryRecycler, recipesRecycler, favoritesEmptyLayout, favoritesRecycler, favoritesRefresh, favoritesHeader, myRecipesEmptyLayout, myRecipesRecycler, myRecipesRefresh, myRecipesHeader, myRecipesEmptyText, recipeSortLabel, recipeSortArrowDown, recipeSortArrowUp, recipeSortArrow, myRecipeSortLabel, myRecipeSortArrowDown, myRecipeSortArrowUp, myRecipeSortArrow, suggestionsRecycler, searchMessage, searchShimmer, favoritesProgress, myRecipesProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
