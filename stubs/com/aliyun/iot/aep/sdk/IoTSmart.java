// Stand-in for the cloud SDK's setup entry com.aliyun.iot.aep.sdk.IoTSmart: init loads the stand-in's registry.
package com.aliyun.iot.aep.sdk;

import com.aliyun.iot.aep.sdk.framework.AApplication;

import standin.IotRegistry;

public final class IoTSmart {
    private static String productScope;
    private static InitConfig config;

    private IoTSmart() {}

    public static void setProductScope(String scope) {
        productScope = scope;
    }

    /** Sets the SDK up for {@code app}: the registry is filled from the seed. */
    public static void init(AApplication app, InitConfig initConfig) {
        config = initConfig;
        IotRegistry.account();
    }

    public static class InitConfig {
        String productEnv;
        int regionType;
        boolean debug;

        public InitConfig setProductEnv(String env) {
            productEnv = env;
            return this;
        }

        public InitConfig setRegionType(int type) {
            regionType = type;
            return this;
        }

        public InitConfig setDebug(boolean on) {
            debug = on;
            return this;
        }
    }
}
