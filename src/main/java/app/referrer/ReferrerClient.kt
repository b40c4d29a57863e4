package app.referrer

/** The Play install-referrer connection (fetchReferrerDetails, endConnection): the library's InstallReferrerClient. */
typealias ReferrerClient = com.android.installreferrer.api.InstallReferrerClient
