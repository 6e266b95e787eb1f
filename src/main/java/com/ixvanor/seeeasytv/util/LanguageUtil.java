package com.ixvanor.seeeasytv.util;

import java.util.Locale;

public class LanguageUtil {
    /** "CN" for any Chinese locale, "EN" otherwise. */
    public static String getLanguageToCN_EN() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? "CN" : "EN";
    }

    /** "TW" for traditional Chinese (Taiwan, Hong Kong, Macao or Hant script), "CN" other Chinese, "EN" otherwise. */
    public static String getLanguageToCN_TW_EN() {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) return "EN";
        String country = locale.getCountry();
        boolean tw = "Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
        return tw ? "TW" : "CN";
    }
}
