/*
 * Reports whether a fragment reference is non-null and attached to its activity, with one overload
 * for each base fragment type.
 */
package com.ixvanor.seeeasytv.util

import com.ixvanor.seeeasytv.ui.base.BaseComposeFragment
import com.ixvanor.seeeasytv.ui.base.BaseFragment

/**
 * Fragment检查工具类，用于获取fragment之前先判断fragment是否为null，以及有没有add到activity上
 */
object FragmentCheckUtil {

    fun fragmentIsAdd(it: BaseFragment?): Boolean {
        return (it != null && it.isAdded)
    }

    fun fragmentIsAdd(it: BaseComposeFragment?): Boolean {
        return (it != null && it.isAdded)
    }

}
