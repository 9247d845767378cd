// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.style;

public class PictureCropParameterStyle {
    public boolean isChangeStatusBarFontColor;
    public int cropTitleBarBackgroundColor;
    public int cropStatusBarColorPrimaryDark;
    public int cropTitleColor;
    public int cropNavBarColor;
}
