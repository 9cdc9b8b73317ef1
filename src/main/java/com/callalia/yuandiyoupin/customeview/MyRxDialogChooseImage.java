/*
 * Builds the whole dialog in its constructor. It uses the BottomDialog style and the
 * dialog_choose_image layout, sits full width at the bottom of the screen, and wires its three
 * text views. Each picture choice first hands off to RxPhotoTool with the activity and then closes
 * the dialog; cancel only closes it.
 */
package com.callalia.yuandiyoupin.customeview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.callalia.yuandiyoupin.R;
import com.vondear.rxtool.RxPhotoTool;

/**
 * Bottom sheet to get a picture: "拍照" starts the camera (result 5001, the picture at
 * RxPhotoTool.imageUriFromCamera), "从相册选择" the gallery (result 5002, the picture in the
 * result's data). The results come back to the activity's onActivityResult.
 */
public class MyRxDialogChooseImage extends Dialog {

    public MyRxDialogChooseImage(final Activity activity) {
        super(activity, R.style.BottomDialog);
        setContentView(R.layout.dialog_choose_image);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // getWindow may return null for a Dialog, hence the check; without a window the dialog
        // keeps the placement its style gives it.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity, not the dialog, starts the camera, so the result goes to the
                // activity. The dialog closes right away, before any result comes back.
                RxPhotoTool.openCameraImage(activity);
                dismiss();
            }
        });
        findViewById(R.id.tv_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openLocalImage(activity);
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
