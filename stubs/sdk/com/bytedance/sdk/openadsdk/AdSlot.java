/* Stand-in (stubs/) for the source-2 network SDK's ad request. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final int adCount;
    final float widthDp;
    final float heightDp;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        widthDp = builder.widthDp;
        heightDp = builder.heightDp;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float widthDp;
        private float heightDp;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.widthDp = widthDp;
            this.heightDp = heightDp;
            return this;
        }

        /** The stand-in's ads open no other app. */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /** The stand-in's videos play in either orientation. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
