/*
 * Shared ViewModel parent class that adds nothing to androidx ViewModel.
 */
package com.ixvanor.seeeasytv.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel: ViewModel(){
}
