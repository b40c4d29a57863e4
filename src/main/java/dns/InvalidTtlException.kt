package dns

/**
 * `dns.InvalidTtlException`, thrown by app/time/UiHelpers' checkTtl for a TTL outside
 * 0..2147483647 with the message "Invalid DNS TTL: <ttl>": dnsjava's
 * [org.xbill.DNS.InvalidTTLException], which TTL.check throws for the same range and message.
 */
typealias InvalidTtlException = org.xbill.DNS.InvalidTTLException
