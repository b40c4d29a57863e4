package com.dalrivo.technologies.Draleto.refactor.ui.universalSearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of blog_universalsearch.xml.
 */
public final class BlogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView blogPublucWebView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FrameLayout frameContainer;

    private BlogBinding(@NonNull LinearLayout rootView, @NonNull WebView blogPublucWebView, @NonNull ComposeView composeView, @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.blogPublucWebView = blogPublucWebView;
        this.composeView = composeView;
        this.frameContainer = frameContainer;
    }

    /**
     * The web view BackPressedCallback plays the back animation on after going back in the blog's
     * history: joined to {@link #blogPublucWebView}, the blog's one WebView.
     */
    @NonNull
    public WebView getWebView() {
        return blogPublucWebView;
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
        View root = inflater.inflate(R.layout.blog_universalsearch, parent, false);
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
            id = R.id.blogPublucWebView;
            WebView blogPublucWebView = ViewBindings.findChildViewById(rootView, id);
            if (blogPublucWebView == null) {
                break missingId;
            }

            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            return new BlogBinding((LinearLayout) rootView, blogPublucWebView, composeView, frameContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
