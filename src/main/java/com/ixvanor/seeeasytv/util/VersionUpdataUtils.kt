/*
 * Opens the app's store listing for its package name, on Google Play or on a second store page,
 * through a view intent.
 */
package com.ixvanor.seeeasytv.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's page in an app store.
 */
object VersionUpdataUtils {
    fun goToGooglePlayBrowser(activity: Activity) =
        open(activity, "https://play.google.com/store/apps/details?id=" + activity.packageName)

    fun goToYingyongbaoBrowser(activity: Activity) =
        open(activity, "https://a.app.qq.com/o/simple.jsp?pkgname=" + activity.packageName)

    private fun open(activity: Activity, url: String) = try {
        // When no app can handle the URL, ActivityNotFoundException is caught and nothing opens.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
    }
}
