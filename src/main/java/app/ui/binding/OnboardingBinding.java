/*
 * Inflates and binds two different layouts into one holder type. inflateOnboarding and
 * inflateDetail each inflate their own layout detached from parent and look up a fixed chain of
 * children. Each sets id before every lookup, so the first absent child is named in a
 * NullPointerException, and passes the found views to one of six eighteen-parameter constructors.
 * The constructors store different view classes, and in some cases non-view objects, into the same
 * eighteen fields. Several fields are therefore typed only as View or Object, and what a field
 * holds depends on which factory or constructor produced the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import me.relex.circleindicator.CircleIndicator3;

import content.ContentInfoParams;
import androidx.viewbinding.ViewBindings;
import layout.ClickableLayoutBinding;

public final class OnboardingBinding {
    /**
     * The only field whose type is ConstraintLayout in every constructor; both factories fill it
     * with the inflated root cast to that class.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Holds btnSkip from either factory: an AppCompatTextView from inflateOnboarding and an
     * AppCompatButton from inflateDetail. The other constructors pass a FrameLayout,
     * CoordinatorLayout or AppCompatButton here.
     */
    public final View headerView;
    public final View animationView;
    public final View footerView;
    /**
     * Typed Object because one constructor stores a ContentInfoParams here rather than a view.
     * From the factories it holds clPosts or clNewItems, both ConstraintLayouts, so callers must
     * cast according to where the instance came from.
     */
    public final Object searchInput;
    /**
     * Object because one constructor stores a ClickableLayoutBinding here. The factories put a
     * CircleIndicator3 (inflateOnboarding) or the csVideo ConstraintLayout (inflateDetail) in it.
     */
    public final Object footerContainer;
    /**
     * An ImageView in every constructor; inflateOnboarding supplies a LottieAnimationView, which
     * fits because that class is an ImageView subclass.
     */
    public final ImageView primaryIcon;
    /**
     * secondaryIcon and tertiaryIcon are typed View because inflateOnboarding stores a
     * ConstraintLayout and a ScrollView in them, while every other constructor passes ImageViews.
     */
    public final View secondaryIcon;
    public final View tertiaryIcon;
    /**
     * bottomView holds flShadow from inflateOnboarding but view3 from inflateDetail, and
     * dividerView likewise holds space or view4.
     */
    public final View bottomView;
    /**
     * Object because its source varies most: a PhotoCaptureController from inflateOnboarding and
     * the lavVideo ImageView from inflateDetail. The other constructors pass an
     * IncludedLayoutBinding, SwitchCompat or LinearLayout.
     */
    public final Object includedToolbar;
    /**
     * closeIcon holds llContainer from inflateOnboarding but the scrollView3 ScrollView from
     * inflateDetail.
     */
    public final View closeIcon;
    public final View menuView;
    /**
     * Object: a ViewPager2 from inflateOnboarding but the viewPagerTitle TextView from
     * inflateDetail. The other constructors store a NestedScrollView, TextView, ImageView or
     * IncludedLayoutBinding.
     */
    public final Object pagerHost;
    public final View dividerView;
    /**
     * Object even though both factories store a TextView here (tvAuth or tvTitleVideo), because
     * one constructor places an IncludedLayoutBinding in it.
     */
    public final Object formContainer;
    /**
     * Typed View so that one constructor can store a RecyclerView; every other constructor passes
     * a TextView.
     */
    public final View actionView;
    /**
     * From inflateOnboarding this is viewPagerCount, but inflateDetail stores tvDiscreptionVideo
     * here and puts its own viewPagerCount into menuView. One constructor passes a SwitchCompat,
     * which fits because it is a TextView subclass.
     */
    public final TextView counterText;

    /**
     * Used by inflateOnboarding. Parameter order differs from field order; for example, bottomView
     * comes tenth and dividerView fifteenth, so arguments must be lined up against this list, not
     * the field list.
     */
    public OnboardingBinding(ConstraintLayout rootLayout, AppCompatTextView headerView, ConstraintLayout animationView, AppCompatButton footerView, ConstraintLayout searchInput, CircleIndicator3 footerContainer, LottieAnimationView primaryIcon, ConstraintLayout secondaryIcon, ScrollView tertiaryIcon, View bottomView, PhotoCaptureController includedToolbar, View closeIcon, View menuView, ViewPager2 pagerHost, ConstraintLayout dividerView, TextView formContainer, TextView actionView, TextView counterText) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.animationView = animationView;
        this.footerView = footerView;
        this.searchInput = searchInput;
        this.footerContainer = footerContainer;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.bottomView = bottomView;
        this.includedToolbar = includedToolbar;
        this.closeIcon = closeIcon;
        this.menuView = menuView;
        this.pagerHost = pagerHost;
        this.dividerView = dividerView;
        this.formContainer = formContainer;
        this.actionView = actionView;
        this.counterText = counterText;
    }

    /**
     * Overload whose root slot is second and whose header is a FrameLayout. Every constructor
     * takes eighteen parameters, so the compiler picks one purely from the static types of the
     * arguments, and a null or plain View argument can match none or several.
     */
    public OnboardingBinding(FrameLayout headerView, ConstraintLayout rootLayout, LottieAnimationView animationView, EditText searchInput, IncludedLayoutBinding includedToolbar, ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon, ImageView closeIcon, ImageView menuView, LinearLayout footerView, LinearLayout footerContainer, NestedScrollView pagerHost, AppCompatButton dividerView, TextView formContainer, TextView actionView, TextView counterText, LinearLayout bottomView) {
        this.headerView = headerView;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.searchInput = searchInput;
        this.includedToolbar = includedToolbar;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.closeIcon = closeIcon;
        this.menuView = menuView;
        this.footerView = footerView;
        this.footerContainer = footerContainer;
        this.pagerHost = pagerHost;
        this.dividerView = dividerView;
        this.formContainer = formContainer;
        this.actionView = actionView;
        this.counterText = counterText;
        this.bottomView = bottomView;
    }

    /**
     * Takes two SwitchCompats, stored in includedToolbar and closeIcon, and a trailing View for
     * bottomView. menuView, pagerHost and dividerView all sit in TextView slots here, so swapping
     * them still compiles.
     */
    public OnboardingBinding(FrameLayout headerView, LinearLayout footerView, ConstraintLayout rootLayout, ConstraintLayout animationView, ConstraintLayout searchInput, ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon, LinearLayout footerContainer, SwitchCompat includedToolbar, SwitchCompat closeIcon, TextView formContainer, TextView actionView, TextView counterText, TextView menuView, TextView pagerHost, TextView dividerView, View bottomView) {
        this.headerView = headerView;
        this.footerView = footerView;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.searchInput = searchInput;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.footerContainer = footerContainer;
        this.includedToolbar = includedToolbar;
        this.closeIcon = closeIcon;
        this.formContainer = formContainer;
        this.actionView = actionView;
        this.counterText = counterText;
        this.menuView = menuView;
        this.pagerHost = pagerHost;
        this.dividerView = dividerView;
        this.bottomView = bottomView;
    }

    /**
     * Stores three non-view objects: a ClickableLayoutBinding in footerContainer, a
     * ContentInfoParams in searchInput and an IncludedLayoutBinding in formContainer. This is why
     * those fields are typed Object.
     */
    public OnboardingBinding(CoordinatorLayout headerView, AppCompatTextView footerView, ConstraintLayout rootLayout, ConstraintLayout animationView, ClickableLayoutBinding footerContainer, ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon, ContentInfoParams searchInput, IncludedLayoutBinding formContainer, RecyclerView actionView, SwitchCompat includedToolbar, SwitchCompat closeIcon, SwitchCompat counterText, AppCompatTextView menuView, ImageView pagerHost, View bottomView, View dividerView) {
        this.headerView = headerView;
        this.footerView = footerView;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.footerContainer = footerContainer;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.searchInput = searchInput;
        this.formContainer = formContainer;
        this.actionView = actionView;
        this.includedToolbar = includedToolbar;
        this.closeIcon = closeIcon;
        this.counterText = counterText;
        this.menuView = menuView;
        this.pagerHost = pagerHost;
        this.bottomView = bottomView;
        this.dividerView = dividerView;
    }

    /**
     * Five LinearLayouts in a row feed footerView, footerContainer, animationView, searchInput and
     * includedToolbar, and an IncludedLayoutBinding goes to pagerHost. Same-typed neighbours here
     * are interchangeable to the compiler.
     */
    public OnboardingBinding(ConstraintLayout rootLayout, AppCompatButton headerView, LinearLayout footerView, LinearLayout footerContainer, LinearLayout animationView, LinearLayout searchInput, LinearLayout includedToolbar, ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon, ImageView closeIcon, ImageView menuView, IncludedLayoutBinding pagerHost, TextView formContainer, TextView actionView, TextView counterText, View bottomView, View dividerView) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.footerContainer = footerContainer;
        this.animationView = animationView;
        this.searchInput = searchInput;
        this.includedToolbar = includedToolbar;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.closeIcon = closeIcon;
        this.menuView = menuView;
        this.pagerHost = pagerHost;
        this.formContainer = formContainer;
        this.actionView = actionView;
        this.counterText = counterText;
        this.bottomView = bottomView;
        this.dividerView = dividerView;
    }

    /**
     * Used by inflateDetail; it is the only one of the six whose parameter types accept that
     * factory's arguments, which is how the call resolves.
     */
    public OnboardingBinding(ConstraintLayout rootLayout, AppCompatButton headerView, ConstraintLayout animationView, ConstraintLayout searchInput, ConstraintLayout footerView, ConstraintLayout footerContainer, ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon, ImageView includedToolbar, ScrollView closeIcon, TextView formContainer, TextView actionView, TextView counterText, TextView menuView, TextView pagerHost, View bottomView, View dividerView) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.animationView = animationView;
        this.searchInput = searchInput;
        this.footerView = footerView;
        this.footerContainer = footerContainer;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.includedToolbar = includedToolbar;
        this.closeIcon = closeIcon;
        this.formContainer = formContainer;
        this.actionView = actionView;
        this.counterText = counterText;
        this.menuView = menuView;
        this.pagerHost = pagerHost;
        this.bottomView = bottomView;
        this.dividerView = dividerView;
    }

    /**
     * Inflates the onboarding layout and binds it through the first constructor's field mapping,
     * or throws NullPointerException naming the first absent child.
     */
    public static OnboardingBinding inflateOnboarding(LayoutInflater inflater, ViewGroup parent) {
        // Inflated detached; parent only lends layout parameters, so the caller has to attach the
        // root itself.
        View view = inflater.inflate(2131624267, parent, false);
        // id is set before each lookup and left unchanged on failure. The nested ifs make the
        // first null end the chain and fall through to the throw after the last closing brace.
        int id = 2131427713;
        AppCompatTextView btnSkip = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131427713);
        if (btnSkip != null) {
            id = 2131427789;
            ConstraintLayout clAuth = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131427789);
            if (clAuth != null) {
                id = 2131427889;
                AppCompatButton clNewItems = (AppCompatButton) ViewBindings.findChildViewById(view, 2131427889);
                if (clNewItems != null) {
                    id = 2131428310;
                    ConstraintLayout clPosts = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428310);
                    if (clPosts != null) {
                        id = 2131428720;
                        // Checked for presence only; the result is not stored.
                        if (((AppCompatButton) ViewBindings.findChildViewById(view, 2131428720)) != null) {
                            id = 2131429402;
                            // The CircleIndicator3 lands in footerContainer.
                            CircleIndicator3 indicatorLayout = (CircleIndicator3) ViewBindings.findChildViewById(view, 2131429402);
                            if (indicatorLayout != null) {
                                id = 2131429950;
                                LottieAnimationView animerotate = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131429950);
                                if (animerotate != null) {
                                    id = 2131430080;
                                    ConstraintLayout clAuthChild = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131430080);
                                    if (clAuthChild != null) {
                                        id = 2131430757;
                                        ScrollView content = (ScrollView) ViewBindings.findChildViewById(view, 2131430757);
                                        if (content != null) {
                                            id = 2131430794;
                                            View flShadow = ViewBindings.findChildViewById(view, 2131430794);
                                            if (flShadow != null) {
                                                id = 2131431393;
                                                // The included toolbar is found as a plain View and
                                                // handed to PhotoCaptureController.bindToolbarViews
                                                // before the remaining lookups. Whatever that call
                                                // returns is stored in includedToolbar, and any
                                                // exception it throws leaves this method without the
                                                // missing-view message.
                                                View includedToolbarView = ViewBindings.findChildViewById(view, 2131431393);
                                                if (includedToolbarView != null) {
                                                    PhotoCaptureController includedToolbar = PhotoCaptureController.bindToolbarViews(includedToolbarView);
                                                    id = 2131432176;
                                                    View llContainer = ViewBindings.findChildViewById(view, 2131432176);
                                                    if (llContainer != null) {
                                                        id = 2131432193;
                                                        View pivotView = ViewBindings.findChildViewById(view, 2131432193);
                                                        if (pivotView != null) {
                                                            id = 2131432280;
                                                            // The ViewPager2 goes to pagerHost. The explicit
                                                            // cast enforces its type and throws
                                                            // ClassCastException, not NullPointerException, on a
                                                            // view of another class.
                                                            ViewPager2 pivotView2 = (ViewPager2) ViewBindings.findChildViewById(view, 2131432280);
                                                            if (pivotView2 != null) {
                                                                id = 2131432282;
                                                                // Presence-only lookup; this view is not kept,
                                                                // though the ids on either side of it are.
                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131432282)) != null) {
                                                                    id = 2131432285;
                                                                    ConstraintLayout space = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131432285);
                                                                    if (space != null) {
                                                                        id = 2131432286;
                                                                        TextView tvAuth = (TextView) ViewBindings.findChildViewById(view, 2131432286);
                                                                        if (tvAuth != null) {
                                                                            id = 2131432287;
                                                                            TextView tvNewItems = (TextView) ViewBindings.findChildViewById(view, 2131432287);
                                                                            if (tvNewItems != null) {
                                                                                id = 2131432288;
                                                                                TextView viewPagerCount = (TextView) ViewBindings.findChildViewById(view, 2131432288);
                                                                                if (viewPagerCount != null) {
                                                                                    // Positional call into the first constructor:
                                                                                    // btnSkip becomes headerView, clNewItems footerView,
                                                                                    // clPosts searchInput, content tertiaryIcon,
                                                                                    // flShadow bottomView and space dividerView, so the
                                                                                    // field names do not follow the local names.
                                                                                    return new OnboardingBinding((ConstraintLayout) view, btnSkip, clAuth, clNewItems, clPosts, indicatorLayout, animerotate, clAuthChild, content, flShadow, includedToolbar, llContainer, pivotView, pivotView2, space, tvAuth, tvNewItems, viewPagerCount);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: everything up to the ViewPager2 is found, but the next ConstraintLayout lookup
        // returns null. id keeps the value assigned just before that lookup, and getResourceName
        // renders it as package:type/entry in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Binds a second, longer layout through the last constructor. It shares only its final two id
     * constants with inflateOnboarding, and its fields carry different views; for example,
     * menuView holds viewPagerCount and counterText holds tvDiscreptionVideo.
     */
    public static OnboardingBinding inflateDetail(LayoutInflater inflater, ViewGroup parent) {
        // A different layout resource from inflateOnboarding's, inflated detached in the same way.
        View view = inflater.inflate(2131624270, parent, false);
        int id = 2131427844;
        // An AppCompatButton here, where inflateOnboarding's first lookup is an AppCompatTextView;
        // both end up in headerView, which is therefore typed View.
        AppCompatButton btnSkip = (AppCompatButton) ViewBindings.findChildViewById(view, 2131427844);
        if (btnSkip != null) {
            id = 2131427857;
            ConstraintLayout clAuth = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131427857);
            if (clAuth != null) {
                id = 2131427930;
                ConstraintLayout clNewItems = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131427930);
                if (clNewItems != null) {
                    id = 2131428027;
                    ConstraintLayout clPosts = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428027);
                    if (clPosts != null) {
                        id = 2131428069;
                        ConstraintLayout csVideo = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131428069);
                        if (csVideo != null) {
                            id = 2131428705;
                            // This lookup and the later Guideline, ImageView, LinearLayout and
                            // TextView lookups whose results are not assigned are presence checks
                            // only. They lengthen the chain and can make it fail, but they add
                            // nothing to the binding.
                            if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131428705)) != null) {
                                id = 2131429091;
                                // Guidelines are ConstraintLayout helper views; because they are
                                // required, removing one from the layout makes this factory throw.
                                if (((Guideline) ViewBindings.findChildViewById(view, 2131429091)) != null) {
                                    id = 2131429092;
                                    if (((Guideline) ViewBindings.findChildViewById(view, 2131429092)) != null) {
                                        id = 2131429100;
                                        if (((Guideline) ViewBindings.findChildViewById(view, 2131429100)) != null) {
                                            id = 2131429276;
                                            if (((ImageView) ViewBindings.findChildViewById(view, 2131429276)) != null) {
                                                id = 2131429453;
                                                if (((ImageView) ViewBindings.findChildViewById(view, 2131429453)) != null) {
                                                    id = 2131429553;
                                                    if (((ImageView) ViewBindings.findChildViewById(view, 2131429553)) != null) {
                                                        id = 2131429638;
                                                        // lavAuth through lavVideo are the four ImageViews
                                                        // stored in primaryIcon, secondaryIcon, tertiaryIcon
                                                        // and includedToolbar, in that order.
                                                        ImageView lavAuth = (ImageView) ViewBindings.findChildViewById(view, 2131429638);
                                                        if (lavAuth != null) {
                                                            id = 2131429641;
                                                            ImageView lavNewItems = (ImageView) ViewBindings.findChildViewById(view, 2131429641);
                                                            if (lavNewItems != null) {
                                                                id = 2131429643;
                                                                ImageView lavPosts = (ImageView) ViewBindings.findChildViewById(view, 2131429643);
                                                                if (lavPosts != null) {
                                                                    id = 2131429646;
                                                                    ImageView lavVideo = (ImageView) ViewBindings.findChildViewById(view, 2131429646);
                                                                    if (lavVideo != null) {
                                                                        id = 2131429650;
                                                                        if (((ImageView) ViewBindings.findChildViewById(view, 2131429650)) != null) {
                                                                            id = 2131429703;
                                                                            if (((ImageView) ViewBindings.findChildViewById(view, 2131429703)) != null) {
                                                                                id = 2131429893;
                                                                                if (((LinearLayout) ViewBindings.findChildViewById(view, 2131429893)) != null) {
                                                                                    id = 2131430743;
                                                                                    // scrollView3 is stored in closeIcon, the only
                                                                                    // ScrollView slot of the last constructor.
                                                                                    ScrollView scrollView3 = (ScrollView) ViewBindings.findChildViewById(view, 2131430743);
                                                                                    if (scrollView3 != null) {
                                                                                        id = 2131431313;
                                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131431313)) != null) {
                                                                                            id = 2131431320;
                                                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131431320)) != null) {
                                                                                                id = 2131431423;
                                                                                                TextView tvTitleVideo = (TextView) ViewBindings.findChildViewById(view, 2131431423);
                                                                                                if (tvTitleVideo != null) {
                                                                                                    id = 2131431657;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131431657)) != null) {
                                                                                                        id = 2131431879;
                                                                                                        TextView tvDiscreptionAuth = (TextView) ViewBindings.findChildViewById(view, 2131431879);
                                                                                                        if (tvDiscreptionAuth != null) {
                                                                                                            id = 2131431884;
                                                                                                            TextView tvDiscreptionVideo = (TextView) ViewBindings.findChildViewById(view, 2131431884);
                                                                                                            if (tvDiscreptionVideo != null) {
                                                                                                                id = 2131431887;
                                                                                                                // viewPagerCount here is stored in menuView, not in
                                                                                                                // counterText as in inflateOnboarding;
                                                                                                                // viewPagerTitle after it goes to pagerHost.
                                                                                                                TextView viewPagerCount = (TextView) ViewBindings.findChildViewById(view, 2131431887);
                                                                                                                if (viewPagerCount != null) {
                                                                                                                    id = 2131431890;
                                                                                                                    TextView viewPagerTitle = (TextView) ViewBindings.findChildViewById(view, 2131431890);
                                                                                                                    if (viewPagerTitle != null) {
                                                                                                                        id = 2131431896;
                                                                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131431896)) != null) {
                                                                                                                            id = 2131432056;
                                                                                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131432056)) != null) {
                                                                                                                                id = 2131432176;
                                                                                                                                // Same id constant as inflateOnboarding's
                                                                                                                                // llContainer lookup, and the next one matches its
                                                                                                                                // pivotView. Here they become bottomView and
                                                                                                                                // dividerView instead of closeIcon and menuView.
                                                                                                                                View view3 = ViewBindings.findChildViewById(view, 2131432176);
                                                                                                                                if (view3 != null) {
                                                                                                                                    id = 2131432193;
                                                                                                                                    View view4 = ViewBindings.findChildViewById(view, 2131432193);
                                                                                                                                    if (view4 != null) {
                                                                                                                                        // Reached only when every lookup found a view; the
                                                                                                                                        // root cast to ConstraintLayout is the one check
                                                                                                                                        // left.
                                                                                                                                        return new OnboardingBinding((ConstraintLayout) view, btnSkip, clAuth, clNewItems, clPosts, csVideo, lavAuth, lavNewItems, lavPosts, lavVideo, scrollView3, tvTitleVideo, tvDiscreptionAuth, tvDiscreptionVideo, viewPagerCount, viewPagerTitle, view3, view4);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first absent child in chain order. An absent clAuth, for instance, is
        // reported even if later children such as lavAuth are also absent, since the chain stops
        // at the first null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
