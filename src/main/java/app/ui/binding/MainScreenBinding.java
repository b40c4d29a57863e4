package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import fragment.FragmentBinding;

/**
 * Holds references to every view the main screen uses. It performs no lookups or checks itself, so
 * any argument may be null if the caller passes null.
 */
public final class MainScreenBinding {
    public final CoordinatorLayout rootCoordinator;
    public final View dimOverlay;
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
     * A nested binding rather than a view, so the bottom sheet's own children are reached through
     * it.
     */
    public final FragmentBinding bottomSheet;
    public final ConstraintLayout tabContainer;
    public final ConstraintLayout searchContainer;
    public final ConstraintLayout filterContainer;
    public final CardView summaryCard;
    public final View divider;
    public final EditText searchField;
    /**
     * Hosts composable content inside this view-based layout.
     */
    public final ComposeView composeHost;
    public final ConstraintLayout statusContainer;
    public final CoordinatorLayout snackbarHost;
    public final ImageButton closeButton;
    /**
     * A nested binding for an included layout, not a raw view.
     */
    public final IncludedLayoutBinding includedToolbar;
    public final ImageView logoImage;
    public final ImageView avatarImage;
    public final ImageView shareIcon;
    public final ImageView favoriteIcon;
    public final ImageView moreIcon;
    public final ImageView infoIcon;
    public final ProgressBar progressBar;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final RecyclerView tertiaryList;
    public final RecyclerView historyList;
    public final RecyclerView suggestionList;
    public final RelativeLayout emptyState;
    public final RecyclerView resultList;
    public final NestedScrollView scrollContent;
    public final FrameLayout fragmentHost;
    public final View bottomBar;
    public final ImageView menuIcon;
    public final SwitchCompat toggleSwitch;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView countText;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView hintText;
    public final TextView footerText;

    /**
     * Parameters are assigned one-to-one to fields of the same name. Because many consecutive
     * parameters share a type, for example the runs of ConstraintLayout, RecyclerView and
     * TextView, swapped arguments compile without error and bind the wrong views. Callers must
     * keep this exact order.
     */
    public MainScreenBinding(CoordinatorLayout rootCoordinator, View dimOverlay, AppCompatButton submitButton, ConstraintLayout headerContainer, ConstraintLayout bodyContainer, ConstraintLayout footerContainer, ConstraintLayout toolbarContainer, ImageButton backButton, LinearLayout leftPanel, LinearLayout rightPanel, ConstraintLayout contentContainer, ConstraintLayout emptyContainer, ConstraintLayout loadingContainer, FragmentBinding bottomSheet, ConstraintLayout tabContainer, ConstraintLayout searchContainer, ConstraintLayout filterContainer, CardView summaryCard, View divider, EditText searchField, ComposeView composeHost, ConstraintLayout statusContainer, CoordinatorLayout snackbarHost, ImageButton closeButton, IncludedLayoutBinding includedToolbar, ImageView logoImage, ImageView avatarImage, ImageView shareIcon, ImageView favoriteIcon, ImageView moreIcon, ImageView infoIcon, ProgressBar progressBar, RecyclerView primaryList, RecyclerView secondaryList, RecyclerView tertiaryList, RecyclerView historyList, RecyclerView suggestionList, RelativeLayout emptyState, RecyclerView resultList, NestedScrollView scrollContent, FrameLayout fragmentHost, View bottomBar, ImageView menuIcon, SwitchCompat toggleSwitch, TabLayout tabLayout, TextView titleText, TextView subtitleText, TextView priceText, TextView dateText, TextView countText, TextView statusText, TextView descriptionText, TextView hintText, TextView footerText) {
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
    }
}
