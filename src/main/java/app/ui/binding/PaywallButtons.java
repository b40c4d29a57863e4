/*
 * Holds final references to the views of one screen. These are a root ConstraintLayout with a
 * title, back button, tab bar and search field, five RecyclerViews, two SwipeRefreshLayouts, a
 * shimmer placeholder, two progress bars, a fragment container and an included sub-binding. The
 * single constructor copies each argument into the field of the same name and does nothing else,
 * so every reference is fixed for the object's lifetime. No lookups or null checks happen here;
 * values are kept exactly as passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Fields are declared grouped by kind, while the constructor takes them in a different order. When
 * reading the two side by side, match parameters by name, not by position.
 */
public final class PaywallButtons {
    public final ConstraintLayout rootLayout;
    public final ImageButton backButton;
    public final ConstraintLayout containerLayout1;
    public final ConstraintLayout containerLayout10;
    public final ConstraintLayout containerLayout11;
    public final ConstraintLayout containerLayout12;
    public final ConstraintLayout containerLayout13;
    public final ConstraintLayout containerLayout2;
    public final ConstraintLayout containerLayout3;
    public final ConstraintLayout containerLayout4;
    public final ConstraintLayout containerLayout5;
    public final ConstraintLayout containerLayout6;
    public final ConstraintLayout containerLayout7;
    public final ConstraintLayout containerLayout8;
    public final ConstraintLayout containerLayout9;
    public final View dividerView;
    public final FrameLayout fragmentContainer;
    /**
     * A ConstraintLayout Group is not drawn itself. Setting its visibility applies to the views it
     * references in the same ConstraintLayout.
     */
    public final Group groupView;
    /**
     * ShimmerFrameLayout animates a highlight over its children only while its shimmer is started,
     * so a caller has to start and stop it explicitly.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView7;
    public final TextView textView9;
    public final AppCompatEditText searchField;
    /**
     * Typed as the generic ViewBinding interface. Callers must cast it to the concrete binding
     * class to reach the included layout's individual views.
     */
    public final ViewBinding includedLayout;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final ProgressBar progressBar1;
    public final ProgressBar progressBar2;
    public final RecyclerView recyclerView1;
    public final RecyclerView recyclerView2;
    public final RecyclerView recyclerView3;
    public final RecyclerView recyclerView4;
    public final RecyclerView recyclerView5;
    /**
     * refreshLayout1 and refreshLayout2 are separate SwipeRefreshLayout instances. Each needs its
     * own refresh listener and its own setRefreshing calls to show or hide its indicator.
     */
    public final SwipeRefreshLayout refreshLayout1;
    public final SwipeRefreshLayout refreshLayout2;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView8;

    /**
     * Parameters arrive in an order unlike the field declarations, and many share a type. There
     * are thirteen container ConstraintLayouts besides the root, nine ImageViews, nine plain
     * TextViews and five RecyclerViews. A caller that swaps two arguments of the same type
     * compiles without error and binds the wrong views.
     */
    public PaywallButtons(
        ConstraintLayout rootLayout,
        AppCompatTextView titleText,
        ImageButton backButton,
        ConstraintLayout containerLayout1,
        ConstraintLayout containerLayout2,
        ConstraintLayout containerLayout3,
        ConstraintLayout containerLayout4,
        ConstraintLayout containerLayout5,
        ConstraintLayout containerLayout6,
        View dividerView,
        FrameLayout fragmentContainer,
        Group groupView,
        ImageView imageView1,
        ImageView imageView2,
        TextView textView1,
        TextView textView2,
        TextView textView3,
        TextView textView4,
        ImageView imageView3,
        ConstraintLayout containerLayout7,
        ConstraintLayout containerLayout8,
        ConstraintLayout containerLayout9,
        ConstraintLayout containerLayout10,
        ConstraintLayout containerLayout11,
        LinearLayout linearLayout1,
        ImageView imageView4,
        ImageView imageView5,
        TextView textView5,
        ViewBinding includedLayout,
        ProgressBar progressBar1,
        ProgressBar progressBar2,
        LinearLayout linearLayout2,
        ImageView imageView6,
        ImageView imageView7,
        TextView textView6,
        RecyclerView recyclerView1,
        RecyclerView recyclerView2,
        RecyclerView recyclerView3,
        RecyclerView recyclerView4,
        RecyclerView recyclerView5,
        LinearLayout linearLayout3,
        ImageView imageView8,
        ImageView imageView9,
        TextView textView7,
        ShimmerFrameLayout shimmerLayout,
        SwipeRefreshLayout refreshLayout1,
        SwipeRefreshLayout refreshLayout2,
        TabLayout tabLayout,
        AppCompatEditText searchField,
        TextView textView8,
        TextView textView9,
        ConstraintLayout containerLayout12,
        ConstraintLayout containerLayout13
    ) {
        // No argument is checked, so a null passed to the constructor stays null in its field.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.backButton = backButton;
        this.containerLayout1 = containerLayout1;
        this.containerLayout2 = containerLayout2;
        this.containerLayout3 = containerLayout3;
        this.containerLayout4 = containerLayout4;
        this.containerLayout5 = containerLayout5;
        this.containerLayout6 = containerLayout6;
        this.dividerView = dividerView;
        this.fragmentContainer = fragmentContainer;
        this.groupView = groupView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.imageView3 = imageView3;
        this.containerLayout7 = containerLayout7;
        this.containerLayout8 = containerLayout8;
        this.containerLayout9 = containerLayout9;
        this.containerLayout10 = containerLayout10;
        this.containerLayout11 = containerLayout11;
        this.linearLayout1 = linearLayout1;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.textView5 = textView5;
        // The included binding is kept as the interface type; its own root view is reached through
        // getRoot.
        this.includedLayout = includedLayout;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.linearLayout2 = linearLayout2;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.textView6 = textView6;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.recyclerView5 = recyclerView5;
        this.linearLayout3 = linearLayout3;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.textView7 = textView7;
        this.shimmerLayout = shimmerLayout;
        this.refreshLayout1 = refreshLayout1;
        this.refreshLayout2 = refreshLayout2;
        this.tabLayout = tabLayout;
        this.searchField = searchField;
        this.textView8 = textView8;
        this.textView9 = textView9;
        // The last two containers are the final constructor parameters, although containerLayout7
        // to containerLayout11 are passed in the middle of the list.
        this.containerLayout12 = containerLayout12;
        this.containerLayout13 = containerLayout13;
    }
}
