/*
 * Shows a three-button picture dialog that dismisses itself on any tap and then starts either a
 * camera capture or the system gallery picker. Both use startActivityForResult on the
 * constructor's Context cast to Activity: request code 1 for the camera and 2 for the picker, so
 * the host's onActivityResult must tell them apart by code. The camera path first checks that
 * external storage is mounted and has room. It then points the capture output at a file under
 * /byz/pic and stores that file's name in UserInfoUpdate.LOCAL_TEMP_PICTURE_NAME.
 */
package com.zenronia.byz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ExternalStorageUtil;
import com.zenronia.byz.view.UserInfoUpdate;

import java.io.File;

/**
 * [拍照选择图片对话框]
 * 
 */
public class TakePicDialog extends Dialog implements View.OnClickListener {


    private TextView cancel;
    private TextView selPic;
    private TextView takePic;

    /**
     * Must be an Activity, because takePic and selPic cast it to Activity; any other Context fails
     * with ClassCastException on those taps.
     */
    Context ctx;
    /**
     * Threshold compared with ExternalStorageUtil.getSDFreeSize(); below it the camera is not
     * started and a toast is shown instead.
     */
    final int freeSize = 5;


    public TakePicDialog(Context context, int theme) {
        super(context, theme);
        ctx = context;
        setContentView(R.layout.take_pictrue_dialog);
        takePic = (TextView) findViewById(R.id.tv_take_pic);
        selPic = (TextView) findViewById(R.id.tv_sel_pic);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        takePic.setOnClickListener(this);
        selPic.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_take_pic://拍照
            // Dismissed before launching, so the dialog is not left on screen when the camera or
            // picker returns.
            this.dismiss();
            takePic();
            break;
        case R.id.tv_sel_pic://选择图片
            this.dismiss();
            selPic();
            break;
        case R.id.tv_cancel://取消
            this.dismiss();
            break;
        }
    }


    /**
     * [拍照]
     */
    void takePic() {
        // 检测sd卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                if (ExternalStorageUtil.getSDFreeSize() < freeSize) {
                    Toast.makeText(ctx, "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u591f!", Toast.LENGTH_LONG).show();
                } else {
                    {
                        File dir = new File(Environment.getExternalStorageDirectory() + "/byz/pic");
                        // 检测目录是否存在
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The name is USER_ID plus ".jpg" (a USER_ID of 42 gives 42.jpg), so every
                        // capture for the same user writes the same file; the name is kept in a
                        // static field so code outside this dialog can find it.
                        UserInfoUpdate.LOCAL_TEMP_PICTURE_NAME = CommonConfigs.USER_ID + ".jpg";
                        File f = new File(dir, UserInfoUpdate.LOCAL_TEMP_PICTURE_NAME);
                        // A file Uri passed as EXTRA_OUTPUT tells the camera app where to write
                        // the full-size image.
                        Uri uri = Uri.fromFile(f);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        intent.putExtra("orientation", 1);
                        ((Activity) ctx).startActivityForResult(intent, 1);
                    }
                }
            } catch (ActivityNotFoundException e) {
                // Reached when startActivityForResult finds no app that handles
                // ACTION_IMAGE_CAPTURE.
                Toast.makeText(ctx, "\u6ca1\u6709\u627e\u5230\u50a8\u5b58\u76ee\u5f55", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(ctx, "\u6ca1\u6709\u5916\u90e8\u50a8\u5b58", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * [选择图片]
     */
    void selPic() {
        // ACTION_PICK over the external images content Uri; the chosen image comes back to the
        // host Activity under request code 2.
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) ctx).startActivityForResult(picture, 2);
    }
}
