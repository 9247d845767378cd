// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.utils.imageloader.ImageBase;

/** A set of emoticon pages cut from one emoticon list. */
public class EmoticonPageSetEntity extends PageSetEntity {
    private final boolean emoji;

    private EmoticonPageSetEntity(Builder builder, List<EmoticonPageEntity> pages) {
        super(pages, builder.iconUri, builder.imageBase, builder.packageId);
        this.emoji = builder.emoji;
    }

    /** Whether this set holds text emoticons that are typed into the edit box. */
    public boolean isEmoji() {
        return emoji;
    }

    public static class Builder {
        private int line = 3;
        private int row = 7;
        private List<? extends EmoticonEntity> emoticonList = new ArrayList<>();
        private PageViewInstantiateListener<EmoticonPageEntity> instantiateListener;
        private EmoticonPageEntity.ADDBtnStatus addBtnStatus = EmoticonPageEntity.ADDBtnStatus.GONE;
        private String iconUri;
        private ImageBase imageBase;
        private boolean emoji;
        private long packageId;

        public Builder setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder setEmoticonList(List<? extends EmoticonEntity> emoticonList) {
            this.emoticonList = emoticonList == null ? new ArrayList<>() : emoticonList;
            return this;
        }

        public Builder setIPageViewInstantiateItem(PageViewInstantiateListener<EmoticonPageEntity> listener) {
            this.instantiateListener = listener;
            return this;
        }

        public Builder setShowAddBtn(EmoticonPageEntity.ADDBtnStatus addBtnStatus) {
            this.addBtnStatus = addBtnStatus;
            return this;
        }

        public Builder setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public Builder setImageBase(ImageBase imageBase) {
            this.imageBase = imageBase;
            return this;
        }

        public Builder setEmoji(boolean emoji) {
            this.emoji = emoji;
            return this;
        }

        public Builder setPackageId(long packageId) {
            this.packageId = packageId;
            return this;
        }

        /** Cuts the list into pages of line * row cells; the add button (FIRST) takes the first cell of the first page. */
        public EmoticonPageSetEntity build() {
            int perPage = Math.max(1, line * row);
            List<EmoticonPageEntity> pages = new ArrayList<>();
            int index = 0;
            boolean first = true;
            do {
                boolean withAdd = first && addBtnStatus == EmoticonPageEntity.ADDBtnStatus.FIRST;
                int end = Math.min(emoticonList.size(), index + perPage - (withAdd ? 1 : 0));
                List<EmoticonEntity> cells = new ArrayList<>(emoticonList.subList(index, end));
                pages.add(new EmoticonPageEntity(cells, line, row,
                        withAdd ? EmoticonPageEntity.ADDBtnStatus.FIRST : EmoticonPageEntity.ADDBtnStatus.GONE, instantiateListener));
                index = end;
                first = false;
            } while (index < emoticonList.size());
            return new EmoticonPageSetEntity(this, pages);
        }
    }
}
