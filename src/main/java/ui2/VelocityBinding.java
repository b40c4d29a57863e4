package ui2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_velocity.xml, the weight-change pace sheet: the check button, the three pace
 * options with their bodies, and the top text.
 */
public final class VelocityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton tvCheck;

    @NonNull
    public final LinearLayout layoutGlassOptionAccelerated;

    @NonNull
    public final LinearLayout layoutGlassOptionRecommended;

    @NonNull
    public final LinearLayout layoutGlassOptionSlow;

    @NonNull
    public final LinearLayout layoutSpeedAccelerated;

    @NonNull
    public final LinearLayout layoutSpeedRecommended;

    @NonNull
    public final LinearLayout layoutSpeedSlow;

    @NonNull
    public final TextView tvTopText;

    /**
     * VelocityFragment looks the views up itself, checking the ones it does not keep too, and builds the
     * binding from those it keeps.
     */
    public VelocityBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton tvCheck, @NonNull LinearLayout layoutGlassOptionAccelerated, @NonNull LinearLayout layoutGlassOptionRecommended, @NonNull LinearLayout layoutGlassOptionSlow, @NonNull LinearLayout layoutSpeedAccelerated, @NonNull LinearLayout layoutSpeedRecommended, @NonNull LinearLayout layoutSpeedSlow, @NonNull TextView tvTopText) {
        this.rootView = rootView;
        this.tvCheck = tvCheck;
        this.layoutGlassOptionAccelerated = layoutGlassOptionAccelerated;
        this.layoutGlassOptionRecommended = layoutGlassOptionRecommended;
        this.layoutGlassOptionSlow = layoutGlassOptionSlow;
        this.layoutSpeedAccelerated = layoutSpeedAccelerated;
        this.layoutSpeedRecommended = layoutSpeedRecommended;
        this.layoutSpeedSlow = layoutSpeedSlow;
        this.tvTopText = tvTopText;
    }

    /** The speed options' bodies as the row coroutines name them (measured, then expanded one at a time). */
    @NonNull
    public LinearLayout getRecommendedLayout() { return layoutSpeedRecommended; }

    @NonNull
    public LinearLayout getSlowLayout() { return layoutSpeedSlow; }

    @NonNull
    public LinearLayout getAcceleratedLayout() { return layoutSpeedAccelerated; }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
