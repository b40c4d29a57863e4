package subscription

/** One reason of the cancel survey's "help us to improve" list, under the name the survey's row click uses: [paywall.ManageSubscriptionHelpUsToImprove]. */
typealias HelpUsToImproveOption = paywall.ManageSubscriptionHelpUsToImprove
