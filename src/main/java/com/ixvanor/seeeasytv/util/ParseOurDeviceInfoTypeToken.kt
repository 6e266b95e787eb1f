/*
 * Keeps the generic list type so Gson can read an OurDeviceInfoBean array.
 */
package com.ixvanor.seeeasytv.util

import com.ixvanor.seeeasytv.bean.OurDeviceInfoBean
import com.google.gson.reflect.TypeToken

class ParseOurDeviceInfoTypeToken  : TypeToken<ArrayList<OurDeviceInfoBean?>>() {

}
