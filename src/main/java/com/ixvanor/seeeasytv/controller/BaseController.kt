/*
 * Gives subclasses an AndroidX lifecycle owner backed by their own private registry.
 */
package com.ixvanor.seeeasytv.controller

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class BaseController : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    /**
     * Exposes the registry only as Lifecycle, so outside callers can observe it but cannot set its
     * state.
     */
    override val lifecycle: Lifecycle get() {
        return registry
    }



}
