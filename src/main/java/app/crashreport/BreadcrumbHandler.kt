package app.crashreport

/**
 * What the analytics breadcrumb receiver hands each event to once registered (AnalyticsBridge.setReceiver,
 * pushBreadcrumb): Crashlytics' [com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler].
 */
typealias BreadcrumbHandler = com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
