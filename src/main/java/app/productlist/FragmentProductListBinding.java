package app.productlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.LayoutProgressBarDefaultBinding;

/**
 * View binding of fragment_product_list.xml (ProductListFragment): the uploaded products' list
 * ([callback]), the view shown instead when there are none ([queue]) and the included loading
 * spinner ([lock]). Guess: the ids are the field names ProductListFragment reads.
 */
public final class FragmentProductListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView callback;

    @NonNull
    public final LayoutProgressBarDefaultBinding lock;

    @NonNull
    public final LinearLayout queue;

    private FragmentProductListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView callback,
            @NonNull LayoutProgressBarDefaultBinding lock, @NonNull LinearLayout queue) {
        this.rootView = rootView;
        this.callback = callback;
        this.lock = lock;
        this.queue = queue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.callback;
            RecyclerView callback = ViewBindings.findChildViewById(rootView, id);
            if (callback == null) {
                break missingId;
            }

            id = R.id.lock;
            View lock = ViewBindings.findChildViewById(rootView, id);
            if (lock == null) {
                break missingId;
            }

            id = R.id.queue;
            LinearLayout queue = ViewBindings.findChildViewById(rootView, id);
            if (queue == null) {
                break missingId;
            }

            return new FragmentProductListBinding((FrameLayout) rootView, callback,
                    LayoutProgressBarDefaultBinding.bind(lock), queue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
