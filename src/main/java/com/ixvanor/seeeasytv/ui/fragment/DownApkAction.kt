/*
 * Callback that runs the fragment's downApk step when invoked.
 */
package com.ixvanor.seeeasytv.ui.fragment

class DownApkAction(
    private val fragment: VersionUpdateFragment
) : () -> Unit {
    override fun invoke() {
        fragment.downApk()
    }
}
