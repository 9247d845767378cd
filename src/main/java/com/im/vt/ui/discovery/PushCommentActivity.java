/*
 * Screen with a single text field for writing a comment, which it returns to the activity that
 * opened it. startPushCommentActivity launches it for a result; completing with non-blank text
 * finishes the screen and hands the text back in the "comment" extra.
 */
package com.im.vt.ui.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.ClickUtils;

public class PushCommentActivity extends BaseNavigationBarActivity {
    public static final int COMMENT_REQUEST = 10012;
    private static final String TAG = PushCommentActivity.class.getSimpleName();
    /**
     * The caller's request code, used as the result code so the caller can match the reply; -1
     * when the extra is missing.
     */
    public int resultCode = -1;
    @BindView(R.id.ed_autograph) ClearEditText edAutograph;

    @Override public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_autograph, null);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceSta) {
        super.onCreate(savedInstanceSta);
        resultCode = getIntent().getIntExtra("requestCode", -1);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(getString(R.string.comment));
        setRightTitle(getString(R.string.title_complete));

        // Focusing and clicking the field on open lets the user start typing without tapping it
        // first.
        edAutograph.requestFocus();
        edAutograph.performClick();
    }

    @Override
    public void onLeftCLick() {
        super.onLeftCLick();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        String comment = edAutograph.getText().toString();
        // Empty or whitespace-only text is ignored, and a fast second tap is dropped so the result
        // is not set twice.
        if (!TextUtils.isEmpty(comment)) {
            // TextUtils.isEmpty(str.trim()) 等价于 kotlin 的 str.isBlank()
            if (!TextUtils.isEmpty(comment.trim()) && !ClickUtils.isFastDoubleClick()) {
                setMyResult(comment);
            }
        }
    }

    /**
     * 打开评论页面
     */
    public static void startPushCommentActivity(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, PushCommentActivity.class);
        intent.putExtra("requestCode",requestCode);
        // The same request code is passed as an extra and read back in onCreate as the result
        // code.
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * 设置返回的数据
     * @param comment
     */
    public void setMyResult(String comment) {
        Intent intent = new Intent();
        intent.putExtra("comment", comment);
        setResult(resultCode, intent);
        finish();
    }
}
