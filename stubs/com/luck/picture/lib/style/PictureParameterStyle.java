// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.style;

public class PictureParameterStyle {
    public boolean isChangeStatusBarFontColor;
    public boolean isOpenCheckNumStyle;
    public boolean isOpenCompletedNumStyle;
    public int pictureStatusBarColor;
    public int pictureTitleBarBackgroundColor;
    public int pictureTitleTextColor;
    public int pictureTitleUpResId;
    public int pictureTitleDownResId;
    public int pictureLeftBackIcon;
    public int picturePreviewLeftBackIcon;
    public int pictureCheckedStyle;
    public int pictureCompleteBackgroundStyle;
    public int pictureCompleteTextColor;
    public int pictureUnCompleteTextColor;
    public int picturePreviewTextColor;
    public int pictureBottomBgColor;
    public int picturePreviewBottomBgColor;
    public int pictureOriginalFontColor;
    public int pictureOriginalControlStyle;
    public String picturePreviewText;
    public String picturePreviewCompleteText;
}
