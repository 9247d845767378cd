// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.data;

/** One emoticon: a text emoticon (icon + content) or an image/gif emoticon of a package. */
public class EmoticonEntity {
    private long eventType;
    private String iconUri;
    private String content;
    private String gifUrl;
    private long id;
    private long packageId;
    private String name;
    private int width;
    private int height;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public EmoticonEntity(String gifUrl, String iconUri, long id, long packageId, String name, int width, int height) {
        this.gifUrl = gifUrl;
        this.iconUri = iconUri;
        this.id = id;
        this.packageId = packageId;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /**
     * Always 0 in this stub, since neither constructor sets eventType; the library's
     * EmoticonEntity has a constructor that takes it.
     */
    public long getEventType() {
        return eventType;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public long getId() {
        return id;
    }

    public long getPackageId() {
        return packageId;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
