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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of shopping_list.xml.
 */
public final class ShoppingListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView refreshLabel;

    @NonNull
    public final ShoppingListDragHandleBinding dragHandle;

    @NonNull
    public final View plannerBanner;

    @NonNull
    public final ImageView calendarIcon;

    @NonNull
    public final FrameLayout refreshContainer;

    @NonNull
    public final FrameLayout endDateContainer;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final FrameLayout startDateContainer;

    @NonNull
    public final Button endDateButton;

    @NonNull
    public final LinearLayout planModeLayout;

    @NonNull
    public final TextView endDateLabel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View tooltipAnchor;

    @NonNull
    public final View loadingIndicator;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View header;

    @NonNull
    public final RecyclerView shoppingListRecyclerView;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final View toolbarDivider;

    @NonNull
    public final Button shareButton;

    @NonNull
    public final ShimmerFrameLayout shimmerShareButton;

    @NonNull
    public final View placeholderView;

    private ShoppingListBinding(@NonNull LinearLayout rootView, @NonNull TextView refreshLabel, @NonNull ShoppingListDragHandleBinding dragHandle, @NonNull View plannerBanner, @NonNull ImageView calendarIcon, @NonNull FrameLayout refreshContainer, @NonNull FrameLayout endDateContainer, @NonNull ImageView menuButton, @NonNull FrameLayout startDateContainer, @NonNull Button endDateButton, @NonNull LinearLayout planModeLayout, @NonNull TextView endDateLabel, @NonNull RecyclerView recyclerView, @NonNull View tooltipAnchor, @NonNull View loadingIndicator, @NonNull LinearLayout contentLayout, @NonNull View header, @NonNull RecyclerView shoppingListRecyclerView, @NonNull FrameLayout headerContainer, @NonNull TextView headerTitle, @NonNull TextView toolbarTitle, @NonNull View toolbarDivider, @NonNull Button shareButton, @NonNull ShimmerFrameLayout shimmerShareButton, @NonNull View placeholderView) {
        this.rootView = rootView;
        this.refreshLabel = refreshLabel;
        this.dragHandle = dragHandle;
        this.plannerBanner = plannerBanner;
        this.calendarIcon = calendarIcon;
        this.refreshContainer = refreshContainer;
        this.endDateContainer = endDateContainer;
        this.menuButton = menuButton;
        this.startDateContainer = startDateContainer;
        this.endDateButton = endDateButton;
        this.planModeLayout = planModeLayout;
        this.endDateLabel = endDateLabel;
        this.recyclerView = recyclerView;
        this.tooltipAnchor = tooltipAnchor;
        this.loadingIndicator = loadingIndicator;
        this.contentLayout = contentLayout;
        this.header = header;
        this.shoppingListRecyclerView = shoppingListRecyclerView;
        this.headerContainer = headerContainer;
        this.headerTitle = headerTitle;
        this.toolbarTitle = toolbarTitle;
        this.toolbarDivider = toolbarDivider;
        this.shareButton = shareButton;
        this.shimmerShareButton = shimmerShareButton;
        this.placeholderView = placeholderView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingListBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.refreshLabel;
            TextView refreshLabel = ViewBindings.findChildViewById(rootView, id);
            if (refreshLabel == null) {
                break missingId;
            }

            id = R.id.dragHandle;
            View dragHandleView = ViewBindings.findChildViewById(rootView, id);
            if (dragHandleView == null) {
                break missingId;
            }
            ShoppingListDragHandleBinding dragHandle = ShoppingListDragHandleBinding.bind(dragHandleView);

            id = R.id.plannerBanner;
            View plannerBanner = ViewBindings.findChildViewById(rootView, id);
            if (plannerBanner == null) {
                break missingId;
            }

            id = R.id.calendarIcon;
            ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
            if (calendarIcon == null) {
                break missingId;
            }

            id = R.id.refreshContainer;
            FrameLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
            if (refreshContainer == null) {
                break missingId;
            }

            id = R.id.endDateContainer;
            FrameLayout endDateContainer = ViewBindings.findChildViewById(rootView, id);
            if (endDateContainer == null) {
                break missingId;
            }

            id = R.id.menuButton;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.startDateContainer;
            FrameLayout startDateContainer = ViewBindings.findChildViewById(rootView, id);
            if (startDateContainer == null) {
                break missingId;
            }

            id = R.id.endDateButton;
            Button endDateButton = ViewBindings.findChildViewById(rootView, id);
            if (endDateButton == null) {
                break missingId;
            }

            id = R.id.planModeLayout;
            LinearLayout planModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (planModeLayout == null) {
                break missingId;
            }

            id = R.id.endDateLabel;
            TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (endDateLabel == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tooltipAnchor;
            View tooltipAnchor = ViewBindings.findChildViewById(rootView, id);
            if (tooltipAnchor == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.shoppingListRecyclerView;
            RecyclerView shoppingListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (shoppingListRecyclerView == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbarDivider;
            View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDivider == null) {
                break missingId;
            }

            id = R.id.shareButton;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.shimmerShareButton;
            ShimmerFrameLayout shimmerShareButton = ViewBindings.findChildViewById(rootView, id);
            if (shimmerShareButton == null) {
                break missingId;
            }

            id = R.id.placeholderView;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            return new ShoppingListBinding((LinearLayout) rootView, refreshLabel, dragHandle, plannerBanner, calendarIcon, refreshContainer, endDateContainer, menuButton, startDateContainer, endDateButton, planModeLayout, endDateLabel, recyclerView, tooltipAnchor, loadingIndicator, contentLayout, header, shoppingListRecyclerView, headerContainer, headerTitle, toolbarTitle, toolbarDivider, shareButton, shimmerShareButton, placeholderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
