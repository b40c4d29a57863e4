package app.priveria

import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentBinding
import app.ui.binding.CarouselItemBinding

/** The plan carousel's card holders (OnboardingBannerAdapter's view types 0, 2 and 3). */
class SubscriptionCancelledViewHolder(val adapter: OnboardingBannerAdapter, val binding: FragmentBinding) :
    RecyclerView.ViewHolder(binding.root)

class PlanViewHolder(val adapter: OnboardingBannerAdapter, val binding: CarouselItemBinding) :
    RecyclerView.ViewHolder(binding.root)

class TrackerViewHolder(val adapter: OnboardingBannerAdapter, val binding: CarouselItemBinding) :
    RecyclerView.ViewHolder(binding.root)
