/*
 * Binds the main screen layout to typed fields. inflate creates the root, optionally attaches it
 * to parent, and passes it to bind. bind looks up the required children by id in a fixed order,
 * wraps four included sections in nested bindings, and hands everything to the constructor. The
 * first absent child ends the lookups and raises a NullPointerException naming its id. Several
 * fields have no lookup in bind and are passed as null, so a bound instance fills only part of the
 * field list. Every field is final, and getRoot and getRecyclerView just return two of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.tabs.TabLayout;

import fragment.FragmentBinding;

/**
 * Holds references to every view the main screen uses. Its constructor performs no lookups or checks, so
 * any argument may be null if the caller passes null.
 */
public final class MainScreenBinding implements ViewBinding {
    /**
     * Root of the whole layout. In bind it comes from casting the view passed in, and that cast
     * runs only after every child lookup has succeeded, so a missing child is reported before a
     * root of the wrong class could throw ClassCastException.
     */
    public final CoordinatorLayout rootCoordinator;
    /**
     * bind passes null here, and likewise for headerContainer, bodyContainer, filterContainer,
     * summaryCard, statusContainer, snackbarHost and closeButton below; reading any of them from a
     * bound instance yields null.
     */
    public final View dimOverlay;
    /**
     * First lookup in bind, so a layout lacking it fails before any other child is checked.
     */
    public final AppCompatButton submitButton;
    public final ConstraintLayout headerContainer;
    public final ConstraintLayout bodyContainer;
    public final ConstraintLayout footerContainer;
    public final ConstraintLayout toolbarContainer;
    public final ImageButton backButton;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout emptyContainer;
    public final ConstraintLayout loadingContainer;
    /**
     * A nested binding rather than a view: bind finds the bottom_sheet child as a plain View and
     * wraps it with FragmentBinding.bind.
     */
    public final FragmentBinding bottomSheet;
    public final ConstraintLayout tabContainer;
    public final ConstraintLayout searchContainer;
    public final ConstraintLayout filterContainer;
    public final CardView summaryCard;
    public final View divider;
    public final EditText searchField;
    /**
     * bind requires this ComposeView host just like the classic views, so a layout without it
     * cannot be bound at all.
     */
    public final ComposeView composeHost;
    public final ConstraintLayout statusContainer;
    /**
     * A second CoordinatorLayout besides rootCoordinator; bind never fills it, so in a bound
     * instance only rootCoordinator is usable as a coordinator.
     */
    public final CoordinatorLayout snackbarHost;
    public final ImageButton closeButton;
    /**
     * Typed as a nested binding, but bind never creates one and passes null.
     */
    public final IncludedLayoutBinding includedToolbar;
    public final ImageView logoImage;
    /**
     * avatarImage and shareIcon are null after bind, while favoriteIcon, moreIcon and infoIcon
     * beside them are required lookups.
     */
    public final ImageView avatarImage;
    public final ImageView shareIcon;
    public final ImageView favoriteIcon;
    public final ImageView moreIcon;
    public final ImageView infoIcon;
    public final ProgressBar progressBar;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    /**
     * tertiaryList, historyList and suggestionList are null after bind; primaryList, secondaryList
     * and resultList are required.
     */
    public final RecyclerView tertiaryList;
    public final RecyclerView historyList;
    public final RecyclerView suggestionList;
    public final RelativeLayout emptyState;
    public final RecyclerView resultList;
    public final NestedScrollView scrollContent;
    public final FrameLayout fragmentHost;
    /**
     * bottomBar, menuIcon and toggleSwitch are null after bind; tabLayout is required.
     */
    public final View bottomBar;
    public final ImageView menuIcon;
    public final SwitchCompat toggleSwitch;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * priceText, dateText, countText and statusText are null after bind; the other TextViews in
     * this group are required lookups.
     */
    public final TextView priceText;
    public final TextView dateText;
    public final TextView countText;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView hintText;
    public final TextView footerText;
    public final View anchorView;
    /**
     * From this field through verifiedSwitchContainer, bind requires every view and passes each
     * one through unchanged, so none of them is null in a bound instance.
     */
    public final TextView btnFavoritesFilter;
    public final TextView btnMyFoodsFilter;
    public final TextView btnFree;
    public final TextView btnSearchCancel;
    public final ImageView btnToggleSearch;
    public final LinearLayout buttonsContainer;
    public final TextView categoriesView;
    public final ImageView clearSearchButton;
    public final LinearLayout contentLayout;
    public final ImageView countryFlagButton;
    public final LinearLayout createOptions;
    public final TextView emptyFavoritesView;
    public final TextView emptyMyFoodsView;
    public final TextView favoritesButton;
    public final TextView favoritesFilterLabel;
    public final View filterAnchor;
    public final TextView filterToggleButton;
    public final View filtersDivider;
    public final LinearLayout filtersRow;
    public final TextView foodGroupsButton;
    public final TextView foodShortcut;
    public final LinearLayout freeBannerLayout;
    public final TextView generalShortcut;
    public final View headerBackground;
    public final View headerView;
    public final ImageView ivCountry;
    /**
     * A second ProgressBar beside progressBar. bind requires both, under the ids loading_view and
     * progress_bar, so a layout with only one of them fails to bind.
     */
    public final ProgressBar loadingView;
    public final TextView logItemsShortcut;
    public final LinearLayout messageLayout;
    public final TextView myFoodsFilterLabel;
    public final TextView myUploadsFilterButton;
    public final TextView nutrientsModeButton;
    public final LinearLayout recentMealOptions;
    public final TextView recipeShortcut;
    public final ConstraintLayout resultsLayout;
    /**
     * The list getRecyclerView returns. bind requires rv_favorites_and_created, so that method
     * never returns null for an instance bind built.
     */
    public final RecyclerView rvFavoritesAndCreated;
    public final RecyclerView rvRecentFoods;
    public final RecyclerView rvRecentMealItems;
    public final RecyclerView rvRecentMeals;
    public final RecyclerView rvRemote;
    public final RecyclerView rvSearchHistory;
    public final LinearLayout searchOptions;
    public final LinearLayout selectionOptions;
    public final TextView sortDirectionButton;
    public final TextView subscriptionButton;
    public final LinearLayout tabsLayout;
    public final TextView titleButton;
    public final LinearLayout topButtonsLayout;
    public final TextView tvFavoritesFilter;
    public final TextView tvMyFoodsFilter;
    /**
     * verifiedSwitch and toggleSwitch share the SwitchCompat type, but bind looks up only this
     * one.
     */
    public final SwitchCompat verifiedSwitch;
    public final LinearLayout verifiedSwitchContainer;
    /**
     * Nested bindings for three included sections. bind builds each from its container view, and
     * these are its final steps before construction.
     */
    public final NutrientFiltersBinding nutrientFilters;
    public final ProductRegistrationBinding productRegistrationRoot;
    public final SheetHeaderBinding sheetHeader;

    /**
     * Parameters follow field declaration order exactly, and long runs share one type
     * (ConstraintLayout, ImageView, RecyclerView, TextView). Swapping two neighbours of the same
     * type still compiles and silently stores a view in the wrong field, so bind's argument list
     * must stay aligned with this order.
     */
    public MainScreenBinding(CoordinatorLayout rootCoordinator, View dimOverlay, AppCompatButton submitButton, ConstraintLayout headerContainer, ConstraintLayout bodyContainer, ConstraintLayout footerContainer, ConstraintLayout toolbarContainer, ImageButton backButton, LinearLayout leftPanel, LinearLayout rightPanel, ConstraintLayout contentContainer, ConstraintLayout emptyContainer, ConstraintLayout loadingContainer, FragmentBinding bottomSheet, ConstraintLayout tabContainer, ConstraintLayout searchContainer, ConstraintLayout filterContainer, CardView summaryCard, View divider, EditText searchField, ComposeView composeHost, ConstraintLayout statusContainer, CoordinatorLayout snackbarHost, ImageButton closeButton, IncludedLayoutBinding includedToolbar, ImageView logoImage, ImageView avatarImage, ImageView shareIcon, ImageView favoriteIcon, ImageView moreIcon, ImageView infoIcon, ProgressBar progressBar, RecyclerView primaryList, RecyclerView secondaryList, RecyclerView tertiaryList, RecyclerView historyList, RecyclerView suggestionList, RelativeLayout emptyState, RecyclerView resultList, NestedScrollView scrollContent, FrameLayout fragmentHost, View bottomBar, ImageView menuIcon, SwitchCompat toggleSwitch, TabLayout tabLayout, TextView titleText, TextView subtitleText, TextView priceText, TextView dateText, TextView countText, TextView statusText, TextView descriptionText, TextView hintText, TextView footerText, View anchorView, TextView btnFavoritesFilter, TextView btnMyFoodsFilter, TextView btnFree, TextView btnSearchCancel, ImageView btnToggleSearch, LinearLayout buttonsContainer, TextView categoriesView, ImageView clearSearchButton, LinearLayout contentLayout, ImageView countryFlagButton, LinearLayout createOptions, TextView emptyFavoritesView, TextView emptyMyFoodsView, TextView favoritesButton, TextView favoritesFilterLabel, View filterAnchor, TextView filterToggleButton, View filtersDivider, LinearLayout filtersRow, TextView foodGroupsButton, TextView foodShortcut, LinearLayout freeBannerLayout, TextView generalShortcut, View headerBackground, View headerView, ImageView ivCountry, ProgressBar loadingView, TextView logItemsShortcut, LinearLayout messageLayout, TextView myFoodsFilterLabel, TextView myUploadsFilterButton, TextView nutrientsModeButton, LinearLayout recentMealOptions, TextView recipeShortcut, ConstraintLayout resultsLayout, RecyclerView rvFavoritesAndCreated, RecyclerView rvRecentFoods, RecyclerView rvRecentMealItems, RecyclerView rvRecentMeals, RecyclerView rvRemote, RecyclerView rvSearchHistory, LinearLayout searchOptions, LinearLayout selectionOptions, TextView sortDirectionButton, TextView subscriptionButton, LinearLayout tabsLayout, TextView titleButton, LinearLayout topButtonsLayout, TextView tvFavoritesFilter, TextView tvMyFoodsFilter, SwitchCompat verifiedSwitch, LinearLayout verifiedSwitchContainer, NutrientFiltersBinding nutrientFilters, ProductRegistrationBinding productRegistrationRoot, SheetHeaderBinding sheetHeader) {
        this.rootCoordinator = rootCoordinator;
        this.dimOverlay = dimOverlay;
        this.submitButton = submitButton;
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.footerContainer = footerContainer;
        this.toolbarContainer = toolbarContainer;
        this.backButton = backButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.loadingContainer = loadingContainer;
        this.bottomSheet = bottomSheet;
        this.tabContainer = tabContainer;
        this.searchContainer = searchContainer;
        this.filterContainer = filterContainer;
        this.summaryCard = summaryCard;
        this.divider = divider;
        this.searchField = searchField;
        this.composeHost = composeHost;
        this.statusContainer = statusContainer;
        this.snackbarHost = snackbarHost;
        this.closeButton = closeButton;
        this.includedToolbar = includedToolbar;
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.shareIcon = shareIcon;
        this.favoriteIcon = favoriteIcon;
        this.moreIcon = moreIcon;
        this.infoIcon = infoIcon;
        this.progressBar = progressBar;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.tertiaryList = tertiaryList;
        this.historyList = historyList;
        this.suggestionList = suggestionList;
        this.emptyState = emptyState;
        this.resultList = resultList;
        this.scrollContent = scrollContent;
        this.fragmentHost = fragmentHost;
        this.bottomBar = bottomBar;
        this.menuIcon = menuIcon;
        this.toggleSwitch = toggleSwitch;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.anchorView = anchorView;
        this.btnFavoritesFilter = btnFavoritesFilter;
        this.btnMyFoodsFilter = btnMyFoodsFilter;
        this.btnFree = btnFree;
        this.btnSearchCancel = btnSearchCancel;
        this.btnToggleSearch = btnToggleSearch;
        this.buttonsContainer = buttonsContainer;
        this.categoriesView = categoriesView;
        this.clearSearchButton = clearSearchButton;
        this.contentLayout = contentLayout;
        this.countryFlagButton = countryFlagButton;
        this.createOptions = createOptions;
        this.emptyFavoritesView = emptyFavoritesView;
        this.emptyMyFoodsView = emptyMyFoodsView;
        this.favoritesButton = favoritesButton;
        this.favoritesFilterLabel = favoritesFilterLabel;
        this.filterAnchor = filterAnchor;
        this.filterToggleButton = filterToggleButton;
        this.filtersDivider = filtersDivider;
        this.filtersRow = filtersRow;
        this.foodGroupsButton = foodGroupsButton;
        this.foodShortcut = foodShortcut;
        this.freeBannerLayout = freeBannerLayout;
        this.generalShortcut = generalShortcut;
        this.headerBackground = headerBackground;
        this.headerView = headerView;
        this.ivCountry = ivCountry;
        this.loadingView = loadingView;
        this.logItemsShortcut = logItemsShortcut;
        this.messageLayout = messageLayout;
        this.myFoodsFilterLabel = myFoodsFilterLabel;
        this.myUploadsFilterButton = myUploadsFilterButton;
        this.nutrientsModeButton = nutrientsModeButton;
        this.recentMealOptions = recentMealOptions;
        this.recipeShortcut = recipeShortcut;
        this.resultsLayout = resultsLayout;
        this.rvFavoritesAndCreated = rvFavoritesAndCreated;
        this.rvRecentFoods = rvRecentFoods;
        this.rvRecentMealItems = rvRecentMealItems;
        this.rvRecentMeals = rvRecentMeals;
        this.rvRemote = rvRemote;
        this.rvSearchHistory = rvSearchHistory;
        this.searchOptions = searchOptions;
        this.selectionOptions = selectionOptions;
        this.sortDirectionButton = sortDirectionButton;
        this.subscriptionButton = subscriptionButton;
        this.tabsLayout = tabsLayout;
        this.titleButton = titleButton;
        this.topButtonsLayout = topButtonsLayout;
        this.tvFavoritesFilter = tvFavoritesFilter;
        this.tvMyFoodsFilter = tvMyFoodsFilter;
        this.verifiedSwitch = verifiedSwitch;
        this.verifiedSwitchContainer = verifiedSwitchContainer;
        this.nutrientFilters = nutrientFilters;
        this.productRegistrationRoot = productRegistrationRoot;
        this.sheetHeader = sheetHeader;
    }

    /**
     * The list ComposeCallbackAdapter refreshes after refusing to unfavorite a shared item: the
     * favorites list, {@link #rvFavoritesAndCreated} (the one DatabaseFragment fills with its
     * favorites and created foods).
     */
    public RecyclerView getRecyclerView() {
        return rvFavoritesAndCreated;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootCoordinator;
    }

    /**
     * Inflates the main screen layout and returns its binding. The root is the layout's own top
     * view, which bind later casts to CoordinatorLayout.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent, when given, only supplies layout parameters. Attaching
        // happens separately below, exactly when attachToParent is true.
        View root = inflater.inflate(R.layout.main_screen, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it
        // directly; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already in parent when bind runs, so if bind throws for a missing view, the
        // root stays attached.
        return bind(root);
    }

    /**
     * Looks up the views the database tab reads; the fields no caller reads stay null.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        // Every failed check breaks out of this labelled block to the throw below, and the only
        // other way out is the return at its end, so code after the block runs only when a lookup
        // failed. Lookups follow the field declaration order, skipping the fields bind leaves
        // null.
        missingId: {
            // Example: submit_button is present but footer_container is absent. id equals
            // R.id.footer_container when the block is left, and the message reads Missing required
            // view with ID: followed by the resource name in the form package:id/footer_container.
            id = R.id.submit_button;
            // findChildViewById is generic and searches the descendants of rootView, not rootView
            // itself. The assignment fixes the expected type, so a view of another class under
            // this id throws ClassCastException here instead of being reported as missing.
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // footer_container is required, while headerContainer and bodyContainer, declared
            // before it, have no lookup and stay null.
            id = R.id.footer_container;
            ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.left_panel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.right_panel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.empty_container;
            ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.loading_container;
            ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.bottom_sheet;
            // Found as a plain View because only its container is needed at this point; the typed
            // binding is built from it after the null check.
            View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetView == null) {
                break missingId;
            }
            // Runs in the middle of the chain, before tab_container and the later ids are checked.
            // Any exception from FragmentBinding.bind leaves this method directly, without the
            // missing-view message.
            FragmentBinding bottomSheet = FragmentBinding.bind(bottomSheetView);

            id = R.id.tab_container;
            ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.search_container;
            ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            // Typed only as View, so any view class under divider is accepted; only its absence
            // fails.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.search_field;
            EditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = R.id.compose_host;
            ComposeView composeHost = ViewBindings.findChildViewById(rootView, id);
            if (composeHost == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.favorite_icon;
            ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.more_icon;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.info_icon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.primary_list;
            RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
            if (primaryList == null) {
                break missingId;
            }

            id = R.id.secondary_list;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            id = R.id.empty_state;
            RelativeLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.result_list;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.fragment_host;
            FrameLayout fragmentHost = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHost == null) {
                break missingId;
            }

            // tab_layout must be a TabLayout from the material library; tabs_layout, looked up
            // much later, is a separate LinearLayout.
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.anchor_view;
            View anchorView = ViewBindings.findChildViewById(rootView, id);
            if (anchorView == null) {
                break missingId;
            }

            // Lookups from here to verified_switch_container run in alphabetical order of id name,
            // matching the field order. A view added in this range therefore sits at its
            // alphabetical place in the field list, the constructor and the argument list alike.
            id = R.id.btn_favorites_filter;
            TextView btnFavoritesFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFavoritesFilter == null) {
                break missingId;
            }

            id = R.id.btn_my_foods_filter;
            TextView btnMyFoodsFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnMyFoodsFilter == null) {
                break missingId;
            }

            id = R.id.btn_free;
            TextView btnFree = ViewBindings.findChildViewById(rootView, id);
            if (btnFree == null) {
                break missingId;
            }

            id = R.id.btn_search_cancel;
            TextView btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchCancel == null) {
                break missingId;
            }

            // Declared as ImageView, although the other btn_ ids in this range are TextViews. The
            // lookup type follows the field type, so changing this view's class in the layout
            // means changing the field, the parameter and this local together.
            id = R.id.btn_toggle_search;
            ImageView btnToggleSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnToggleSearch == null) {
                break missingId;
            }

            id = R.id.buttons_container;
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.categories_view;
            TextView categoriesView = ViewBindings.findChildViewById(rootView, id);
            if (categoriesView == null) {
                break missingId;
            }

            id = R.id.clear_search_button;
            ImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (clearSearchButton == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.country_flag_button;
            ImageView countryFlagButton = ViewBindings.findChildViewById(rootView, id);
            if (countryFlagButton == null) {
                break missingId;
            }

            id = R.id.create_options;
            LinearLayout createOptions = ViewBindings.findChildViewById(rootView, id);
            if (createOptions == null) {
                break missingId;
            }

            id = R.id.empty_favorites_view;
            TextView emptyFavoritesView = ViewBindings.findChildViewById(rootView, id);
            if (emptyFavoritesView == null) {
                break missingId;
            }

            id = R.id.empty_my_foods_view;
            TextView emptyMyFoodsView = ViewBindings.findChildViewById(rootView, id);
            if (emptyMyFoodsView == null) {
                break missingId;
            }

            id = R.id.favorites_button;
            TextView favoritesButton = ViewBindings.findChildViewById(rootView, id);
            if (favoritesButton == null) {
                break missingId;
            }

            id = R.id.favorites_filter_label;
            TextView favoritesFilterLabel = ViewBindings.findChildViewById(rootView, id);
            if (favoritesFilterLabel == null) {
                break missingId;
            }

            id = R.id.filter_anchor;
            View filterAnchor = ViewBindings.findChildViewById(rootView, id);
            if (filterAnchor == null) {
                break missingId;
            }

            id = R.id.filter_toggle_button;
            TextView filterToggleButton = ViewBindings.findChildViewById(rootView, id);
            if (filterToggleButton == null) {
                break missingId;
            }

            id = R.id.filters_divider;
            View filtersDivider = ViewBindings.findChildViewById(rootView, id);
            if (filtersDivider == null) {
                break missingId;
            }

            id = R.id.filters_row;
            LinearLayout filtersRow = ViewBindings.findChildViewById(rootView, id);
            if (filtersRow == null) {
                break missingId;
            }

            id = R.id.food_groups_button;
            TextView foodGroupsButton = ViewBindings.findChildViewById(rootView, id);
            if (foodGroupsButton == null) {
                break missingId;
            }

            id = R.id.food_shortcut;
            TextView foodShortcut = ViewBindings.findChildViewById(rootView, id);
            if (foodShortcut == null) {
                break missingId;
            }

            id = R.id.free_banner_layout;
            LinearLayout freeBannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (freeBannerLayout == null) {
                break missingId;
            }

            id = R.id.general_shortcut;
            TextView generalShortcut = ViewBindings.findChildViewById(rootView, id);
            if (generalShortcut == null) {
                break missingId;
            }

            id = R.id.header_background;
            View headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.iv_country;
            ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
            if (ivCountry == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.log_items_shortcut;
            TextView logItemsShortcut = ViewBindings.findChildViewById(rootView, id);
            if (logItemsShortcut == null) {
                break missingId;
            }

            id = R.id.message_layout;
            LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.my_foods_filter_label;
            TextView myFoodsFilterLabel = ViewBindings.findChildViewById(rootView, id);
            if (myFoodsFilterLabel == null) {
                break missingId;
            }

            id = R.id.my_uploads_filter_button;
            TextView myUploadsFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (myUploadsFilterButton == null) {
                break missingId;
            }

            id = R.id.nutrients_mode_button;
            TextView nutrientsModeButton = ViewBindings.findChildViewById(rootView, id);
            if (nutrientsModeButton == null) {
                break missingId;
            }

            id = R.id.recent_meal_options;
            LinearLayout recentMealOptions = ViewBindings.findChildViewById(rootView, id);
            if (recentMealOptions == null) {
                break missingId;
            }

            id = R.id.recipe_shortcut;
            TextView recipeShortcut = ViewBindings.findChildViewById(rootView, id);
            if (recipeShortcut == null) {
                break missingId;
            }

            id = R.id.results_layout;
            ConstraintLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultsLayout == null) {
                break missingId;
            }

            id = R.id.rv_favorites_and_created;
            RecyclerView rvFavoritesAndCreated = ViewBindings.findChildViewById(rootView, id);
            if (rvFavoritesAndCreated == null) {
                break missingId;
            }

            id = R.id.rv_recent_foods;
            RecyclerView rvRecentFoods = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentFoods == null) {
                break missingId;
            }

            id = R.id.rv_recent_meal_items;
            RecyclerView rvRecentMealItems = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentMealItems == null) {
                break missingId;
            }

            id = R.id.rv_recent_meals;
            RecyclerView rvRecentMeals = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentMeals == null) {
                break missingId;
            }

            id = R.id.rv_remote;
            RecyclerView rvRemote = ViewBindings.findChildViewById(rootView, id);
            if (rvRemote == null) {
                break missingId;
            }

            // rvSearchHistory is required, while historyList, declared much earlier with the same
            // type, is left null.
            id = R.id.rv_search_history;
            RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchHistory == null) {
                break missingId;
            }

            id = R.id.search_options;
            LinearLayout searchOptions = ViewBindings.findChildViewById(rootView, id);
            if (searchOptions == null) {
                break missingId;
            }

            id = R.id.selection_options;
            LinearLayout selectionOptions = ViewBindings.findChildViewById(rootView, id);
            if (selectionOptions == null) {
                break missingId;
            }

            id = R.id.sort_direction_button;
            TextView sortDirectionButton = ViewBindings.findChildViewById(rootView, id);
            if (sortDirectionButton == null) {
                break missingId;
            }

            id = R.id.subscription_button;
            TextView subscriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionButton == null) {
                break missingId;
            }

            id = R.id.tabs_layout;
            LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabsLayout == null) {
                break missingId;
            }

            id = R.id.title_button;
            TextView titleButton = ViewBindings.findChildViewById(rootView, id);
            if (titleButton == null) {
                break missingId;
            }

            id = R.id.top_buttons_layout;
            LinearLayout topButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (topButtonsLayout == null) {
                break missingId;
            }

            id = R.id.tv_favorites_filter;
            TextView tvFavoritesFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFavoritesFilter == null) {
                break missingId;
            }

            id = R.id.tv_my_foods_filter;
            TextView tvMyFoodsFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvMyFoodsFilter == null) {
                break missingId;
            }

            id = R.id.verified_switch;
            SwitchCompat verifiedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (verifiedSwitch == null) {
                break missingId;
            }

            // Last plain view lookup; the three included sections follow.
            id = R.id.verified_switch_container;
            LinearLayout verifiedSwitchContainer = ViewBindings.findChildViewById(rootView, id);
            if (verifiedSwitchContainer == null) {
                break missingId;
            }

            id = R.id.nutrient_filters;
            // As with bottom_sheet, the included section is found as a plain View first, and
            // NutrientFiltersBinding.bind runs only if it exists.
            View nutrientFiltersView = ViewBindings.findChildViewById(rootView, id);
            if (nutrientFiltersView == null) {
                break missingId;
            }
            // Any exception from this nested bind propagates unchanged, so in that case
            // product_registration_root and sheet_header are never checked.
            NutrientFiltersBinding nutrientFilters = NutrientFiltersBinding.bind(nutrientFiltersView);

            id = R.id.product_registration_root;
            View productRegistrationRootView = ViewBindings.findChildViewById(rootView, id);
            if (productRegistrationRootView == null) {
                break missingId;
            }
            // The field stores this nested binding, not the container view found just above.
            ProductRegistrationBinding productRegistrationRoot = ProductRegistrationBinding.bind(productRegistrationRootView);

            id = R.id.sheet_header;
            View sheetHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (sheetHeaderView == null) {
                break missingId;
            }
            // sheet_header is the last lookup, so once it succeeds construction cannot fail on a
            // missing view; only the root cast remains.
            SheetHeaderBinding sheetHeader = SheetHeaderBinding.bind(sheetHeaderView);
            // Arguments match the constructor by position: each found local goes to the field of
            // the same name, and each null fills a field bind never looks up, twenty-one in all.
            // Moving one argument shifts every later one and still compiles wherever neighbouring
            // types match; for example, swapping titleText and subtitleText silently swaps the two
            // fields.
            return new MainScreenBinding((CoordinatorLayout) rootView, null, submitButton, null, null, footerContainer, toolbarContainer, backButton, leftPanel, rightPanel, contentContainer, emptyContainer, loadingContainer, bottomSheet, tabContainer, searchContainer, null, null, divider, searchField, composeHost, null, null, null, null, logoImage, null, null, favoriteIcon, moreIcon, infoIcon, progressBar, primaryList, secondaryList, null, null, null, emptyState, resultList, scrollContent, fragmentHost, null, null, null, tabLayout, titleText, subtitleText, null, null, null, null, descriptionText, hintText, footerText, anchorView, btnFavoritesFilter, btnMyFoodsFilter, btnFree, btnSearchCancel, btnToggleSearch, buttonsContainer, categoriesView, clearSearchButton, contentLayout, countryFlagButton, createOptions, emptyFavoritesView, emptyMyFoodsView, favoritesButton, favoritesFilterLabel, filterAnchor, filterToggleButton, filtersDivider, filtersRow, foodGroupsButton, foodShortcut, freeBannerLayout, generalShortcut, headerBackground, headerView, ivCountry, loadingView, logItemsShortcut, messageLayout, myFoodsFilterLabel, myUploadsFilterButton, nutrientsModeButton, recentMealOptions, recipeShortcut, resultsLayout, rvFavoritesAndCreated, rvRecentFoods, rvRecentMealItems, rvRecentMeals, rvRemote, rvSearchHistory, searchOptions, selectionOptions, sortDirectionButton, subscriptionButton, tabsLayout, titleButton, topButtonsLayout, tvFavoritesFilter, tvMyFoodsFilter, verifiedSwitch, verifiedSwitchContainer, nutrientFilters, productRegistrationRoot, sheetHeader);
        }
        // id holds the constant set just before the failing lookup, and getResourceName turns it
        // into the full resource name for the message. The exception is a NullPointerException
        // even though the cause is a layout lacking the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
