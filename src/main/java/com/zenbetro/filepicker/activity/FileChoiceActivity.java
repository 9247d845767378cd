/*
 * Hosts two pages, LocalFileFragment and AppFileFragment, in a ViewPager kept in step with two
 * radio buttons. It owns the selected-file list: list fragments post FileScanFragEvent on add or
 * remove, and this activity updates the list and the size and count labels, then posts
 * FileScanActEvent with the remaining slots. Tapping the send count, or any single-mode selection,
 * runs selectFile. It copies the files into savePath in CopyFileTask when a save path is set, then
 * returns the list as an OK result and closes through onBackPressed. EventBus is registered in
 * onCreate and unregistered in onDestroy, which also cancels the copy task.
 */
package com.zenbetro.filepicker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.SelectOptions;
import com.zenbetro.filepicker.adapter.TabPagerAdapter;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.model.FileScanActEvent;
import com.zenbetro.filepicker.model.FileScanFragEvent;
import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.FileUtils;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FileChoiceActivity extends AppCompatActivity {
    public ViewPager viewPager;//切换fragment
    public RadioGroup radioGroup;//tab选项
    public RadioButton firstTabRadio;
    public RadioButton secondTabRadio;
    public TextView totalSizeText;//总大小
    public TextView sendCountText; //数量
    public TextView previewText;//预览
    public ImageView backButton;//返回按钮

    /**
     * Only one dialog is kept; showProgressDialog dismisses any dialog still showing before it
     * creates a new one.
     */
    private ProgressDialog mProgressDialog;//复制文件时的进度框
    private CopyFileTask mCopyFileTask;

    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Passed to putParcelableArrayListExtra, which requires EssFile to be Parcelable.
     */
    private ArrayList<EssFile> mSelectedFileList = new ArrayList<>();

    private void initView() {
        viewPager = findViewById(R.id.main_viewpager);
        backButton = findViewById(R.id.iv_back);
        radioGroup = findViewById(R.id.main_top_rg);
        firstTabRadio = findViewById(R.id.top_rg_a);
        secondTabRadio = findViewById(R.id.top_rg_b);
        totalSizeText = findViewById(R.id.tv_all_size);
        sendCountText = findViewById(R.id.tv_send);
        previewText = findViewById(R.id.tv_preview);
        sendCountText.setText(getString(R.string.send_num_count, "0", "" + SelectOptions.getInstance().maxCount));//设置默认值
        totalSizeText.setText(getString(R.string.str_selected_num, "0B"));
        sendCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有选取文件
                if (getSelectedFileList(FileChoiceActivity.this).isEmpty()){
                    return;
                }
                //调用完成
                confirmSelection(FileChoiceActivity.this);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * _______________________________________________
     * 初始化dialog
     */
    public void showProgressDialog(String title) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(title);
        // Not cancelable, so the user cannot dismiss it while the copy runs.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * 复制文件
     */
    public class CopyFileTask extends AsyncTask<ArrayList<EssFile>, Void, ArrayList<EssFile>> {

        @Override
        public void onPreExecute() {
            showProgressDialog("");
        }

        @Override
        public ArrayList<EssFile> doInBackground(ArrayList<EssFile>... params) {
            ArrayList<EssFile> lists = new ArrayList<>();
            for (EssFile file : params[0]) {
                // Two FileUtils calls, both given the source's extension, derive first the target
                // name and then the full target path under savePath.
                String destFilePath = FileUtils.getFileName(SelectOptions.getInstance().savePath, file.getName(), FileUtils.getExtensionByFile(file.getAbsolutePath()));
                //获取文件路径
                String src = FileUtils.getFilePath(SelectOptions.getInstance().savePath, destFilePath, FileUtils.getExtensionByFile(file.getAbsolutePath()));
                File dest = new File(src);
                //复制文件到savePath目录
                FileUtils.copy(file.getAbsolutePath(), src);
                //更新为复制后的文件路径
                file.setAbsolutePath(dest.getAbsolutePath());
                lists.add(file);
            }
            return lists;
        }

        @Override
        public void onPostExecute(ArrayList<EssFile> picPathList) {
            super.onPostExecute(picPathList);
            dismissProgressDialog();
            deliverResult(FileChoiceActivity.this, picPathList);
        }
    }

    /**
     * 关闭dialog
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * ______________________________________________
     * 其他后置工作
     */
    private void setIntentResult(ArrayList<EssFile> files) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra("extra_result_selection", files);
        setResult(RESULT_OK, result);
        onBackPressed();
    }

    public static void deliverResult(FileChoiceActivity self, ArrayList<EssFile> files) {
        self.setIntentResult(files);
    }

    /**
     * 复制文件到SavePath
     */
    private void selectFile() {
        //需要复制文件到指定目录
        if (!TextUtils.isEmpty(SelectOptions.getInstance().savePath)) {
            mCopyFileTask = new CopyFileTask();
            mCopyFileTask.execute(mSelectedFileList);
        } else {
            setIntentResult(mSelectedFileList);
        }
    }

    public static void confirmSelection(FileChoiceActivity self) {
        self.selectFile();
    }

    /**
     * Returns the live list, not a copy.
     */
    public static ArrayList getSelectedFileList(FileChoiceActivity self) {
        return self.mSelectedFileList;
    }

    /**
     * ________________________________________________________
     * 核心处理代码，设置tab,fragment等
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the pages are created, so their selection events are received.
        EventBus.getDefault().register(this);//订阅消息
        setContentView(R.layout.activity_file_index);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_bg), 0);
        initView();

        fragments.add(new LocalFileFragment());//自己创建文件加入
        fragments.add(new AppFileFragment());

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mTitleList, fragments);
        viewPager.setAdapter(pagerAdapter);

        //setOnPageChangeListener作用：
        //1.adapter设置后，自动加载 默认选中第一页，此时Radio选中第一个
        //2.滑动时，Radio自动选中对应的页
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == firstTabRadio.getId()) {
                    viewPager.setCurrentItem(0);

                } else if (checkedId == secondTabRadio.getId()) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    radioGroup.check(firstTabRadio.getId());
                } else {
                    radioGroup.check(secondTabRadio.getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        /**
         * 默认选中第一页
         */
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消订阅
        if (mCopyFileTask != null) {
            // Cancelling with false lets a running copy finish but skips onPostExecute.
            mCopyFileTask.cancel(false);
        }
        dismissProgressDialog();
    }


    /**
     * 以下EventBus编写 active->frag
     * frag->active
     */
    @Subscribe
    public void onFragSelectFile(FileScanFragEvent event) {
        //回调过来的，可能是add,也可能是remove
        if (event.isAdd()) {
            if (SelectOptions.getInstance().isSingle){
                //若单选，选中结束直接返回
                mSelectedFileList.add(event.getSelectedFile());
                selectFile();//当为单选且确认选择时，直接调用selectFile
                return;
            }
            mSelectedFileList.add(event.getSelectedFile());
        } else {
            // Removal relies on EssFile.equals to find the matching entry.
            mSelectedFileList.remove(event.getSelectedFile());
        }
        updateSizAndCount();
        //更新后，发消息给frag更新count
        EventBus.getDefault().post(new FileScanActEvent(SelectOptions.getInstance().maxCount - mSelectedFileList.size()));
    }

    public void updateSizAndCount() {
        long total = 0;

        //判断已选列表是否没有数据
        if (mSelectedFileList.size() == 0) {
            totalSizeText.setText(getString(R.string.str_selected_num, "0B"));
        } else {
            for (int i = 0; i < mSelectedFileList.size(); i++) {
                // A file whose size lookup throws adds nothing to the total.
                try {
                    total += FileSizeUtil.getFileSize(mSelectedFileList.get(i).getFile());
                } catch (Exception e) {

                }

            }
            totalSizeText.setText(getString(R.string.str_selected_num, FileSizeUtil.FormetFileSize(total)));
        }
        // The count label shows the number selected against the total limit.
        sendCountText.setText(getString(R.string.send_num_count, "" + mSelectedFileList.size(), "" + SelectOptions.getInstance().maxCount));

    }

}
