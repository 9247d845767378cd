// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub is not Parcelable, unlike the library's LocalMediaFolder, so a folder cannot be put in
 * a Bundle or Intent.
 */
public class LocalMediaFolder {

    private String name;
    private String firstImagePath;
    private int imageNum;
    private int checkedNum;
    private boolean checked;
    private List<LocalMedia> data = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFirstImagePath() { return firstImagePath; }
    public void setFirstImagePath(String firstImagePath) { this.firstImagePath = firstImagePath; }
    public int getImageNum() { return imageNum; }
    public void setImageNum(int imageNum) { this.imageNum = imageNum; }
    public int getCheckedNum() { return checkedNum; }
    public void setCheckedNum(int checkedNum) { this.checkedNum = checkedNum; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public List<LocalMedia> getData() { return data; }
    public void setData(List<LocalMedia> data) { this.data = data; }
}
