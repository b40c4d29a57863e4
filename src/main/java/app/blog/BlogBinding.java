package app.blog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of blog_blog.xml.
 */
public final class BlogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addButton;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final BlogToolbarIncludeBinding toolbarInclude;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final WebView webView;

    /** The toolbar's bar, which BottomPaddingInsetsListener moves below the status bar. */
    @NonNull
    public final ConstraintLayout toolbarLayout;

    /** The planner tutorial's continue button, kept above the navigation bar. */
    @NonNull
    public final AppCompatButton continueButton;

    private BlogBinding(@NonNull LinearLayout rootView, @NonNull Button addButton, @NonNull LinearLayout layout, @NonNull BlogToolbarIncludeBinding toolbarInclude, @NonNull RecyclerView recyclerView, @NonNull WebView webView, @NonNull ConstraintLayout toolbarLayout, @NonNull AppCompatButton continueButton) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.layout = layout;
        this.toolbarInclude = toolbarInclude;
        this.recyclerView = recyclerView;
        this.webView = webView;
        this.toolbarLayout = toolbarLayout;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.blog_blog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlogBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.addButton;
            Button addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.toolbarInclude;
            View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIncludeView == null) {
                break missingId;
            }
            BlogToolbarIncludeBinding toolbarInclude = BlogToolbarIncludeBinding.bind(toolbarIncludeView);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.continueButton;
            AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            return new BlogBinding((LinearLayout) rootView, addButton, layout, toolbarInclude, recyclerView, webView, toolbarLayout, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
