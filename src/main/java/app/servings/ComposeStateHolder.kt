package app.servings

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

/**
 * The name ServingClickListener gives the results adapter whose serving rows it serves: the
 * [TallariaResultsAdapter] that creates the [ServingViewHolder]s (user, A/B-testing preferences,
 * context, voice-search flag).
 */
typealias ComposeStateHolder = TallariaResultsAdapter

/** The fragment that handles the results rows' clicks (the adapter's interactorResultsTallariaVoice). */
val TallariaResultsAdapter.voiceResultsFragment: TallariaResultsFragment
    get() = interactorResultsTallariaVoice

/** The fragment that shows the results list (the adapter's fragment). */
val TallariaResultsAdapter.resultsFragment: TallariaResultsFragment
    get() = fragment
