package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import Oc.BannerBinding;

/**
 * View binding of fragment_tallaria_results.xml, the text-to-food results screen, under the field
 * names TallariaResultsFragment and its collectors read: the root (eventCode), the continue button
 * (encodedPayload), the detail and top sections (transportName, eventMillis), the icon (code), the
 * content layout (uptimeMillis), the results list (autoMetadata), the initial banner include
 * (productId), the premium overlay (payload) and the loading shimmer (extras). The fragment looks the
 * views up itself in onCreateView and fills the fields once all of them are found.
 */
public final class FragmentTallariaResultsBinding implements ViewBinding {
    public FrameLayout eventCode;

    public AppCompatButton encodedPayload;

    public ConstraintLayout transportName;

    public View eventMillis;

    public ImageView code;

    public ConstraintLayout uptimeMillis;

    public RecyclerView autoMetadata;

    public BannerBinding productId;

    public View payload;

    public View extras;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return eventCode;
    }
}
