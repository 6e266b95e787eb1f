/*
 * Fragment base whose view is a ComposeView, created with the fragment's context, that shows the
 * subclass's initView composable.
 */
package com.ixvanor.seeeasytv.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

abstract class BaseComposeFragment : Fragment() {

    @Composable
    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Runs inside composition, so it can run again on recomposition.
                initView()
            }
        }
    }
}
