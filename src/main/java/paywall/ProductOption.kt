package paywall

/** The paywall's plan row (IndexedConsumer kind 10 keys the plan list by it): subscription.ProductOption. */
typealias ProductOption = subscription.ProductOption
