/* Stand-in (stubs/) for the source-3 network SDK's start settings; it keeps the app id. */
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
    }

    /** Only the app id matters to the stand-in; the other settings shape the real SDK's UI. */
    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
