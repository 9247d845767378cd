/*
 * Runs one image edit session. One launcher passes a file path and a save path, the other a
 * DataHolder key, and onCreate loads the bitmap into the IMGView canvas and wires the option and
 * clip panels. vsOp shows the option panel as child 0 and the clip panel as child 1; opening clip
 * stores the canvas rotation so clip cancel can restore it. save writes the canvas result and
 * returns its path and size.
 */
package com.im.vt.ui.imageedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.im.vt.app.config.AppConfig;
import com.im.vt.databinding.ImageEditActivityBinding;
import com.im.vt.databinding.ImageEditClipLayoutBinding;
import com.im.vt.databinding.ImageEditOptLayoutBinding;
import com.im.vt.media.dialog.TextEditDialog;
import com.im.vt.media.textedit.core.IMGText;
import com.im.vt.ui.camera.CameraActivity;
import com.im.vt.ui.imageedit.view.IMGView;
import com.im.vt.utils.DataHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image editor: doodle, mosaic, text and quarter turns on a picture (a file, or a bitmap handed
 * over through DataHolder). Done saves the result as JPEG to the save path and returns it as
 * IMAGE_SAVE_PATH with its width and height (request 2026).
 */
public class IMGEditActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 2026;
    /**
     * This key is used both ways: as input for where to save, and as output carrying the saved
     * file's absolute path.
     */
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";
    private static final String EXTRA_IMAGE_PATH = "IMAGE_PATH";
    private static final String EXTRA_BITMAP_KEY = "IMAGE_BITMAP_KEY";
    /** Longest side of a picture loaded from a file. */
    private static final int MAX_SIDE = 2048;

    private ImageEditActivityBinding mBinding;
    private ImageEditOptLayoutBinding mOpt;
    private String mSavePath;
    private int mRotationBeforeClip;

    public static void startIMGEditActivity(Activity activity, String imagePath, String savePath) {
        Intent intent = new Intent(activity, IMGEditActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_IMAGE_SAVE_PATH, savePath);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * @param bitmapKey DataHolder key of the bitmap to edit
     */
    public static void startIMGEditActivityWithBitmap(Activity activity, String bitmapKey) {
        Intent intent = new Intent(activity, IMGEditActivity.class);
        intent.putExtra(EXTRA_BITMAP_KEY, bitmapKey);
        // The save path is derived from the key; for example, key "a" has hashCode 97, which gives
        // a name like IMG_EDIT_97_<millis>.jpg.
        intent.putExtra(EXTRA_IMAGE_SAVE_PATH, getEditFileSavePath(bitmapKey));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * @return a new file path in the app's picture folder for the edited copy of source
     */
    public static String getEditFileSavePath(String source) {
        // A null source gives tag 0; the millisecond stamp keeps two edits of the same source
        // apart unless they start in the same millisecond.
        int tag = source == null ? 0 : Math.abs(source.hashCode());
        return AppConfig.getCommPicturePath() + File.separator + "IMG_EDIT_" + tag + "_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ImageEditActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mSavePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        Bitmap bitmap = loadBitmap();
        // Without a bitmap or a save path the activity closes at once without setting a result, so
        // the caller sees RESULT_CANCELED.
        if (bitmap == null || TextUtils.isEmpty(mSavePath)) {
            finish();
            return;
        }
        mBinding.imageCanvas.setImageBitmap(bitmap);
        initOptions();
    }

    private Bitmap loadBitmap() {
        String key = getIntent().getStringExtra(EXTRA_BITMAP_KEY);
        // A bitmap key takes precedence over a file path; a missing, non-Bitmap or recycled entry
        // gives null, and the activity then finishes.
        if (key != null) {
            Object data = DataHolder.getInstance().getData(key);
            return data instanceof Bitmap && !((Bitmap) data).isRecycled() ? (Bitmap) data : null;
        }
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until the longest side fits MAX_SIDE. For 5000x3000, 5000/2=2500
        // is still over 2048 but 5000/4=1250 fits, so sample is 4 and the picture decodes at about
        // 1250x750. For an unreadable file outWidth stays -1, so sample stays 1 and the second
        // decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void initOptions() {
        LayoutInflater inflater = getLayoutInflater();
        ImageEditClipLayoutBinding clip;
        // Reuses two panels that are already children of vsOp, otherwise rebuilds both. The order
        // matters, since setDisplayedChild expects the option panel at 0 and the clip panel at 1.
        if (mBinding.vsOp.getChildCount() >= 2) {
            mOpt = ImageEditOptLayoutBinding.bind(mBinding.vsOp.getChildAt(0));
            clip = ImageEditClipLayoutBinding.bind(mBinding.vsOp.getChildAt(1));
        } else {
            mBinding.vsOp.removeAllViews();
            mOpt = ImageEditOptLayoutBinding.inflate(inflater, mBinding.vsOp, true);
            clip = ImageEditClipLayoutBinding.inflate(inflater, mBinding.vsOp, true);
        }
        final IMGView canvas = mBinding.imageCanvas;
        mOpt.cancel.setOnClickListener(v -> finish());
        mOpt.allDone.setOnClickListener(v -> save());
        mOpt.btnUndo.setOnClickListener(v -> canvas.undo());
        mOpt.btnText.setOnClickListener(v -> {
            // Each tap opens a fresh dialog with empty text in the currently checked color; the
            // confirmed text goes to canvas.addText.
            TextEditDialog dialog = new TextEditDialog(this, canvas::addText);
            dialog.setText(new IMGText("", mOpt.cgColors.getCheckColor()));
            dialog.show();
        });
        mOpt.btnClip.setOnClickListener(v -> {
            // Drawing mode is switched off and the mode buttons cleared before the clip panel
            // shows, so no doodle or mosaic mode stays active while rotating.
            canvas.setMode(IMGView.Mode.NONE);
            mOpt.rgModes.clearCheck();
            mRotationBeforeClip = canvas.getRotationDegrees();
            mBinding.vsOp.setDisplayedChild(1);
        });
        mOpt.rgModes.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == mOpt.rbDoodle.getId()) {
                canvas.setMode(IMGView.Mode.DOODLE);
            } else if (checkedId == mOpt.rbMosaic.getId()) {
                canvas.setMode(IMGView.Mode.MOSAIC);
            } else {
                canvas.setMode(IMGView.Mode.NONE);
            }
        });
        mOpt.cgColors.setOnCheckedChangeListener((group, checkedId) -> canvas.setPenColor(mOpt.cgColors.getCheckColor()));
        mOpt.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Width grows linearly from 4 at progress 0; for example, progress 50 gives 4 +
                // 50*0.4 = 24.
                canvas.setPenWidth(4 + progress * 0.4f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        clip.ibClipRotate.setOnClickListener(v -> canvas.rotate());
        // Reset goes to 0 degrees, not to the rotation held when clip mode opened; done keeps the
        // current rotation, and cancel restores mRotationBeforeClip.
        clip.tvClipReset.setOnClickListener(v -> canvas.setRotationDegrees(0));
        clip.ibClipDone.setOnClickListener(v -> mBinding.vsOp.setDisplayedChild(0));
        clip.ibClipCancel.setOnClickListener(v -> {
            canvas.setRotationDegrees(mRotationBeforeClip);
            mBinding.vsOp.setDisplayedChild(0);
        });
    }

    private void save() {
        // A null result leaves the editor open with nothing saved.
        Bitmap edited = mBinding.imageCanvas.getEditedBitmap();
        if (edited == null) {
            return;
        }
        File file = new File(mSavePath);
        File parent = file.getParentFile();
        // Creates any missing folders; if that fails, the FileOutputStream below throws
        // FileNotFoundException, an IOException, and the catch branch runs.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream before the result intent is
            // built.
            edited.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write error the caller gets RESULT_CANCELED with no data.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_IMAGE_SAVE_PATH, file.getAbsolutePath());
        // Width and height are those of the edited bitmap, sent under CameraActivity's extra keys.
        result.putExtra(CameraActivity.EXTRA_WIDTH, edited.getWidth());
        result.putExtra(CameraActivity.EXTRA_HEIGTH, edited.getHeight());
        setResult(RESULT_OK, result);
        finish();
    }
}
