package ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * View binding of fastic_history.xml, the fasting history screen: its range tabs, the history
 * (chart, copy-week card, list) or its empty state, and the add buttons.
 */
public final class FasticHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RangeTabs rangeTabsBinding;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout chartLayout;

    @NonNull
    public final BarChart chart;

    @NonNull
    public final Cutomize cutomize;

    @NonNull
    public final RecyclerView historyRecycler;

    @NonNull
    public final LinearLayout emptyStateLayout;

    @NonNull
    public final Button addFast;

    @NonNull
    public final Button button;

    private FasticHistoryBinding(@NonNull LinearLayout rootView, @NonNull RangeTabs rangeTabsBinding, @NonNull LinearLayout contentLayout, @NonNull LinearLayout chartLayout, @NonNull BarChart chart, @NonNull Cutomize cutomize, @NonNull RecyclerView historyRecycler, @NonNull LinearLayout emptyStateLayout, @NonNull Button addFast, @NonNull Button button) {
        this.rootView = rootView;
        this.rangeTabsBinding = rangeTabsBinding;
        this.contentLayout = contentLayout;
        this.chartLayout = chartLayout;
        this.chart = chart;
        this.cutomize = cutomize;
        this.historyRecycler = historyRecycler;
        this.emptyStateLayout = emptyStateLayout;
        this.addFast = addFast;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FasticHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FasticHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fastic_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FasticHistoryBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.rangeTabsBinding;
            View rangeTabsBindingView = ViewBindings.findChildViewById(rootView, id);
            if (rangeTabsBindingView == null) {
                break missingId;
            }
            RangeTabs rangeTabsBinding = RangeTabs.bind(rangeTabsBindingView);
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.chartLayout;
            LinearLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartLayout == null) {
                break missingId;
            }
            id = R.id.chart;
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }
            id = R.id.cutomize;
            View cutomizeView = ViewBindings.findChildViewById(rootView, id);
            if (cutomizeView == null) {
                break missingId;
            }
            Cutomize cutomize = Cutomize.bind(cutomizeView);
            id = R.id.historyRecycler;
            RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
            if (historyRecycler == null) {
                break missingId;
            }
            id = R.id.emptyStateLayout;
            LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateLayout == null) {
                break missingId;
            }
            id = R.id.addFast;
            Button addFast = ViewBindings.findChildViewById(rootView, id);
            if (addFast == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new FasticHistoryBinding((LinearLayout) rootView, rangeTabsBinding, contentLayout, chartLayout, chart, cutomize, historyRecycler, emptyStateLayout, addFast, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** View binding of fastic_history_range_tabs.xml: one tab per history range. */
    public static final class RangeTabs implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final TextView rangeDate1A;

        @NonNull
        public final TextView rangeCurrentWeek;

        @NonNull
        public final TextView range7d;

        @NonNull
        public final TextView rangeOneMonth;

        @NonNull
        public final TextView rangeSixMonth;

        @NonNull
        public final TextView rangeMax;

        private RangeTabs(@NonNull LinearLayout rootView, @NonNull TextView rangeDate1A, @NonNull TextView rangeCurrentWeek, @NonNull TextView range7d, @NonNull TextView rangeOneMonth, @NonNull TextView rangeSixMonth, @NonNull TextView rangeMax) {
            this.rootView = rootView;
            this.rangeDate1A = rangeDate1A;
            this.rangeCurrentWeek = rangeCurrentWeek;
            this.range7d = range7d;
            this.rangeOneMonth = rangeOneMonth;
            this.rangeSixMonth = rangeSixMonth;
            this.rangeMax = rangeMax;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static RangeTabs bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.rangeDate1A;
                TextView rangeDate1A = ViewBindings.findChildViewById(rootView, id);
                if (rangeDate1A == null) {
                    break missingId;
                }
                id = R.id.rangeCurrentWeek;
                TextView rangeCurrentWeek = ViewBindings.findChildViewById(rootView, id);
                if (rangeCurrentWeek == null) {
                    break missingId;
                }
                id = R.id.range7d;
                TextView range7d = ViewBindings.findChildViewById(rootView, id);
                if (range7d == null) {
                    break missingId;
                }
                id = R.id.rangeOneMonth;
                TextView rangeOneMonth = ViewBindings.findChildViewById(rootView, id);
                if (rangeOneMonth == null) {
                    break missingId;
                }
                id = R.id.rangeSixMonth;
                TextView rangeSixMonth = ViewBindings.findChildViewById(rootView, id);
                if (rangeSixMonth == null) {
                    break missingId;
                }
                id = R.id.rangeMax;
                TextView rangeMax = ViewBindings.findChildViewById(rootView, id);
                if (rangeMax == null) {
                    break missingId;
                }
                return new RangeTabs((LinearLayout) rootView, rangeDate1A, rangeCurrentWeek, range7d, rangeOneMonth, rangeSixMonth, rangeMax);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /** View binding of fastic_history_cutomize.xml: the copy-week card. */
    public static final class Cutomize implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final LinearLayout container;

        private Cutomize(@NonNull FrameLayout rootView, @NonNull LinearLayout container) {
            this.rootView = rootView;
            this.container = container;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static Cutomize bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.container;
                LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container == null) {
                    break missingId;
                }
                return new Cutomize((FrameLayout) rootView, container);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
