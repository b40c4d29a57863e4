package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_paywall_free_trial.xml, the free-trial paywall (PayWallFreeTrialFragment):
 * the compose buy button, the plan options it switches between (trending, chart, zebra), the
 * products template button, the close icon and the maybe-later text.
 */
public final class BindingBackup implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View buttonProductsTemplate;
    @NonNull
    public final ComposeView buyButton;
    @NonNull
    public final View chartOption;
    @NonNull
    public final TextView mightbeLaterText;
    @NonNull
    public final ImageView openCloseIconclosebox;
    @NonNull
    public final View trendingLayout;
    @NonNull
    public final View zebraOption;

    private BindingBackup(@NonNull ConstraintLayout root, @NonNull View[] views) {
        this.root = root;
        this.buttonProductsTemplate = (View) views[0];
        this.buyButton = (ComposeView) views[1];
        this.chartOption = (View) views[2];
        this.mightbeLaterText = (TextView) views[3];
        this.openCloseIconclosebox = (ImageView) views[4];
        this.trendingLayout = (View) views[5];
        this.zebraOption = (View) views[6];
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates the layout without a parent. */
    @NonNull
    public static BindingBackup inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_paywall_free_trial, (ViewGroup) null, false));
    }

    /** Looks the views up in field order; throws naming the first one that is missing. */
    @NonNull
    public static BindingBackup bind(@NonNull View rootView) {
        int[] ids = {R.id.buttonProductsTemplate, R.id.buyButton, R.id.chartOption, R.id.mightbeLaterText, R.id.openCloseIconclosebox, R.id.trendingLayout, R.id.zebraOption};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new BindingBackup((ConstraintLayout) rootView, views);
    }
}
