/*
 * Turns numeric result codes into user-facing text from the app's string resources, using two
 * separate lookups: one for Aliyun-side codes and one for the app's HTTP error codes. Both methods
 * start from the unknow_error string and replace it when the code matches a branch of their when.
 * They return whatever text remains, so a code with no branch gets the generic message instead of
 * throwing. Neither method keeps state between calls. Each string is read from
 * SeeTvApplication.resContext at call time, so the text follows that context's current resources.
 */
package com.ixvanor.seeeasytv.util

import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.other.SeeTvApplication

/**
 * Stateless singleton whose two methods are called directly. The same code can map to different
 * text depending on which method is asked.
 */
object HttpResultCodeToString {

    /**
     * Maps a code from the Aliyun path to a message, and some codes share one message: 29004 and
     * 9564 both give aliyun_29004_error, and 29003 and 401 both give aliyun_401_error. For
     * example, 6221 returns device_offline, while 6222 matches no branch and returns unknow_error.
     */
    fun AilyunHttpErrorInfo(code: Int): String {
        // The default is read before matching, so every call does this lookup even when a branch
        // then overwrites it. This text is what any unlisted code returns.
        var info = SeeTvApplication.resContext.resources.getString(R.string.unknow_error)

        when (code) {
            // Branches compare the code by equality only, with no ranges. To support a new code,
            // add its value to an existing branch or write a new branch.
            29004, 9564-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_29004_error)
            6205-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_timeout)

            10019-> info =
                SeeTvApplication.resContext.resources.getString(R.string.network_connection_timeout)

            28566-> info =
                SeeTvApplication.resContext.resources.getString(R.string.search_lan_string20)

            6618-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_6618_error)

            6220-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_6220_error)

            6221-> info =
                SeeTvApplication.resContext.resources.getString(R.string.device_offline)

            5092-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_5092_error)

            2106 -> info =
                SeeTvApplication.resContext.resources.getString(R.string.forbidden_share_to_self)

            2087 -> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_2087_error)

            2088 -> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_2088_error)

            28612-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_28612_error)

            20056-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_model_20056_error)

            // Zero gets its own message, aliyun_0_error, rather than being passed through as no
            // error.
            0-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_0_error)

            29003, 401-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_401_error)

            500 -> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_500_error)

            20050-> info =
                SeeTvApplication.resContext.resources.getString(R.string.data_error)

            -1 -> info = SeeTvApplication.resContext.resources.getString(R.string.unknow_error)

            // 28601 reuses http_error_code_1023, the same text HttpCodeToString returns for 1023.
            // Editing that resource changes the output of both methods.
            28601-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1023)

            2062-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_2062_error)

            2064-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_2064_error)

            2067-> info =
                SeeTvApplication.resContext.resources.getString(R.string.aliyun_2067_error)

        }
        // Kotlin's when stops at the first matching branch and this one has no else, so the result
        // is either one matched message or the default.
        return info
    }

    /**
     * Maps the app's HTTP error codes to messages, each to the resource named after the code. Only
     * the listed values match. For example, 10006 through 10009 have no branch and return
     * unknow_error, and so do negative codes.
     */
    fun HttpCodeToString(code: Int): String {
        var info = SeeTvApplication.resContext.resources.getString(R.string.unknow_error)

        when (code) {
            // Codes 10001–10005, 10010 and 10011 form one group, and 1001–1038 form another. No
            // value appears twice, so the order of branches does not change the result.
            10001-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_10001)


            10002-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_10002)


            10003-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_10003)


            10004-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_10004)


            10005-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_10005)


            10010-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_10010)


            10011-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_10011)


            1001-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1001)

            1002-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1002)

            1003-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1003)

            1004-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1004)

            1005-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1005)

            1006-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1006)

            1007-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1007)

            1008-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1008)

            1009-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1009)

            1010-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1010)

            1011-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1011)

            1012-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1012)

            1013-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1013)

            1014-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1014)

            1015-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1015)

            1016-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1016)

            1017-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1017)

            1018-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1018)

            1019-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1019)

            1020-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1020)

            1021-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1021)

            1022-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1022)

            1023-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1023)

            1024-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1024)

            // 1025 has no branch between 1024 and 1026, so it falls to the default text.
            1026-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1026)

            // After 1026 the next listed code is 1034, so 1027 through 1033 return unknow_error.
            1034-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1034)

            1035-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1035)
            // 1036 is skipped between 1035 and 1037 and also gets the default text.
            1037-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1037)

            1038-> info =
                SeeTvApplication.resContext.resources.getString(R.string.http_error_code_1038)
        }
        // Returns the matched message or the unknow_error default. Both come from getString, which
        // returns a non-null String.
        return info
    }
}
