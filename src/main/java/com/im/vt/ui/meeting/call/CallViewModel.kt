/*
 * Declares CallViewModel, an empty ViewModel with no state or methods.
 */
package com.im.vt.ui.meeting.call

import androidx.lifecycle.ViewModel

class CallViewModel : ViewModel()
