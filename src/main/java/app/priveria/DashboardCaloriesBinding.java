package app.priveria;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_plan_dashboard.xml, the dashboard row at the top of the plan list (PlanAdapter's
 * view type 1), under the field names its binder reads: the pager of the calories, exercise and fasting
 * pages (encodedPayload), the container of pager and tabs (extras), the tab row hidden in cooking mode
 * (eventCode) and the tabs of the three pages (eventMillis, productId, autoMetadata; fasting only shows
 * while fasting is on).
 */
public final class DashboardCaloriesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout extras;

    @NonNull
    public final ViewPager2 encodedPayload;

    @NonNull
    public final LinearLayout eventCode;

    @NonNull
    public final TextView eventMillis;

    @NonNull
    public final TextView productId;

    @NonNull
    public final TextView autoMetadata;

    private DashboardCaloriesBinding(@NonNull LinearLayout extras, @NonNull ViewPager2 encodedPayload, @NonNull LinearLayout eventCode, @NonNull TextView eventMillis, @NonNull TextView productId, @NonNull TextView autoMetadata) {
        this.extras = extras;
        this.encodedPayload = encodedPayload;
        this.eventCode = eventCode;
        this.eventMillis = eventMillis;
        this.productId = productId;
        this.autoMetadata = autoMetadata;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return extras;
    }

    @NonNull
    public static DashboardCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardCaloriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plan_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardCaloriesBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.dashboardPager;
            ViewPager2 encodedPayload = ViewBindings.findChildViewById(rootView, id);
            if (encodedPayload == null) {
                break missingId;
            }
            id = R.id.dashboardTabs;
            LinearLayout eventCode = ViewBindings.findChildViewById(rootView, id);
            if (eventCode == null) {
                break missingId;
            }
            id = R.id.dashboardTabCalories;
            TextView eventMillis = ViewBindings.findChildViewById(rootView, id);
            if (eventMillis == null) {
                break missingId;
            }
            id = R.id.dashboardTabExercise;
            TextView productId = ViewBindings.findChildViewById(rootView, id);
            if (productId == null) {
                break missingId;
            }
            id = R.id.dashboardTabFasting;
            TextView autoMetadata = ViewBindings.findChildViewById(rootView, id);
            if (autoMetadata == null) {
                break missingId;
            }
            return new DashboardCaloriesBinding((LinearLayout) rootView, encodedPayload, eventCode, eventMillis, productId,
                    autoMetadata);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
