/*
 * Owns the grid adapter for MediaSelectFragment and fills it with device media. onCreateView
 * builds the selection configs, binds the fragment's preset selection and starts readLocalMedia,
 * which loads folders on a background task and passes them to initStandardModel. initStandardModel
 * puts preset selections missing from the loaded list ahead of it. setSelectMedia and addMedia
 * later change checked state and order in place. Adapter callbacks come back through onChange,
 * onPictureClick and onTakePhoto and are forwarded to the fragment's listener.
 */
package com.im.vt.ui.discovery;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.framework.mvp.expansion.BasePresenter;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.listener.OnPhotoSelectChangedListener;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.AndroidQTransformUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MediaSelectPresenter extends BasePresenter<MediaSelectFragment> implements OnPhotoSelectChangedListener<LocalMedia> {

    /**
     * Created lazily by getAdapter; other methods use it directly and assume it already exists.
     */
    public PictureImageGridAdapter adapter;
    public int maxCount = 9;
    private int maxHeight;
    private int mMaxCount;
    /**
     * Config passed to the media loader; it must be built before readLocalMedia runs.
     */
    protected PictureSelectionConfig showConfig;
    /**
     * Config used by the grid adapter; it also limits video length.
     */
    protected PictureSelectionConfig adapterConfig;
    /**
     * Grows by the adapter's previous size on each load; initStandardModel compares it with the
     * new result size to pick its branch.
     */
    protected int oldCurrentListSize;

    /**
     * Each config is built once, so later calls keep the first values, including maxSelectNum
     * taken from maxCount.
     */
    private void initPictureSelectionConfig() {
        if (showConfig == null) {
            showConfig = new PictureSelectionConfig();
            showConfig.isSingleDirectReturn = false;
            showConfig.checkNumMode = true;
            showConfig.isMaxSelectEnabledMask = true;
            showConfig.chooseMode = PictureMimeType.ofAll();
            showConfig.enablePreview = true;
            showConfig.maxSelectNum = maxCount;
            showConfig.selectionMode = 2;
            showConfig.maxVideoSelectNum = 1; // 视频最大选择数量
            showConfig.isWithVideoImage = false;
            showConfig.isCamera = true;
        }
        if (adapterConfig == null) {
            adapterConfig = new PictureSelectionConfig();
            adapterConfig.isSingleDirectReturn = false;
            adapterConfig.checkNumMode = true;
            adapterConfig.isMaxSelectEnabledMask = true;
            adapterConfig.chooseMode = PictureMimeType.ofAll();
            adapterConfig.enablePreview = true;
            adapterConfig.maxSelectNum = maxCount;
            adapterConfig.selectionMode = 2;
            adapterConfig.maxVideoSelectNum = 1; // 视频最大选择数量
            adapterConfig.isWithVideoImage = false;
            adapterConfig.isCamera = true;
            adapterConfig.videoMaxSecond = 15500;
            adapterConfig.videoMinSecond = 1000;
        }
    }

    /**
     * Only the first folder is used, and it is marked checked. Nothing happens when no folders
     * load or when the new result is smaller than what the adapter already holds.
     */
    private void initStandardModel(List<LocalMediaFolder> folders) {
        if (null == folders || folders.size() <= 0) {
            return;
        }
        LocalMediaFolder folder = folders.get(0);
        folder.setChecked(true);
        List<LocalMedia> localImg = folder.getData();
        if (null != adapter) {
            int adapterSize = adapter.getSize();// 之前绑定的集合.size
            int resultSize = localImg.size();// 新数据.size
            oldCurrentListSize += adapterSize;
            if (resultSize >= adapterSize) {
                // This branch runs only when the adapter already had some items, the new result is
                // larger, and the running total differs from the new size.
                if (adapterSize > 0 && adapterSize < resultSize
                        && (oldCurrentListSize != resultSize)) {
                    adapter.getData().addAll(localImg);
                    LocalMedia media = adapter.getData().get(0);
                    folder.setFirstImagePath(media.getPath());
                    folder.getData().add(0, media);
                    folder.setCheckedNum(1);
                    folder.setImageNum(folder.getImageNum() + 1);
                } else {
                    // Otherwise, selected items not found by path in the loaded list are placed
                    // before it. Example: selection [A, X] and loaded [A, B, C] leaves [X], and
                    // the grid gets [X, A, B, C].
                    List<LocalMedia> newList = new ArrayList<>();
                    if (getView().selectList != null && getView().selectList.size() > 0) {
                        for (int i = 0; i < getView().selectList.size(); i++) {
                            newList.add(getView().selectList.get(i));
                        }
                    }

                    List<LocalMedia> arr = new ArrayList<>();
                    if (localImg.size() > 0) {
                        for (LocalMedia item : localImg) {
                            arr.add(item);

                            for (Iterator<LocalMedia> it = newList.iterator(); it.hasNext(); ) {
                                LocalMedia media = it.next();
                                if (media.getPath().equals(item.getPath())) {
                                    it.remove();
                                    // Each loaded item removes at most one matching selected
                                    // entry.
                                    break;
                                }
                            }
                        }

                    }

                    if (newList.size() > 0) {
                        arr.addAll(0, newList);
                    }

                    adapter.bindData(arr);

                }
            }
        }
    }

    /**
     * The new item goes to the top of the grid and the end of the selection, and both lists are
     * rebound so the adapter shows it checked.
     */
    public void addMedia(LocalMedia media) {
        List<LocalMedia> data = getAdapter().getData();
        data.add(0, media);
        List<LocalMedia> select = getAdapter().getSelectedData();
        select.add(media);
        getAdapter().bindSelectData(select);
        getAdapter().bindData(data);
    }

    public PictureImageGridAdapter getAdapter() {
        if (adapter == null) {
            initPictureSelectionConfig();
            adapter = new PictureImageGridAdapter(getView().getContext(), adapterConfig);
            adapter.setOnPhotoSelectChangedListener(this);
        }
        return adapter;
    }

    public Context getContext() {
        return getView().getContext();
    }

    public void load() {
        readLocalMedia();
    }

    @Override
    public void onChange(List<LocalMedia> selectList) {
        for (LocalMedia localMedia : selectList) {
            if (SdkVersionUtils.checkedAndroid_Q() && TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                localMedia.setAndroidQToPath(AndroidQTransformUtils.copyPathToAndroidQ(getContext(), localMedia.getPath(), localMedia.getWidth(), localMedia.getHeight(), localMedia.getMimeType(), adapterConfig.cameraFileName));
            }
        }
        if (getView().imageSelectChangedListener != null) {
            getView().imageSelectChangedListener.onChange(selectList);
        }
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        if (getView().imageSelectChangedListener != null) {
            getView().imageSelectChangedListener.onPictureClick(adapter.getData(), adapter.getSelectedData(), media, position);
        }
    }

    @Override
    public void onTakePhoto() {
        if (getView().imageSelectChangedListener != null) {
            getView().imageSelectChangedListener.onTakePhoto();
        }
    }


    /**
     * Loading runs on a cached background task, and the folders it returns go to
     * initStandardModel.
     */
    public void readLocalMedia() {
        PictureThreadUtils.executeByCached(new PictureThreadUtils.SimpleTask<List<LocalMediaFolder>>() {
            @Override
            public List<LocalMediaFolder> doInBackground() {
                LocalMediaLoader mediaLoader = new LocalMediaLoader(getContext(), showConfig);
                return mediaLoader.loadAllMedia();
            }

            @Override
            public void onSuccess(List<LocalMediaFolder> folders) {
                initStandardModel(folders);
            }
        });
    }

    public void setRecyclerView(RecyclerView list) {
        list.setAdapter(getAdapter());
    }

    /**
     * An empty or null list unchecks every grid item. Otherwise each grid item is matched by path
     * and takes the matching item's checked state and number. Unmatched selected items are then
     * put at the top of the grid in their original order. Example: selection [P, Q] with only Q in
     * the grid leaves index 0, so P is inserted at the front.
     */
    public void setSelectMedia(List<LocalMedia> selectLists) {
        List<LocalMedia> newSelect = new ArrayList<>();
        if (selectLists == null || selectLists.size() == 0) {
            for (LocalMedia i : getAdapter().getData()) {
                i.setChecked(false);
            }
        } else {
            newSelect.addAll(selectLists);
            // Keys are indices into selectLists; a key is removed once its item is found in the
            // grid, so what remains are the items to insert.
            HashMap<Integer, LocalMedia> selMap = new HashMap();
            for (int i = 0; i < selectLists.size(); i++) {
                selMap.put(i, selectLists.get(i));
            }

            for (int i = 0; i < getAdapter().getData().size(); i++) {
                boolean check = getAdapter().getData().get(i).isChecked();
                boolean isChecked = false;
                int num = 0;
                for (int j = 0; j < newSelect.size(); j++) {
                    if (newSelect.get(j).getPath().equals(getAdapter().getData().get(i).getPath())) {
                        isChecked = true;
                        num = newSelect.get(j).getNum();
                        selMap.remove(j);
                        break;
                    } else if (newSelect.get(j).getId() == getAdapter().getData().get(i).getId()) {
                        // A selected item that shares an id with a different grid item gets a new
                        // time-based id.
                        newSelect.get(j).setId(System.currentTimeMillis());
                    }
                }
                if (isChecked) {
                    getAdapter().getData().get(i).setChecked(isChecked);
                    getAdapter().getData().get(i).setNum(num);
                    getAdapter().notifyItemChanged(i);
                } else {
                    getAdapter().getData().get(i).setChecked(false);
                    // Unchecked items are redrawn only if their checked state actually changed.
                    if (check != isChecked) {
                        getAdapter().notifyItemChanged(i);
                    }
                }
            }
            if (selMap.size() > 0) {
                // Walking backwards while inserting at index 0 keeps the original order at the top
                // of the grid.
                for (int j = selectLists.size() - 1; j > -1; j--) {
                    if (selMap.containsKey(j)) {
                        getAdapter().getData().add(0, selMap.get(j));
                    }
                }
            }
        }
        getAdapter().bindSelectData(selectLists);
        getAdapter().bindData(getAdapter().getData());
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCreateView(@NonNull MediaSelectFragment view) {
        super.onCreateView(view);
        initPictureSelectionConfig();
        adapter.bindSelectData(getView().selectList);
        load();
    }

}
