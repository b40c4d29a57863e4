/*
 * Captures a URL's host, an effective port and its full string from a UrlBuilder. Equality and
 * hashing rest on that string alone. When the builder reports port -1, the scheme decides the
 * port: http gives 80, https gives 443, and any other scheme keeps -1.
 */
package app.net.url;

import urlbuilder.UrlBuilder;

public final class ParsedUrl {
    public final String toString() {
        return this.url;
    }

    public final String host;
    public final int port;
    public final String url;
    public ParsedUrl(final UrlBuilder uBuilder) {
        final String scheme = (String) uBuilder.scheme;
        this.host = (String) uBuilder.host;
        int port = uBuilder.port;
        // The scheme is compared only when no explicit port was given, so an explicit port such as
        // 8080 is kept whatever the scheme.
        if (port == -1) {
            if (scheme.equals("http")) {
                port = 80;
            } else if (scheme.equals("https")) {
                port = 443;
            } else {
                port = -1;
            }
        }
        this.port = port;
        this.url = uBuilder.toString();
    }
    /**
     * Maps a hex digit in either case to 0 through 15, for example '7' gives 7, 'c' gives 12 and
     * 'F' gives 15; any other character gives -1.
     */
    public static int hexDigitValue(final char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }

    /**
     * Matches hashCode, which also hashes only url, so equal objects always share a hash.
     */
    public final boolean equals(final Object o) {
        return o instanceof ParsedUrl && ((ParsedUrl)o).url.equals(this.url);
    }

    public final int hashCode() {
        return this.url.hashCode();
    }
}
