/*
 * Callback that asks the fragment's host activity to handle a back press, and does nothing once
 * the fragment has no activity.
 */
package com.ixvanor.seeeasytv.ui.fragment

class BackPressAction(
    private val fragment: VersionUpdateFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
