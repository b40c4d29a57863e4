package app.ui.singletons

import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure

/**
 * A failure read as a condition, as LazyListBuilder's empty-state check negates
 * NewMessageUiState.errorFailure: `!failure` is true when there is no failure.
 */
operator fun SocialFailure?.not(): Boolean = this == null
