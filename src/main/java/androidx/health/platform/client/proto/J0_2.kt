package androidx.health.platform.client.proto

/** `J0_2`, a data type with one record uid (TextFieldCompose.buildUidRequests): Health Connect's [RequestProto.DataTypeIdPair]. */
typealias J0_2 = RequestProto.DataTypeIdPair
