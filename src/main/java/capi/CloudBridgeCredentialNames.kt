package capi

import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests.CloudBridgeCredentials

/** The Conversions API gateway's base URL, under the name TaskRunnable reads: [CloudBridgeCredentials.cloudBridgeURL]. */
val CloudBridgeCredentials.cloudBridgeUrl: String
    get() = cloudBridgeURL

/** The dataset (pixel) id the gateway posts to, under the name TaskRunnable reads: [CloudBridgeCredentials.datasetID]. */
val CloudBridgeCredentials.datasetId: String
    get() = datasetID
