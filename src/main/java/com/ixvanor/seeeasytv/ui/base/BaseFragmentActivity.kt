/*
 * Helpers for adding, removing, replacing and finding fragments through mFragmentManager, all
 * committed with commitNowAllowingStateLoss. Because these commits run at once, a later lookup in
 * the same method already sees the change, which the list-removal loops depend on. Add, replace
 * and the removal methods that take a fragment, an id or a tag report success as a Boolean instead
 * of throwing: the add methods log the exception with XLog and return false, and the other methods
 * return false without logging. Unless a caller turns animation off or passes its own animations,
 * changes use the slide_right_in and slide_right_out animations.
 */
package com.ixvanor.seeeasytv.ui.base

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.ixvanor.seeeasytv.R
import com.elvishew.xlog.XLog

abstract class BaseFragmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 添加fragment
     *
     * @param fragment fragment对象
     * @param id       容器id
     * @param tag      标识
     */
    fun addFragment(fragment: Fragment, id: Int, tag: String): Boolean {
        try {
            // An empty tag adds the fragment without a tag, so it can later be found by container
            // id but not by getFragment(tag).
            if (TextUtils.isEmpty(tag)) {
                mFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out).add(id, fragment)
                        .commitNowAllowingStateLoss()
            } else {
                mFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out)
                        .add(id, fragment, tag).commitNowAllowingStateLoss()

            }
            return true
        } catch (e: Exception) {
            XLog.e(e.toString())
            return false
        }

    }

    /**
     * 添加fragment
     *
     * @param fragment fragment对象
     * @param id       容器id
     * @param tag      标识
     * @param inAnim   进入动画
     * @param outAnim  退出动画
     */
    fun addFragment(fragment: Fragment, id: Int, tag: String,
                    inAnim: Int, outAnim: Int): Boolean {
        try {
            // Same as the default add, but with the caller's enter and exit animation resources
            // instead of the slide ones.
            if (TextUtils.isEmpty(tag)) {
                mFragmentManager.beginTransaction()
                        .setCustomAnimations(inAnim, outAnim).add(id, fragment)
                        .commitNowAllowingStateLoss()
            } else {
                mFragmentManager.beginTransaction()
                        .setCustomAnimations(inAnim, outAnim)
                        .add(id, fragment, tag).commitNowAllowingStateLoss()
            }
            return true
        } catch (e: Exception) {
            XLog.e(e.toString())
            return false;
        }

    }

    /**
     * 添加fragment
     *
     * @param hasAnim 是否需要动画
     */
    fun addFragment(fragment: Fragment, id: Int, tag: String,
                    hasAnim: Boolean): Boolean {
        try {
            // hasAnim chooses the slide animations; without it the transaction uses TRANSIT_NONE.
            // Both branches return true once the commit does not throw, and only an exception
            // reaches the false at the end.
            if (hasAnim) {
                if (TextUtils.isEmpty(tag)) {
                    mFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out).add(id, fragment)
                            .commitNowAllowingStateLoss()
                } else {
                    mFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out)
                            .add(id, fragment, tag)
                            .commitNowAllowingStateLoss()
                }
                return true
            } else {
                if (TextUtils.isEmpty(tag)) {
                    mFragmentManager.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_NONE).add(id, fragment).commitNowAllowingStateLoss()

                } else {
                    mFragmentManager.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_NONE).add(id, fragment, tag).commitNowAllowingStateLoss()

                }
                return true
            }
        } catch (e: Exception) {
            XLog.e(e.toString())
        }
        return false
    }

    /**
     * 删除fragment
     */
    fun removeFragment(fragment: Fragment): Boolean {
        // Removal through this overload is always animated.
        return removeFragment(fragment, true)
    }

    /**
     * 删除fragment
     *
     * @param anim 是否需要动画
     */
    fun removeFragment(fragment: Fragment, anim: Boolean): Boolean {
        try {
            val transaction = mFragmentManager.beginTransaction()
            if (anim)
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out)
            else
                transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
            transaction.remove(fragment).commitNowAllowingStateLoss()
            return true
        } catch (e: Exception) {
            // Unlike the add methods, a failed removal is not logged.
            return false
        }

    }

    fun removeFragment(id: Int): Boolean {
        try {
            // Removes whichever fragment findFragmentById reports for the container; an empty
            // container or an exception both give false, and this overload always animates.
            val fragment = mFragmentManager.findFragmentById(id)
            if (fragment != null) {
                val transaction = mFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out)
                transaction.remove(fragment).commitNowAllowingStateLoss()
                return true
            }
        } catch (e: Exception) {

        }

        return false
    }

    fun removeFragment(tag: String): Boolean {
        return removeFragment(tag, true)
    }

    fun removeFragment(tag: String, anim: Boolean): Boolean {
        try {

            // An empty tag is rejected before any lookup, so it never matches a fragment added
            // without a tag.
            if (TextUtils.isEmpty(tag)) {
                return false
            }
            val fragment = mFragmentManager.findFragmentByTag(tag)


            if (fragment != null) {
                val transaction = mFragmentManager.beginTransaction()
                if (anim)
                    transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out)
                else
                    transaction.setTransition(FragmentTransaction.TRANSIT_NONE)

                transaction.remove(fragment).commitNowAllowingStateLoss()

                return true
            }
        } catch (e: Exception) {

        }

        return false

    }

    /**
     * 切换fragment
     *
     * @param fragment fragment对象
     * @param id       容器id
     * @param tag      标识
     */
    fun replaceFragment(fragment: Fragment, id: Int, tag: String): Boolean {
        try {
            // Unlike addFragment, the tag is passed to replace even when it is empty.
            mFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out).replace(id, fragment, tag)
                    .commitNowAllowingStateLoss()
            return true
        } catch (e: Exception) {
            return false
        }


    }

    fun getFragment(id: Int): Fragment? {
        return mFragmentManager.findFragmentById(id)
    }

    fun getFragment(tag: String): Fragment? {
        // Empty tags give null here, matching removeFragment(tag), which rejects them too.
        if (TextUtils.isEmpty(tag)) {
            return null
        }

        return mFragmentManager.findFragmentByTag(tag)
    }

    fun removeListFragment(id: Int) {
        // A container id of 0 is treated as no container and nothing is removed.
        if (id == 0) {
            return
        }
        // Each pass looks the container up again and removes what it finds, so it works like
        // popping the container; it stops once the container is empty, and at most 10 fragments
        // are removed per call.
        for (i in 0..9) {
            val fragment = getFragment(id) ?: return
            removeFragment(fragment)
        }

    }

    fun removeListToTagFragment(id: Int, tag: String) {
        if (id == 0) {
            return
        }
        // Removes fragments from the container until the found fragment's tag equals tag, and that
        // one is kept; if no such tag turns up it empties the container, still limited to 10
        // removals.
        for (i in 0..9) {
            val fragment = getFragment(id) ?: return
            if (tag == fragment.tag) {
                return
            }
            removeFragment(fragment)
        }

    }
}
