/*
 * An edit screen for one line of text: it is prefilled from the "data" extra, shows a live length
 * counter and returns the text on save. Saving is blocked when SensitiveWordHelper flags the text.
 * Otherwise the text goes back in the "data" extra with result code 1, and the screen closes.
 */
package com.im.vt.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.common.component.view.ClearEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.helper.SensitiveWordHelper;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class AutographActivity extends BaseNavigationBarActivity {

    @BindView(R.id.ed_autograph)
    ClearEditText edAutograph;
    @BindView(R.id.counter_tv)
    TextView counterTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_white);
        setTitle(getString(R.string.modify_profile));
        hideBottomLine();
        setRightTitle(getString(R.string.save));
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.color_1b1b1b);
        ImmersionBar.with(this)
                .barColor(R.color.color_1b1b1b)
                .init();
        edAutograph.setBackgroundResource(R.drawable.shape_1b1b1b_5dp);
        // The watcher is added before the prefill below, so setText already updates the counter.
        edAutograph.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 30, e.g. "12/30" for twelve characters; this
                // method only displays the count.
                counterTv.setText(String.format("%s/30", editable.length()));
            }
        });

        if (getIntent() != null) {
            String info = getIntent().getStringExtra("data");
            edAutograph.setText(info);
        }
        // Opens the soft keyboard on the field as the screen appears.
        QMUIKeyboardHelper.showKeyboard(edAutograph, true);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_autograph, null);
    }

    @Override
    public void onLeftCLick() {
        super.onLeftCLick();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        String autograph = edAutograph.getText().toString();

        // When the helper returns true the screen stays open and no result is set.
        if (SensitiveWordHelper.handleSensitiveWord(autograph)){
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("data", autograph);
        // The result code is 1, not RESULT_OK, so callers must test for 1 to read the "data"
        // extra.
        setResult(1, intent);
        finish();
    }
}
