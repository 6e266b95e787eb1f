package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in infrastructure (not app code): the auth codes that the replacement server issues for an
 * account (account sign-in, automatic sign-in, a confirmed QR code) and that the cloud SDK
 * stand-in's sign-in accepts, each once.
 */
public final class AuthCodes {
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private AuthCodes() {}

    /** A new code for the seed account named {@code account}. */
    public static String issue(String account) {
        String code = "ac-" + UUID.randomUUID();
        CODES.put(code, account);
        return code;
    }

    /** The account a code was issued for, or null for an unknown or used code. */
    public static String redeem(String code) {
        return code == null ? null : CODES.remove(code);
    }

    static void clear() {
        CODES.clear();
    }
}
