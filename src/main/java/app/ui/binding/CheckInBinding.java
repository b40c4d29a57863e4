package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import layouts.ClickableLayoutBinding;
import me.relex.circleindicator.CircleIndicator3;

/**
 * View binding of fragment_show_records.xml, the check-in records screen (ShowRecordsFragment,
 * which looks the views up itself and passes them in layout order): the premium banner, the
 * list mode (its layout and list) and the full-screen mode (its layout, pager, page indicator and
 * previous/next arrows), the no-data group and the screen's action, mode, add and page buttons.
 */
public final class CheckInBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ClickableLayoutBinding includedLayout;
    @NonNull
    public final ConstraintLayout addButton;
    @NonNull
    public final ConstraintLayout layoutAction;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout layoutCheckInFullScreenMode;
    @NonNull
    public final View inertView;
    @NonNull
    public final Group groupNoData;
    @NonNull
    public final CircleIndicator3 indicator;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivInert;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final ImageView multiPageButton;
    @NonNull
    public final ConstraintLayout layoutCheckInListMode;
    @NonNull
    public final ConstraintLayout modeButton;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ViewPager2 vpCheckIns;

    public CheckInBinding(@NonNull FrameLayout root, @NonNull ClickableLayoutBinding includedLayout,
            @NonNull ConstraintLayout addButton, @NonNull ConstraintLayout layoutAction,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout layoutCheckInFullScreenMode,
            @NonNull View inertView, @NonNull Group groupNoData, @NonNull CircleIndicator3 indicator,
            @NonNull ImageView ivAction, @NonNull ImageView ivInert, @NonNull ImageView ivNext,
            @NonNull ImageView ivPrevious, @NonNull ImageView multiPageButton,
            @NonNull ConstraintLayout layoutCheckInListMode, @NonNull ConstraintLayout modeButton,
            @NonNull TextView textView, @NonNull ViewPager2 vpCheckIns) {
        this.root = root;
        this.includedLayout = includedLayout;
        this.addButton = addButton;
        this.layoutAction = layoutAction;
        this.recyclerView = recyclerView;
        this.layoutCheckInFullScreenMode = layoutCheckInFullScreenMode;
        this.inertView = inertView;
        this.groupNoData = groupNoData;
        this.indicator = indicator;
        this.ivAction = ivAction;
        this.ivInert = ivInert;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.multiPageButton = multiPageButton;
        this.layoutCheckInListMode = layoutCheckInListMode;
        this.modeButton = modeButton;
        this.textView = textView;
        this.vpCheckIns = vpCheckIns;
    }

    /** The list mode's list of check-ins, as the records observers name it. */
    @NonNull
    public RecyclerView getRecordsRecyclerView() {
        return recyclerView;
    }

    /** The full-screen mode's pager of check-in photos, under its callers' two names. */
    @NonNull
    public ViewPager2 getFullScreenViewPager() {
        return vpCheckIns;
    }

    @NonNull
    public ViewPager2 getViewPager() {
        return vpCheckIns;
    }

    /** The chart-values menu button (ivAction), whose icon shows whether any value is charted. */
    @NonNull
    public ImageView getChartIcon() {
        return ivAction;
    }

    /** The list mode's compare button (modeButton), shown with two check-ins with photos. */
    @NonNull
    public ConstraintLayout getCompareButton() {
        return modeButton;
    }

    @NonNull
    public ConstraintLayout getCheckInCompareListMode() {
        return modeButton;
    }

    /** The list mode's button to the full-screen mode (ivNext: its click shows the full-screen mode, RecordsActionListener kind 1). */
    @NonNull
    public ImageView getIvShowFullScreenMode() {
        return ivNext;
    }

    /**
     * The list mode's image-mode button (ivNext, RecordsActionListener kind 1 shows the full-screen
     * photo mode), shown by ShowRecordsObserver only when some check-in has photos.
     */
    @NonNull
    public ImageView getImageModeButton() {
        return ivNext;
    }

    /**
     * The list-mode button's icon (ivPrevious, RecordsActionListener kind 0 shows the list mode);
     * ShowRecordsObserver swaps its image (add icon on the first load or save, list icon after).
     */
    @NonNull
    public ImageView getModeToggleIcon() {
        return ivPrevious;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
