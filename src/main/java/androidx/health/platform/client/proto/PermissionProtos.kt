package androidx.health.platform.client.proto

/** A permission as its proto (Permission(z0_2)): [PermissionProto.Permission]. */
typealias z0_2 = PermissionProto.Permission

/** The aggregate request proto that ProtoRequest (AggregateDataRequest) wraps: [RequestProto.AggregateDataRequest]. */
typealias F0_2 = RequestProto.AggregateDataRequest
