/*
 * Lets the user edit a name. It fills the field from the "data" extra; the right title button
 * sends the text back in a "data" extra with result code -1 (Activity.RESULT_OK) and closes the
 * screen.
 */
package com.im.vt.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.common.component.view.ClearEditText;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;

public class EditMomentNameActivity extends BaseNavigationBarActivity {
    @BindView(R.id.ed_autograph)
    ClearEditText edAutograph;
    public static final int REQUEST_CODE_EDIT_NAME = 11;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(getString(R.string.moment_change_name));
        setRightTitle(getString(R.string.title_complete));
        // ClearEditText calls onOverMax when input exceeds its length limit, and the user gets a
        // toast.
        edAutograph.setOnTextLengthListener(new ClearEditText.OnTextLengthListener() {
            @Override
            public void onOverMax() {
                Utils.toast(R.string.chat_textlength_over_max);
            }
        });
        if (getIntent() != null) {
            String name = getIntent().getStringExtra("data");
            edAutograph.setText(name);
        }
        // Focus is requested after setText, so the prefilled name is ready to edit at once.
        edAutograph.requestFocus();
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_edit_moment_name, null);
    }

    @Override
    public void onLeftCLick() {
        super.onLeftCLick();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        String name = edAutograph.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("data",name);
        // The text is returned as typed, even if empty; -1 equals RESULT_OK, so the caller's
        // onActivityResult sees success.
        setResult(-1,intent);
        finish();
    }
}
