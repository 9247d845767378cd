/* Stand-in for the native libraries App.openXlog loads (the C++ runtime "c++_shared" and Mars's "marsxlog"), which exist only
 * for Android devices: the build compiles this empty file into both, so System.loadLibrary finds them on a JVM. The xlog
 * stand-in in stubs/com/tencent/mars/xlog does the logging in Java. */
