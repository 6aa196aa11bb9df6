/* Stand-in (stubs/) for the source-3 network SDK's ad request. */
package com.kwad.sdk.api;

public class KsScene {
    final long posId;
    final int adNum;

    private KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        /** The stand-in's splash has no mini window. */
        public Builder needShowMiniWindow(boolean need) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
