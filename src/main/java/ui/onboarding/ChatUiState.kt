package ui.onboarding

import androidx.recyclerview.widget.RecyclerView

/**
 * The onboarding summary's calories and macros row (view type 1): its binding and the adapter that
 * binds it; the delayed reveal shows the binding's container.
 */
class ChatUiState(val adapter: OnBoardingAdapter, val binding: UpdateDescriptionBinding) : RecyclerView.ViewHolder(binding.root)
