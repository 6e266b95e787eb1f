/*
 * Adds a ViewModel of type getModelClass, scoped to this fragment through ViewModelProvider(this)
 * and created on the first read of mViewModel.
 */
package com.ixvanor.seeeasytv.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.ixvanor.seeeasytv.viewmodel.BaseViewModel

abstract class BaseDataBindViewModelFragment<T : BaseViewModel,V:ViewDataBinding> :BaseDataBindFragment<V>(){

    abstract fun getModelClass():Class<T>
    val mViewModel: T by lazy { ViewModelProvider(this).get(getModelClass()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only delegates; because init() runs in the parent onCreateView, mViewModel can already
        // be read there.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
