/*
 * Checks that the NVR tab narrows the list to the recorder and that its card opens PreviewFragment
 * filled only with that recorder's channels, starting from ShellTest's signed-in home screen.
 */
package com.ixvanor.seeeasytv.ui

import android.view.View
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A rule the device list (J6) rests on, beyond DeviceListTest: the entry mode by device type. */
class DeviceRulesTest : ShellTest() {
    /**
     * Names come in adapter order, so an index here is also an adapter position.
     */
    private fun names(main: MainActivity) = cards(main).map { it.deviceNickName }

    private fun card(main: MainActivity, name: String): View {
        val i = names(main).indexOf(name)
        // The holder is null if the card is not laid out, or if the name is missing and the index
        // is -1. Either way !! throws.
        return list(main).v.vg.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test fun theNvrTabOpensTheRecorderWithItsChannels() {
        val main = home()
        click(list(main).v.nvr)
        assertEquals(listOf("Home NVR"), names(main))
        click(card(main, "Home NVR"))
        val channels = (main.getFragment(R.id.fl) as PreviewFragment).previewFragmentHelp.deviceListAvailable
        // The isNotEmpty check stops the all() test passing on an empty list.
        assertTrue(channels.isNotEmpty() && channels.all { it.fatherDeviceId == "nvr-home" })
    }
}
