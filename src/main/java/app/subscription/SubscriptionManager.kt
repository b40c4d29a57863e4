package app.subscription

import app.holder.SubscriptionSync

/**
 * The profile settings' subscription source: its only call (RefreshSubscription) is
 * [SubscriptionSync.syncSubscription], the subscription data fetched from the server.
 */
typealias SubscriptionManager = SubscriptionSync
