// Stand-in for the cloud SDK's credential manager com.aliyun.iot.aep.sdk.credential.IotCredentialManager: refresh answers for the signed-in seed account.
package com.aliyun.iot.aep.sdk.credential;

import android.app.Application;

import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.google.gson.JsonObject;

import standin.IotRegistry;

public final class IotCredentialManager {
    private IotCredentialManager() {}

    public interface IoTCredentialListener {
        void onRefreshIoTCredentialSuccess(IoTCredentialData data);

        void onRefreshIoTCredentialFailed(IoTCredentialManageError error);
    }

    public static class IoTCredentialManageError {
        public final int errorCode;

        public IoTCredentialManageError(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    public static final class IoTCredentialManageImpl {
        private static IoTCredentialManageImpl instance;

        private IoTCredentialManageImpl() {}

        /**
         * The application argument is ignored by this stub.
         */
        public static synchronized IoTCredentialManageImpl getInstance(Application app) {
            if (instance == null) instance = new IoTCredentialManageImpl();
            return instance;
        }

        /** Gives the signed-in account's identity; fails (401) when nobody is signed in. */
        public void asyncRefreshIoTCredential(IoTCredentialListener listener) {
            JsonObject a = IotRegistry.account();
            IotRegistry.post(() -> {
                if (a != null) listener.onRefreshIoTCredentialSuccess(new IoTCredentialData(IotRegistry.str(a, "identityId")));
                else listener.onRefreshIoTCredentialFailed(new IoTCredentialManageError(401));
            });
        }
    }
}
