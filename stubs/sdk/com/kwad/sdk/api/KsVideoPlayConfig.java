/* Stand-in (stubs/) for the source-3 network SDK's video play settings; the stand-in has none. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
