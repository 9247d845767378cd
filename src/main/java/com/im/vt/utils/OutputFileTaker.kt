/*
 * Private to this file, it holds one optional, mutable File reference.
 */
package com.im.vt.utils

import java.io.File

private class OutputFileTaker(var file: File? = null)
