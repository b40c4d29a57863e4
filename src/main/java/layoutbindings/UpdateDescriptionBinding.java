package layoutbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of update_description_layoutbindings.xml.
 */
public final class UpdateDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 realPager;

    @NonNull
    public final ImageView ivUpdateDescToolbarClose;

    @NonNull
    public final UpdateDescriptionSpecialLayoutBinding specialLayout;

    /** The next/finish button under the slides (PageChangeRouter sets its text and click). */
    @NonNull
    public final Button nextButton;

    /** [realPager] under the names the page router and the click listener read. */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ViewPager2 viewPager;

    private UpdateDescriptionBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 realPager, @NonNull ImageView ivUpdateDescToolbarClose, @NonNull UpdateDescriptionSpecialLayoutBinding specialLayout, @NonNull Button nextButton) {
        this.rootView = rootView;
        this.realPager = realPager;
        this.ivUpdateDescToolbarClose = ivUpdateDescToolbarClose;
        this.specialLayout = specialLayout;
        this.nextButton = nextButton;
        this.pager = realPager;
        this.viewPager = realPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.update_description_layoutbindings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDescriptionBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.realPager;
            ViewPager2 realPager = ViewBindings.findChildViewById(rootView, id);
            if (realPager == null) {
                break missingId;
            }

            id = R.id.ivUpdateDescToolbarClose;
            ImageView ivUpdateDescToolbarClose = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdateDescToolbarClose == null) {
                break missingId;
            }

            id = R.id.specialLayout;
            View specialLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (specialLayoutView == null) {
                break missingId;
            }
            UpdateDescriptionSpecialLayoutBinding specialLayout = UpdateDescriptionSpecialLayoutBinding.bind(specialLayoutView);

            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            return new UpdateDescriptionBinding((LinearLayout) rootView, realPager, ivUpdateDescToolbarClose, specialLayout, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
