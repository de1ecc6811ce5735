package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance ad SDK (an ad service, not served): the SDK's settings, of which it
 * keeps the app id.
 */
public class TTAdConfig {
    String appId = "";

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder needClearTaskReset(String... activities) { return this; }

        public TTAdConfig build() { return config; }
    }
}
