/*
 * Checks that, with user info cleared, a recording file name is built under the storage path for
 * uid "0", followed by the device id, "@_@", the channel and "@_@".
 */
package com.ixvanor.seeeasytv.util

import com.ixvanor.seeeasytv.controller.UserInfoController
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where a recording is written. */
@RunWith(RobolectricTestRunner::class)
class FileNameUtilsTest {
    @Test fun aRecordingWithNoSignedInUserGoesToFolderZero() {
        UserInfoController.get().clean()
        val name = FileNameUtils.creatRecordFileName("dev1", "2")
        assertTrue(name, name.startsWith(FileUtils.getFileStoragePathUid("0") + "dev1@_@2@_@"))
    }
}
