/*
 * Lists the files of one category under a base folder, scanning in the background with
 * EssFileListTask and receiving results in onFindFileList. Arguments from newInstance are read in
 * onCreate, which the lifecycle runs before initUI and lazyLoad use the file type and extension
 * map. Checkbox taps change this page's selection and post a FileScanFragEvent to the activity,
 * which answers with a FileScanActEvent that sets the remaining count. A FileScanSortChangedEvent
 * rescans the page whose loader id matches; every other page sets a flag and rescans when it next
 * becomes visible.
 */
package com.zenbetro.filepicker.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.zenbetro.filepicker.BaseFileFragment;
import com.zenbetro.filepicker.FilePicker;
import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.SelectCreator;
import com.zenbetro.filepicker.SelectOptions;
import com.zenbetro.filepicker.adapter.FileListAdapter;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.model.EssFileListCallBack;
import com.zenbetro.filepicker.model.FileScanActEvent;
import com.zenbetro.filepicker.model.FileScanFragEvent;
import com.zenbetro.filepicker.model.FileScanSortChangedEvent;
import com.zenbetro.filepicker.task.EssFileListTask;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppFileListFragment extends BaseFileFragment implements BaseQuickAdapter.OnItemClickListener,EssFileListCallBack {
    /**
     * These Bundle keys are written in newInstance and read back in onCreate, so both must use the
     * same constants.
     */
    private static final String ARG_IsSingle = "mIsSingle";
    private static final String ARG_MaxCount = "mMaxCount";
    private static final String ARG_SortType = "mSortType";
    private static final String ARG_FileType = "ARG_FileType";
    private static final String ARG_Loader_Id = "ARG_Loader_Id";
    public String logTag = "AppFileListFragment";
    private RecyclerView mRecyclerView;
    private FileListAdapter mAdapter;
    /**
     * Set when a sort change arrives for another page; setUserVisibleHint clears it and rescans.
     */
    private boolean mSortTypeHasChanged = false;

    private boolean mIsSingle;//是否单选
    /**
     * Starts as the total limit from the arguments, then is replaced by the remaining count from
     * each FileScanActEvent.
     */
    private int mMaxCount;    //最多选择数
    private int mSortType;    //排序类型
    private String mFileType; //文件类型
    /**
     * Equals the page index in AppFileFragment plus 3; compared with an event's current item plus
     * 3.
     */
    private int mLoaderId;

    //已选择的文件列表
    private List<EssFile> mSelectedFileList = new ArrayList<>();

    //文件类型的后缀
    private Map<String, String[]> types = new HashMap<>();
    /**
     * This default is always replaced in onCreate, which assigns the folder on both branches.
     */
    private String mCurFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    public AppFileListFragment() {
    }

    /**
     * @param fileType 要加载的文件类型
     */
    public static AppFileListFragment newInstance(String fileType, boolean isSingle, int maxCount, int sortType, int loaderId) {
        AppFileListFragment fragment = new AppFileListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FileType, fileType);
        args.putBoolean(ARG_IsSingle, isSingle);
        args.putInt(ARG_MaxCount, maxCount);
        args.putInt(ARG_SortType, sortType);
        args.putInt(ARG_Loader_Id, loaderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_file_type_list;
    }

    @Override
    public void initUI(View view) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mRecyclerView = view.findViewById(R.id.rcv_file_list_scan);
        // Types "0" and "1" get a 4-column grid with 1dp spacing; any other type, or a null type,
        // gets a single-column list with dividers.
        if (mFileType != null && (Integer.parseInt(mFileType) == 0 || Integer.parseInt(mFileType) == 1)) {//图片、视频使用网格布局
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
            mRecyclerView.addItemDecoration(new SpaceDecoration(Utils.dip2px(1)));
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            mRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.main_bg), Utils.dip2px(20)));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        mAdapter = new FileListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Setting an empty view by layout id inflates it into the bound RecyclerView, so binding
        // must come before setEmptyView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The loading layout stays as the empty view until onFindFileList replaces the data.
        mAdapter.setEmptyView(R.layout.loading_layout);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setCheckBoxListener(new FileListAdapter.onClickCheckBoxListener() {//点击左边的选择框监听
            @Override
            public void onClickCheckBoxListener(int position) {
                clickCheckBox(position);
            }
        });
        super.initUI(view);
    }
    //点击左边的选择框
    private void clickCheckBox(int position) {
        EssFile file = mAdapter.getData().get(position);
        if (mIsSingle) {
            mSelectedFileList.add(file);
            // 通知Activity 选择的文件
            EventBus.getDefault().post(new FileScanFragEvent(file, true));
        } else {
            // A checked file is deselected only if it is found in this page's list by path;
            // otherwise the tap does nothing.
            if (mAdapter.getData().get(position).isChecked()) { //如果已选，点击后取消选择
                int idx = findFileIndex(file);
                if (idx != -1) {
                    mSelectedFileList.remove(idx);
                    // 通知Activity 选择的文件
                    EventBus.getDefault().post(new FileScanFragEvent(file, false));
                    mAdapter.getData().get(position).setChecked(!mAdapter.getData().get(position).isChecked());
                    // Refreshes only this row.
                    mAdapter.notifyItemChanged(position, "");
                }
            } else {//否则，添加到已选列表
                // 30 * 1024 * 1024 = 31,457,280 bytes; a file of exactly 30 MB is still accepted.
                if (file.getFileSize() > 30 * 1024 * 1024) {
                    Utils.toast("文件大于30M不能发送");
                    return;
                }
                // EventBus delivers in the posting thread by default, so the activity's reply has
                // already updated mMaxCount when a post returns. For example, with a limit of 9
                // and 9 files selected, the reply sets 0 and the next add is refused; the hint
                // shows the total limit, not the remaining count.
                if (mMaxCount <= 0) {
                    String hint = "您最多只能选择" + SelectOptions.getInstance().maxCount + "个。";
                    Snackbar.make(mRecyclerView, hint, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                mSelectedFileList.add(file);
                // 通知Activity 选择的文件
                EventBus.getDefault().post(new FileScanFragEvent(file, true));
                mAdapter.getData().get(position).setChecked(!mAdapter.getData().get(position).isChecked());
                mAdapter.notifyItemChanged(position, "");
            }
        }

    }

    /**
     * Starts a scan with this page's selection, folder, extensions, sort type and file type.
     */
    @Override
    public void lazyLoad() {
        //文件扫描TAG
        LogUtil.d(logTag, "lazyLoad mFileType"+" : "+mFileType);
        //启动任务
        executeListTask(mSelectedFileList, mCurFolder, types.get(mFileType),mSortType,mFileType);
    }

    private EssFileListTask essFileListTask;//文件扫描任务

    /**
     * 后台异步加载文件Task
     *
     * @param files
     * @param beginPath
     * @param types
     */
    private void executeListTask(List<EssFile> files, String beginPath, String[] types,int sortType,String fileType) {
        // Passes this fragment as the callback, so results come back through onFindFileList.
        essFileListTask = new EssFileListTask(getContext(), files, beginPath, types, sortType, fileType,this);
        essFileListTask.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        types.put("0", new String[]{"png", "jpeg", "jpg"});//图片
        types.put("1", new String[]{"mp4", "mov"});//视频
        // "mp3" is in both this list and the music list, so such files appear on both tabs.
        types.put("2", new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "pdf", "mp3"});//文件
        types.put("3", new String[]{"mp3"});//音乐
        types.put("4", new String[]{"zip", "apk"});//其他

        // When FilePicker has no app directory, the activity's private files directory is scanned,
        // and that path has no trailing separator.
        String appDir = FilePicker.getAppDir();
        if (appDir != null) {
            mCurFolder = appDir;
        } else mCurFolder = getActivity().getFilesDir().getAbsolutePath();

        //获取参数
        if (getArguments() != null) {
            mFileType = getArguments().getString(ARG_FileType);
            mIsSingle = getArguments().getBoolean(ARG_IsSingle);
            mMaxCount = getArguments().getInt(ARG_MaxCount);
            mSortType = getArguments().getInt(ARG_SortType);
            mLoaderId = getArguments().getInt(ARG_Loader_Id);
            LogUtil.d(logTag, "onCreate mFileType" + " : " + mFileType);
        }
    }

    /*
        监听item点击事件
         */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Does nothing unless a click listener is registered; the view passed is the left select
        // icon, else the picture, else the whole row.
        if (SelectCreator.getClickItemListener() != null) {
            EssFile file = mAdapter.getData().get(position);
            View viewById = view.findViewById(R.id.iv_item_file_select_left);
            if (viewById == null) {
                viewById = view.findViewById(R.id.ivPicture);
            }

            View animView = viewById != null ? viewById : view;
            SelectCreator.getClickItemListener().onClickItemListener(getActivity(), animView, file);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 以上为fragment必要的实现及销毁
     * ____________
     * 以下为fragment实现异步扫描回调
     */

    @Override
    public void onFindFileList(String fileType, List<EssFile> list) {
        Log.i("TAG","size --> "+list.size());
        mAdapter.setNewData(list);
        //滚动到顶部
        mRecyclerView.scrollToPosition(0);
        //扫描完成后，若没加载到文件，这里再添加一下emptyView
        if (list.isEmpty()) {
            mAdapter.setEmptyView(R.layout.empty_file_list);
        }
    }

    /**
     * 查找文件集合中包含指定文件的Index，找不到返回-1
     */
    private int findFileIndex(EssFile file) {
        int size = mSelectedFileList.size();
        for (int i = 0; i < size; i++) {
            if (mSelectedFileList.get(i).getAbsolutePath().equals(file.getAbsolutePath()))
                return i;
        }
        return -1;
    }

    /**
     * 以下处理文件选择EventBus
     * 以及文件排序方式的EventBus
     */
    @Subscribe
    public void onFreshCount(FileScanActEvent event) {
        mMaxCount = event.getCanSelectMaxCount();
    }
    @Subscribe
    public void onFreshSortType(FileScanSortChangedEvent event){
        mSortType = event.getSortType();
        if (mLoaderId == event.getCurrentItem() + 3){
            //执行业务逻辑
            executeListTask(mSelectedFileList, mCurFolder, types.get(mFileType),mSortType,mFileType);
        }else {
            mSortTypeHasChanged = true;
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !isFirstLoad && mSortTypeHasChanged){
            mSortTypeHasChanged = false;
            mAdapter.setNewData(new ArrayList<>());
            //加载动画
            mAdapter.setEmptyView(R.layout.loading_layout);
            //启动任务
            executeListTask(mSelectedFileList, mCurFolder, types.get(mFileType),mSortType,mFileType);
        }
    }
}
