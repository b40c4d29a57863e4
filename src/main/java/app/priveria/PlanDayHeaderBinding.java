package app.priveria;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_plan_day_header.xml, the daily record header at the top of the plan list
 * (PlanAdapter's view type 0), under the field names its binder reads: the quick-record area
 * (footerView) with its equivalents button (searchInput), the plan-sync footer (footerContainer)
 * with the master's controls (rootLayout: sync icon primaryIcon, title actionView, counter counterText,
 * members secondaryIcon) and a synced member's part (animationView, details tertiaryIcon).
 */
public final class PlanDayHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout footerView;

    @NonNull
    public final TextView searchInput;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final LinearLayout animationView;

    @NonNull
    public final ImageView tertiaryIcon;

    private PlanDayHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footerView, @NonNull TextView searchInput, @NonNull LinearLayout footerContainer, @NonNull LinearLayout rootLayout, @NonNull ImageView primaryIcon, @NonNull TextView actionView, @NonNull TextView counterText, @NonNull ImageView secondaryIcon, @NonNull LinearLayout animationView, @NonNull ImageView tertiaryIcon) {
        this.rootView = rootView;
        this.footerView = footerView;
        this.searchInput = searchInput;
        this.footerContainer = footerContainer;
        this.rootLayout = rootLayout;
        this.primaryIcon = primaryIcon;
        this.actionView = actionView;
        this.counterText = counterText;
        this.secondaryIcon = secondaryIcon;
        this.animationView = animationView;
        this.tertiaryIcon = tertiaryIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlanDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlanDayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plan_day_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlanDayHeaderBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.dayHeaderQuickRecord;
            LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.dayHeaderEquivalents;
            TextView searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.dayHeaderSyncFooter;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }
            id = R.id.dayHeaderSyncMaster;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.dayHeaderSyncIcon;
            ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }
            id = R.id.dayHeaderSyncTitle;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.dayHeaderSyncCounter;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            id = R.id.dayHeaderSyncMembers;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }
            id = R.id.dayHeaderSyncMember;
            LinearLayout animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.dayHeaderSyncDetails;
            ImageView tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryIcon == null) {
                break missingId;
            }
            return new PlanDayHeaderBinding((LinearLayout) rootView, footerView, searchInput, footerContainer,
                    rootLayout, primaryIcon, actionView, counterText, secondaryIcon, animationView, tertiaryIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
