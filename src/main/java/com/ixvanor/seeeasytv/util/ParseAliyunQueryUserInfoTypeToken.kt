/*
 * Keeps the generic list type so Gson can read an AliyunUserInfoBean array.
 */
package com.ixvanor.seeeasytv.util

import com.ixvanor.seeeasytv.bean.AliyunUserInfoBean
import com.google.gson.reflect.TypeToken

class ParseAliyunQueryUserInfoTypeToken : TypeToken<ArrayList<AliyunUserInfoBean>>()
