package ui.onboarding

import androidx.recyclerview.widget.RecyclerView

/**
 * The onboarding summary's weight banner row (view type 0): its inflated banner and the adapter
 * that binds it, which the weight animation reaches through [adapter].
 */
class ComposeStateHolder(val adapter: OnBoardingAdapter, val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root)
