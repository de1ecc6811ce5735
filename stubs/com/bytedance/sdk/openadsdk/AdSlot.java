package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance ad SDK (an ad service, not served): what an ad request asks for.
 */
public class AdSlot {
    String codeId = "";
    float acceptedWidth;
    float acceptedHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setOrientation(int orientation) { return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.acceptedWidth = width;
            slot.acceptedHeight = height;
            return this;
        }

        public AdSlot build() { return slot; }
    }
}
