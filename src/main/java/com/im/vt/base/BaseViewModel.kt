/*
 * Open, empty ViewModel subclass that adds no state or behaviour.
 */
package com.im.vt.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
}
