package com.zenbetro.filepicker.activity;

/**
 * Page of the local files tab: the phone's files of one category from the media store.
 */
public class FileTypeListFragment extends ImageFileListFragment {

    /**
     * Same arguments as ImageFileListFragment.newInstance; loaderId must be the tab position + 3.
     */
    public static FileTypeListFragment newInstance(String fileType, boolean isSingle, int maxCount, int sortType, int loaderId) {
        FileTypeListFragment fragment = new FileTypeListFragment();
        fragment.setArguments(ImageFileListFragment.newInstance(fileType, isSingle, maxCount, sortType, loaderId).getArguments());
        return fragment;
    }
}
