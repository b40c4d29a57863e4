package ui2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_element_planner_dialog.xml, the onboarding food choice: header, planner row, the
 * food list with its scroll hint, the loading/retry layout, footer and buttons.
 */
public final class FoodDataUserBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout headerView;

    @NonNull
    public final PlannerRow includedLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout retryLayout;

    @NonNull
    public final LinearLayout footerView;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button;

    private FoodDataUserBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerView, @NonNull PlannerRow includedLayout, @NonNull RecyclerView recyclerView, @NonNull FrameLayout container, @NonNull LinearLayout loadingLayout, @NonNull LinearLayout retryLayout, @NonNull LinearLayout footerView, @NonNull Button button1, @NonNull Button button) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.includedLayout = includedLayout;
        this.recyclerView = recyclerView;
        this.container = container;
        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLayout;
        this.footerView = footerView;
        this.button1 = button1;
        this.button = button;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FoodDataUserBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.headerView;
            LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.includedLayout;
            View includedLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (includedLayoutView == null) {
                break missingId;
            }
            PlannerRow includedLayout = PlannerRow.bind(includedLayoutView);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.retryLayout;
            LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }
            id = R.id.footerView;
            LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.button1;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new FoodDataUserBinding((FrameLayout) rootView, headerView, includedLayout, recyclerView, container, loadingLayout, retryLayout, footerView, button1, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The planner row of fragment_element_planner_dialog.xml, shown in review mode. */
    public static final class PlannerRow implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final LinearLayout plannerView;

        private PlannerRow(@NonNull LinearLayout rootView, @NonNull LinearLayout plannerView) {
            this.rootView = rootView;
            this.plannerView = plannerView;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static PlannerRow bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.plannerView;
                LinearLayout plannerView = ViewBindings.findChildViewById(rootView, id);
                if (plannerView == null) {
                    break missingId;
                }
                return new PlannerRow((LinearLayout) rootView, plannerView);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
