/*
 * Bottom sheet that shows a plan image through Compose and offers six option rows, each wired to a
 * ShareMenuClickListener with its own index. onCreateView inflates the layout, checks every
 * required view and builds the binding. onViewCreated then runs setupViews, setupObservers and
 * setupListeners, which rely on that binding. The view model comes from the activity's store and
 * is shared at activity scope, and PlanLoadSequence writes its second rendered image into the
 * bitmap field.
 */
package app.plan

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.notifications4.ViewExtensions
import app.plan.coroutines.PlanViewModel
import app.ui.binding.IncludedLayoutBinding
import ui2.FragmentPlanBinding as ItemBinding
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BottomPaddingInsetsListener
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class PlanFragment2 : BottomPaddingInsetsListener() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemBinding
    /**
     * Filled by PlanLoadSequence with the second rendered image and stays null until that load
     * finishes.
     */
    var bitmap: Bitmap? = null

    /**
     * All three providers read from the hosting activity, so this view model lives as long as the
     * activity rather than the fragment. The unchecked casts depend on each kind returning the
     * matching type.
     */
    private val viewModel: PlanViewModel by createViewModelLazy(PlanViewModel::class, ActivityViewModelProvider(0, this) as () -> ViewModelStore, ActivityViewModelProvider(1, this) as () -> CreationExtras, ActivityViewModelProvider(2, this) as () -> ViewModelProvider.Factory)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(0, 2132149571)
    }

    /**
     * Gives the compose view its content from ComposeStateHolder, passing the application context,
     * the screen's densityDpi and its scale density.
     */
    override fun setupViews() {
        val applicationContext = requireActivity().applicationContext
        val displayMetrics = requireContext().resources.displayMetrics
        // Despite its name, this holds densityDpi (e.g. 440), not the horizontal xdpi value.
        val xdpi = displayMetrics.densityDpi
        val density = displayMetrics.density
        // Local copy of binding; the lateinit check happens here.
        val binding = binding
        (binding.composeView as ComposeView).setContent { ComposeStateHolder(this, applicationContext, xdpi, density, 1).invoke() }
    }

    /**
     * Each of the six rows gets a click listener debounced over a 1000 ms window and tied to
     * viewLifecycleOwner.
     */
    override fun setupListeners() {
        val binding = binding
        // The index mapping does not follow row order. The second row uses 0 and the first row
        // uses 1, and rows three to six use 2 to 5.
        val view = binding.secondOptionRow
        ViewExtensions.setDebouncedClickListener(1000L, view, viewLifecycleOwner, ShareMenuClickListener(this, 0))
        val view2 = binding.firstOptionRow
        ViewExtensions.setDebouncedClickListener(1000L, view2, viewLifecycleOwner, ShareMenuClickListener(this, 1))
        val view3 = binding.thirdOptionRow
        ViewExtensions.setDebouncedClickListener(1000L, view3, viewLifecycleOwner, ShareMenuClickListener(this, 2))
        val view4 = binding.fourthOptionRow
        ViewExtensions.setDebouncedClickListener(1000L, view4, viewLifecycleOwner, ShareMenuClickListener(this, 3))
        val view5 = binding.fifthOptionRow
        ViewExtensions.setDebouncedClickListener(1000L, view5, viewLifecycleOwner, ShareMenuClickListener(this, 4))
        val view6 = binding.sixthOptionRow
        ViewExtensions.setDebouncedClickListener(1000L, view6, viewLifecycleOwner, ShareMenuClickListener(this, 5))
    }

    override fun setupObservers() {
        // Collection runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed, not when its view is destroyed.
        lifecycleScope.launch(block = { PlanStateCollector(this@PlanFragment2).collect() })
    }

    /**
     * Inflates the layout by hand and looks up each required view in turn. The first missing id
     * aborts with a NullPointerException naming that resource, so the order of the checks decides
     * which error appears.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the container passed in is ignored and the root's XML layout
        // params are not resolved against it.
        val view = LayoutInflater.from(requireContext()).inflate(2131624391, null as ViewGroup?, false)
        // The ConstraintLayout, the scroll view and the text view are only checked for presence;
        // they are not kept in the binding.
        if (view.findViewById<ConstraintLayout>(2131428524) != null) {
            val composeView = view.findViewById<ComposeView>(2131428708)
            if (composeView != null) {
                val findViewById: View? = view.findViewById(2131429392)
                if (findViewById != null) {
                    IncludedLayoutBinding.bind(findViewById)
                    val firstOptionRow = view.findViewById<LinearLayout>(2131429879)
                    if (firstOptionRow != null) {
                        val secondOptionRow = view.findViewById<LinearLayout>(2131429880)
                        if (secondOptionRow != null) {
                            val thirdOptionRow = view.findViewById<LinearLayout>(2131429881)
                            if (thirdOptionRow != null) {
                                val fourthOptionRow = view.findViewById<LinearLayout>(2131429989)
                                if (fourthOptionRow != null) {
                                    val fifthOptionRow = view.findViewById<LinearLayout>(2131430040)
                                    if (fifthOptionRow != null) {
                                        val sixthOptionRow = view.findViewById<LinearLayout>(2131430053)
                                        if (sixthOptionRow != null) {
                                            if (view.findViewById<NestedScrollView>(2131430238) != null) {
                                                val imageView = view.findViewById<ImageView>(2131430856)
                                                if (imageView != null) {
                                                    if (view.findViewById<TextView>(2131431310) != null) {
                                                        // The root must be a FrameLayout; any other root
                                                        // type makes this cast throw ClassCastException.
                                                        val root = view as FrameLayout
                                                        // Argument order must match ItemBinding's
                                                        // constructor, and the views that are only checked
                                                        // for presence are left out.
                                                        this.binding = ItemBinding(root, composeView, firstOptionRow, secondOptionRow, thirdOptionRow, fourthOptionRow, fifthOptionRow, sixthOptionRow, imageView)
                                                        return root
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131431310)))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131430856)))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131430238)))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131430053)))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131430040)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131429989)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131429881)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131429880)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131429879)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131429392)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131428708)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131428524)))
        }
    }

    /**
     * All three calls depend on onCreateView having set binding first, and they run in this fixed
     * order each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        setupListeners()
    }

    /** The fragment's plan view model as a Lazy; app.ui.ContentLambda reads its value to draw the plan list. */
    val planViewModelLazy: Lazy<PlanViewModel> = lazy { viewModel }
}

/** Java's String.concat, which the view lookups above call and Kotlin's String does not expose. */
private fun String.concat(other: String): String = this + other
