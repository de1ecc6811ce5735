/*
 * Pre-initializes the analytics SDK at process start with the app key and channel from application
 * meta-data, before any activity exists.
 */
package com.ellevia.train;

import com.umeng.commonsdk.UMConfigure;
import com.ellevia.base.Utils;

public class GameApplication extends com.ellevia.base.GameApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.preInit(this, Utils.GetMetaValueFromApplication(this, "STATISTICS_APP_KEY"), Utils.GetMetaValueFromApplication(this, "channel"));
    }
}
