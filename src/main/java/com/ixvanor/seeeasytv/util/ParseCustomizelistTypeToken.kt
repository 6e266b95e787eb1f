/*
 * Keeps the generic list type so Gson can read a VirtuaDeviceBean array.
 */
package com.ixvanor.seeeasytv.util

import com.ixvanor.seeeasytv.bean.VirtuaDeviceBean
import com.google.gson.reflect.TypeToken

class ParseCustomizelistTypeToken : TypeToken<ArrayList<VirtuaDeviceBean?>>() {

}
