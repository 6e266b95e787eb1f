// Stand-in for the cloud SDK's sign-in service com.aliyun.iot.aep.sdk.login.LoginBusiness: auth codes from standin.AuthCodes sign seed accounts in.
package com.aliyun.iot.aep.sdk.login;

import com.google.gson.JsonObject;

import standin.AuthCodes;
import standin.IotRegistry;

public final class LoginBusiness {
    private LoginBusiness() {}

    /** Signs in the seed account that the replacement server issued {@code authCode} for; any other code fails (401). */
    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        String account = AuthCodes.redeem(authCode);
        boolean ok = account != null && IotRegistry.signIn(account);
        IotRegistry.post(() -> {
            if (ok) callback.onLoginSuccess();
            else callback.onLoginFailed(401, "invalid or used auth code");
        });
    }

    /** The signed-in user, or null. */
    public static UserInfo getUserInfo() {
        JsonObject a = IotRegistry.account();
        return a == null ? null : new UserInfo(IotRegistry.str(a, "avatarUrl"));
    }

    public static void logout(ILogoutCallback callback) {
        boolean ok = IotRegistry.signOut();
        IotRegistry.post(() -> {
            if (ok) callback.onLogoutSuccess();
            else callback.onLogoutFailed(401, "nobody is signed in");
        });
    }

    public static class UserInfo {
        public final String userAvatarUrl;

        UserInfo(String avatarUrl) {
            userAvatarUrl = avatarUrl;
        }
    }
}
