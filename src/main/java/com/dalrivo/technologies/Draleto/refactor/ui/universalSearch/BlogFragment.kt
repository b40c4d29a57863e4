/*
 * Shows one blog item in a web view, choosing its address from parcelable extras on the host
 * activity's intent. onCreateView inflates the binding, and onViewCreated picks one of four URL
 * sources, configures and loads the web view, hands the fragment to BlogWebViewClient, draws a
 * shimmer placeholder in a Compose view, and wires analytics observers and back handling. Four
 * Compose state fields are shared by the composition, the back callback and the web view client,
 * and they decide what a back press does. animateOut fades the root view and then finishes the
 * activity, and its guard lets it start only once.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.universalSearch

import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoThemeV2
import app.blog.BaseBlogFragment
import app.menu.coroutines.UserDataViewModel
import app.notifications4.isDarkMode
import app.notifications4.setVisibleOrGone
import app.plan.coroutines.PlanViewModel
import app.recipe.editor.BlogWebViewClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.UniversalSearchLearn
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DataPushCustom
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogBinding
import okhttp3.OkHttpClient
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels

class BlogFragment : BaseBlogFragment() {
    /**
     * userDataViewModel and featureViewModel are scoped to this fragment, while learnViewModel is
     * scoped to the activity, so it is a different instance from userDataViewModel even though the
     * class is the same.
     */
    private val userDataViewModel: UserDataViewModel by viewModels()
    val learnViewModel: UserDataViewModel by viewModels(
        ownerProducer = { requireActivity() })
    val featureViewModel: PlanViewModel by viewModels()


    /**
     * Non-null only between onCreateView and onDestroyView, which is why later code reaches the
     * views through safe calls.
     */
    var binding: BlogBinding? = null

    /**
     * Lazy, so the intent is read on first access and the result is cached, null included; it is
     * null when the activity is detached or the extra is absent.
     */
    private val learn: UniversalSearchLearn? by lazy {
        activity?.intent?.getParcelableExtra<UniversalSearchLearn>("ARGS_LEARN_BLOG")
    }
    /**
     * Its presence selects cases 2 to 4 in onViewCreated; when it is null only the learn extra is
     * used.
     */
    private val custom: DataPushCustom? by lazy {
        activity?.intent?.getParcelableExtra<DataPushCustom>("ARGS_CUSTOM_BLOG")
    }

    val httpClient = OkHttpClient()

    override fun onCreateView(
        inflater: LayoutInflater,

        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = BlogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the old view hierarchy while the
        // instance outlives its view, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var htmlParameter: String
        var theme = "light"

        // Branches are tried in order: no custom extra, then a non-empty urlCustom, then a blogId,
        // and finally blogURL.
        if (custom == null) {
            // CASO 1: LEARN (Artículos, Videos, Posts, Shorts)
            val collection = learn?.collection?.let {
                // Turns the singular collection into a plural path segment, so "video" becomes
                // "videos"; an unknown or missing collection is logged and yields "", which leaves
                // an empty segment in the URL.
                when (it) {
                    "post" -> "posts"
                    "video" -> "videos"
                    "short" -> "shorts"
                    "article" -> "articles"
                    else -> {
                        println("ERRROR"); ""
                    }
                }
            } ?: run {
                println("ERRROR"); ""
            }

            if (isDarkMode()) {
                theme = "dark"
            }

            // learn and its blogId must be present or the !! throws. For example, collection
            // "article", blogId 42 and dark mode give the path articles/42 with theme=dark.
            val url =
                "https://blog-api.example/api/v1/$collection/${learn?.blogId!!.toInt()}?theme=$theme"
            println("URRRL ${url}")
            binding?.blogPublucWebView?.loadUrl(url)


            htmlParameter = activity?.intent?.getStringExtra("ARGS_URL_BLOG") ?: ""
            println("universalSearchLearn ${learn}")
            println("univeersalSearchImagen ${learn?.featured_image}")
            println("htmlParameter $htmlParameter")
            // These settings are applied right after loadUrl, inside the same main-thread call, so
            // they are set before the page renders.
            binding?.blogPublucWebView?.settings?.javaScriptEnabled = true
            binding?.blogPublucWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding?.blogPublucWebView?.isVerticalScrollBarEnabled = false
            binding?.blogPublucWebView?.settings?.setSupportZoom(true)
            binding?.blogPublucWebView?.setBackgroundColor(Color.TRANSPARENT)
            // Passing false hides the web view, so the Compose placeholder is what the user sees
            // at first.
            binding?.blogPublucWebView?.setVisibleOrGone(false)


        } else if (custom?.urlCustom != null && (custom?.urlCustom?.count() ?: 0) > 0) {
            // CASO 2: URL CUSTOMIZADA

            println("URRRLCUSTOM ${custom?.urlCustom ?: return}")
            // urlCustom is loaded as it is, with no theme parameter; the elvis return leaves
            // onViewCreated if the value reads as null.
            binding?.blogPublucWebView?.loadUrl(custom?.urlCustom ?: return)
            binding?.blogPublucWebView?.settings?.javaScriptEnabled = true
            binding?.blogPublucWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding?.blogPublucWebView?.isVerticalScrollBarEnabled = false
            binding?.blogPublucWebView?.settings?.setSupportZoom(true)
            binding?.blogPublucWebView?.setBackgroundColor(Color.TRANSPARENT)
            binding?.blogPublucWebView?.setVisibleOrGone(false)

        } else if (custom!!.blogId != null) {
            // CASO 3: ID CUSTOMIZADO (type/id)

            if (isDarkMode()) {
                theme = "dark"
            }

            // Unlike case 1, the path segment comes straight from blogType; for example, blogType
            // "videos" and blogId 7 give videos/7.
            val url =
                "https://blog-api.example/api/v1/${custom!!.blogType}/${custom!!.blogId}?theme=$theme"
            println("URRRL2 ${url}")
            binding?.blogPublucWebView?.loadUrl(url)


            htmlParameter = activity?.intent?.getStringExtra("ARGS_URL_BLOG") ?: ""
            println("universalSearchLearn ${learn}")
            println("univeersalSearchImagen ${learn?.featured_image}")
            println("htmlParameter $htmlParameter")
            binding?.blogPublucWebView?.settings?.javaScriptEnabled = true
            binding?.blogPublucWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding?.blogPublucWebView?.isVerticalScrollBarEnabled = false
            binding?.blogPublucWebView?.settings?.setSupportZoom(true)
            binding?.blogPublucWebView?.setBackgroundColor(Color.TRANSPARENT)
            binding?.blogPublucWebView?.setVisibleOrGone(false)

        } else {
            // CASO 4: URL DEL BLOG

            isDarkMode()
            // This case is reached only when custom is present, urlCustom is empty or null and
            // blogId is null; blogURL must then be set or the !! throws.
            val finalUrl = custom!!.blogURL!!

            println("URRRLCUSTOM $finalUrl")
            binding?.blogPublucWebView?.loadUrl(finalUrl)


            binding?.blogPublucWebView?.settings?.javaScriptEnabled = true
            binding?.blogPublucWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding?.blogPublucWebView?.isVerticalScrollBarEnabled = false
            binding?.blogPublucWebView?.settings?.setSupportZoom(true)
            binding?.blogPublucWebView?.setBackgroundColor(Color.TRANSPARENT)
            binding?.blogPublucWebView?.setVisibleOrGone(false)

        }

        // The client receives the fragment, which lets it reach the shared state fields.
        binding?.blogPublucWebView?.webViewClient = BlogWebViewClient(this)

        binding?.composeView?.setContent {
            DraletoThemeV2 {
                // While this composition is active, it finishes the activity directly with no
                // fade.
                BackHandler { requireActivity().finish() }

                Box(modifier = Modifier.fillMaxSize()) {
                    // Reading .value here subscribes the composition, so when the flag is set to
                    // false the placeholder is recomposed away.
                    if (showLoadingPlaceholder.value) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .statusBarsPadding()
                                .verticalScroll(rememberScrollState()),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Four skeleton rows in the loading state with no-op clicks fill the
                            // screen while the page loads.
                            feed_post(isLoading = true, onClick = {}, modifier = Modifier)
                            feed_post(isLoading = true, onClick = {}, modifier = Modifier)
                            feed_post(isLoading = true, onClick = {}, modifier = Modifier)
                            feed_post(isLoading = true, onClick = {}, modifier = Modifier)
                        }
                    }
                }
            }
        }


        learnViewModel.purchaseEvent.observe(viewLifecycleOwner) { eventData ->
            eventData?.let {
                // A missing key or a value that is not a String becomes "". For example, a map
                // with name "buy" and feature "pro" leads to purchase(context, "pro", "blog",
                // "buy").
                val eventName = it["name"] as? String ?: ""
                val featureName = it["feature"] as? String ?: ""

                if (eventName.isEmpty() || featureName.isEmpty()) return@observe
                AnalyticsManagerContext.purchase(
                    requireContext(), featureName, "blog", eventName
                )
            }
        }

        // A null or empty value is ignored; any other string is passed as the third argument of
        // videoView.
        featureViewModel.videoViewEvent.observe(viewLifecycleOwner) { startedAt ->
            startedAt?.let {
                if (it.isEmpty()) return@observe
                AnalyticsManagerContext.videoView(requireContext(), "blog", it)
            }
        }

        // The order of checks matters. While the placeholder shows, every press goes to
        // animateOut, whose guard ignores repeats. A press during the fade otherwise finishes at
        // once. A visible paywall gets the press as a trigger, web history is walked back next,
        // and only then does the screen fade out.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (showLoadingPlaceholder.value) {
                animateOut()
            } else if (isAnimatingOut.value) {
                requireActivity().finish()
            } else if (isPaywallVisible.value) {
                triggerPaywall.value = true
            } else if (binding?.blogPublucWebView?.canGoBack() == true) {
                binding?.blogPublucWebView?.goBack()
            } else {
                animateOut()
            }
        }
        binding?.frameContainer?.setOnClickListener {
            // Sending the tap through the dispatcher makes it follow the same chain as a hardware
            // back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /** Whether the shimmer placeholder is shown; BlogWebViewClient swaps it for the web view once the page loads. */
    val showLoadingPlaceholder: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(true)

    /** Set by [animateOut]; a further back press then finishes the activity at once. */
    val isAnimatingOut: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    /** Whether a paywall is showing over the article; back then asks for it through [triggerPaywall]. */
    val isPaywallVisible: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    /** Set by the back press while the paywall is visible. */
    val triggerPaywall: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    /**
     * Guess: fades the screen out with the fade BlogWebViewClient uses (lag_fade_out_cool) and
     * finishes the activity when the fade ends.
     */
    fun animateOut() {
        // The flag is never cleared, so only the first call starts a fade.
        if (isAnimatingOut.value) return
        isAnimatingOut.value = true
        val root = binding?.root
        // With no view there is nothing to animate, so the activity finishes right away.
        if (root == null) {
            activity?.finish()
            return
        }
        val fade = android.view.animation.AnimationUtils.loadAnimation(requireContext(), com.dalrivo.technologies.Draleto.R.anim.lag_fade_out_cool)
        fade.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
            override fun onAnimationStart(animation: android.view.animation.Animation?) {}
            override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
            override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                // A view animation does not change the view's real alpha, so hiding the view keeps
                // it from flashing back to full opacity before the finish takes effect.
                root.visibility = View.INVISIBLE
                activity?.finish()
            }
        })
        root.startAnimation(fade)
    }
}
