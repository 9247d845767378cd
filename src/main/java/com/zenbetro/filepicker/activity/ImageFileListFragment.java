/*
 * Shows one category of local files as a list or a 4-column grid, and keeps each row's checked
 * state and 1-based selection number in step with a selection that is shared over EventBus.
 * Arguments from newInstance are read in onCreate, initUI builds the RecyclerView and registers
 * for events, and loading goes through EssMimeTypeCollection, whose results come back in
 * onFileLoad. Checkbox taps change the local selection and post FileScanFragEvent, while
 * FileItemChangedEvent brings the full selection back, renumbering rows and rebuilding the local
 * list. A sort change reloads at once on the page whose loader id matches the current pager item,
 * and otherwise on the page's next time it becomes visible.
 */
package com.zenbetro.filepicker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.util.Utils;
import com.zenbetro.filepicker.BaseFileFragment;
import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.SelectCreator;
import com.zenbetro.filepicker.adapter.ImageFileListAdapter;
import com.zenbetro.filepicker.loader.CatogryTypeLoader;
import com.zenbetro.filepicker.loader.EssMimeTypeCollection;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.model.FileItemChangedEvent;
import com.zenbetro.filepicker.model.FileScanActEvent;
import com.zenbetro.filepicker.model.FileScanFragEvent;
import com.zenbetro.filepicker.model.FileScanSortChangedEvent;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImageFileListFragment extends BaseFileFragment implements BaseQuickAdapter.OnItemClickListener, EssMimeTypeCollection.EssMimeTypeCallbacks {
    private static final String ARG_FileType = "ARG_FileType";
    private static final String ARG_IsSingle = "mIsSingle";
    private static final String ARG_MaxCount = "mMaxCount";
    private static final String ARG_SortType = "mSortType";
    private static final String ARG_Loader_Id = "ARG_Loader_Id";
    private RecyclerView mRecyclerView;
    private ImageFileListAdapter mAdapter;

    private String mFileType;
    private boolean mIsSingle;
    private int mMaxCount;
    private int mSortType;
    private int mLoaderId;
    private boolean mSortTypeHasChanged = false;//排序是否有更改，如果有只有下一次切换当前页面的时候，才进行数据刷新加载
    /**
     * Selected files in selection order, matched to adapter rows by absolute path rather than by
     * identity; an entry's index plus one is its row's selectPos.
     */
    private List<EssFile> mSelectedFileList = new ArrayList<>();

    /**
     * Result collection
     */
    private EssMimeTypeCollection mMimeTypeCollection = new EssMimeTypeCollection();
    /**
     * Total limit shown in the over-limit message. mMaxCount is the value actually checked, and
     * FileScanActEvent replaces it with getCanSelectMaxCount().
     */
    public int maxCount = 9;

    public static ImageFileListFragment newInstance(String theFileType, boolean isSingle, int maxCount, int sortType, int mLoaderId) {

        ImageFileListFragment fragment = new ImageFileListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_FileType, theFileType);
            /*文件选择模块属性*/
        bundle.putBoolean(ARG_IsSingle, isSingle);
        bundle.putInt(ARG_MaxCount, maxCount);
        bundle.putInt(ARG_SortType, sortType);
        // The loader id also identifies the page: onFreshSortType compares it with the pager's
        // current item plus 3.
        bundle.putInt(ARG_Loader_Id, mLoaderId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_file_type_list;
    }

    @Override
    public void initUI(View mView) {
        mMimeTypeCollection.onCreate(getActivity(), this);

        // Registering here and unregistering in onDestroy bound the window in which the @Subscribe
        // handlers below receive events.
        EventBus.getDefault().register(this);

        mRecyclerView = mView.findViewById(R.id.rcv_file_list_scan);
        GridLayoutManager gridLayoutManager = null;
        // A null type or the image or video type gets a 4-column grid; any other type gets a
        // linear list with dividers. A non-null mFileType must parse as an int, or parseInt throws
        // NumberFormatException.
        if (mFileType == null ||
                (Integer.parseInt(mFileType) == CatogryTypeLoader.TYPE_IMAGE ||
                        Integer.parseInt(mFileType) == CatogryTypeLoader.TYPE_VIDEO)) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            mRecyclerView.addItemDecoration(new SpaceDecoration(Utils.dip2px(4.0F)));
            mRecyclerView.setLayoutManager(gridLayoutManager);
        } else {
            mRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.main_bg), Utils.dip2px(20.0F)));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        mAdapter = new ImageFileListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);


        mAdapter.bindToRecyclerView(mRecyclerView);
        // The loading layout serves as the empty view until the first onFileLoad supplies rows.
        mAdapter.setEmptyView(R.layout.loading_layout);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setCheckBoxListener(new ImageFileListAdapter.onClickCheckBoxListener() {
            @Override
            public void onClickCheckBoxListener(int position) {
                clickCheckBox(position);
            }
        });

        super.initUI(mView);
    }

    @Override
    public void lazyLoad() {
        mMimeTypeCollection.load(mFileType, mSortType, mLoaderId);
    }

    /**
     * Full reset for a new limit: the local selection and rows are cleared and loading is shown,
     * so when results arrive the adapter is empty and onFileLoad adds its placeholder row again.
     */
    public void load(int maxCount) {
        this.maxCount = maxCount;
        this.mMaxCount = maxCount;
        mSortTypeHasChanged = false;
        mSelectedFileList.clear();
        mAdapter.setNewData(new ArrayList());
        mAdapter.setEmptyView(R.layout.loading_layout);
        mMimeTypeCollection.load(mFileType, mSortType, mLoaderId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAG", "onCreate ");
        if (getArguments() != null) {
            mFileType = getArguments().getString(ARG_FileType);
            mIsSingle = getArguments().getBoolean(ARG_IsSingle);
            mMaxCount = getArguments().getInt(ARG_MaxCount);
            mSortType = getArguments().getInt(ARG_SortType);
            mLoaderId = getArguments().getInt(ARG_Loader_Id);
        } else {
            //设置默认值
            mFileType = String.valueOf(CatogryTypeLoader.TYPE_IMAGE);
            mIsSingle = false;
            mMaxCount = 9;
            mSortType = 3;
            mLoaderId = 3;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        mMimeTypeCollection.onDestroy();
    }


    /**
     * EssMimeTypeCollection.EssMimeTypeCallbacks 实现
     */
    @Override
    public void onFileReset() {
    }

    /**
     * A null list counts as empty. When the adapter is empty, a placeholder EssFile(0) is inserted
     * at position 0 of the caller's list, so a null list becomes a one-item list. So the empty view
     * only appears when a reload replaces rows that were already shown.
     */
    @Override
    public void onFileLoad(List<EssFile> essFileList) {
        if (essFileList == null) essFileList = new ArrayList<>();
        // The adapter is read before setNewData. The reloads in load() and setUserVisibleHint
        // empty the adapter first and so get the placeholder, while the direct reload in
        // onFreshSortType keeps the existing rows and gets none.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            EssFile essFile = new EssFile(0);
            essFileList.add(0, essFile);
        }
        mAdapter.setNewData(essFileList);
        mRecyclerView.scrollToPosition(0);
        if (essFileList.isEmpty()) {
            mAdapter.setEmptyView(R.layout.empty_file_list);
        }
    }

    @Subscribe
    public void onFreshCount(FileScanActEvent fileScanActEvent) {
        mMaxCount = fileScanActEvent.getCanSelectMaxCount();
    }

    @Subscribe
    public void onFreshSortType(FileScanSortChangedEvent fileScanSortChangedEvent) {
        mSortType = fileScanSortChangedEvent.getSortType();
        // Page 0 has loader id 3. Only the matching page reloads now; every other page sets the
        // flag and reloads in setUserVisibleHint.
        if (mLoaderId == fileScanSortChangedEvent.getCurrentItem() + 3) {
            mMimeTypeCollection.load(mFileType, mSortType, mLoaderId);
        } else {
            mSortTypeHasChanged = true;
        }
    }

    @Subscribe
    public void onItemChange(FileItemChangedEvent fileItemChangedEvent) {

        List<EssFile> essFileList=fileItemChangedEvent.getEssFileList();

        mSelectedFileList.clear();
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getItemCount() > 0) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                int resultIndex = findIndex(essFileList, mAdapter.getData().get(i));
                // findIndex is 0-based, and adding one gives the selectPos numbering that
                // clickCheckBox also uses, while -1 (not selected) stays -1. For a selection [A,
                // B], row B gets 2 and is checked, and a row that held 1 but is no longer selected
                // gets -1 and is unchecked.
                if (resultIndex != -1) resultIndex++;
                // Only rows whose number actually changes are updated and rebound.
                if (mAdapter.getData().get(i).getSelectPos() != resultIndex) {
                    mAdapter.getData().get(i).setSelectPos(resultIndex);
                    mAdapter.getData().get(i).setChecked(!(resultIndex == -1));
                    mAdapter.notifyItemChanged(i);
                }
            }
        }

        // The local list is rebuilt from the event's own objects and skips entries with an empty
        // path. Numbering still counts every entry, so a skipped entry uses up a number.
        if (essFileList != null && essFileList.size() > 0) {
            for (int i = 0; i < essFileList.size(); i++) {
                if (!TextUtils.isEmpty(essFileList.get(i).getAbsolutePath())) {
                    essFileList.get(i).setSelectPos(i + 1);
                    essFileList.get(i).setChecked(true);
                    mSelectedFileList.add(essFileList.get(i));
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Nothing happens unless SelectCreator has a click listener. The view passed on is the
        // row's left select icon, else its picture view, else the whole row.
        if (SelectCreator.getClickItemListener() != null) {
            EssFile essFile = mAdapter.getData().get(position);
            View selectView = view.findViewById(R.id.iv_item_file_select_left);
            if (null == selectView) {
                selectView = view.findViewById(R.id.ivPicture);
            }
            if (null == selectView) selectView = view;
            SelectCreator.getClickItemListener().onClickItemListener(getActivity(), selectView, essFile);
        }
    }

    private void clickCheckBox(int position) {
        final EssFile cursor = mAdapter.getData().get(position);

        // Single mode adds the file and posts at once, without toggling the row or checking size
        // or count.
        if (mIsSingle) {//单选情况
            mSelectedFileList.add(cursor);
            EventBus.getDefault().post(new FileScanFragEvent(cursor, true));
        } else {
            if (mAdapter.getData().get(position).isChecked()) {
                // If the path is not in the local selection, nothing changes and no event is
                // posted.
                int resultIndex = findFileIndex(cursor);
                if (resultIndex != -1) {

                    mAdapter.getData().get(position).setSelectPos(-1);
                    mAdapter.getData().get(position).setChecked(false);
                    mSelectedFileList.remove(resultIndex);

                    // The empty-string payload makes this a payload rebind of the row rather than
                    // a plain full change.
                    mAdapter.notifyItemChanged(position, "");
                    EssFile tempfile;

                    // Renumber the remaining selection in order, so that A(1), B(2), C(3) with B
                    // removed becomes A 1 and C 2. Rows are found by path, and a file with no
                    // adapter row is skipped.
                    int size = mSelectedFileList.size();
                    for (int i = 0; i < size; i++) {
                        tempfile = mSelectedFileList.get(i);
                        int index = findAdapterFileIndex(tempfile);
                        if (index != -1) {
                            mAdapter.getData().get(index).setSelectPos(i + 1);
                            mAdapter.notifyItemChanged(index, "");
                        }
                    }

                    EventBus.getDefault().post(new FileScanFragEvent(cursor, false));
                }
            } else {
                // 31457280 bytes is 30 × 1024 × 1024, the 30M limit named in the toast.
                if (cursor.getFileSize() > 31457280) {
                    Utils.toast("文件大于30M不能发送");
                    return;
                }
                // mMaxCount is not lowered here; it changes only when a FileScanActEvent arrives.
                // The message shows the total maxCount.
                if (mMaxCount <= 0) {
                    Snackbar.make(mRecyclerView, "您最多只能选择" + maxCount + "个。", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                mSelectedFileList.add(cursor);
                EventBus.getDefault().post(new FileScanFragEvent(cursor, true));

                mAdapter.getData().get(position).setChecked(!mAdapter.getData().get(position).isChecked());
                // The new file is last in the selection, so its number is the new list size.
                mAdapter.getData().get(position).setSelectPos(mSelectedFileList.size());
                mAdapter.notifyItemChanged(position, "");
            }

        }
    }

    /**
     * Both finders compare absolute paths and return the first match, or -1 when there is none.
     */
    private int findAdapterFileIndex(EssFile essFile) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (essFile.getAbsolutePath().equals(mAdapter.getData().get(i).getAbsolutePath())) {
                return i;
            }
        }
        return -1;
    }

    private int findFileIndex(EssFile essFile) {
        for (int i = 0; i < mSelectedFileList.size(); i++) {
            if (mSelectedFileList.get(i).getAbsolutePath().equals(essFile.getAbsolutePath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selection entries with an empty path never match; a null or empty list gives -1.
     */
    private int findIndex(List<EssFile> selectedList, EssFile essFile) {
        if (selectedList != null && selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (!TextUtils.isEmpty(selectedList.get(i).getAbsolutePath()) && selectedList.get(i).getAbsolutePath().equals(essFile.getAbsolutePath())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //显示
        if (getUserVisibleHint() && !isFirstLoad) {
            //第一次不加载因为在上面已经加载了
            if (mSortTypeHasChanged) {
                // isFirstLoad comes from the base class, and the first showing is skipped.
                // Clearing the adapter before the reload makes onFileLoad add its placeholder row
                // again.
                mSortTypeHasChanged = false;
                mAdapter.setNewData(new ArrayList());
                mAdapter.setEmptyView(R.layout.loading_layout);
                mMimeTypeCollection.load(mFileType, mSortType, mLoaderId);
            }
        }
    }
}
