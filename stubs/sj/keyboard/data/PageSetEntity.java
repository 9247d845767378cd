// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.data;

import java.util.List;

import sj.keyboard.utils.imageloader.ImageBase;

/** A set of pages shown behind one tool bar icon. */
public class PageSetEntity {
    protected final List<EmoticonPageEntity> pageEntityList;
    protected final String iconUri;
    protected final ImageBase imageBase;
    protected final long packageId;

    protected PageSetEntity(List<EmoticonPageEntity> pageEntityList, String iconUri, ImageBase imageBase, long packageId) {
        this.pageEntityList = pageEntityList;
        this.iconUri = iconUri;
        this.imageBase = imageBase;
        this.packageId = packageId;
    }

    public List<EmoticonPageEntity> getPageEntityList() {
        return pageEntityList;
    }

    public int getPageCount() {
        return pageEntityList.size();
    }

    public String getIconUri() {
        return iconUri;
    }

    /** Loader for this set's icon; null means the default ImageLoader. */
    public ImageBase getImageBase() {
        return imageBase;
    }

    public long getPackageId() {
        return packageId;
    }
}
