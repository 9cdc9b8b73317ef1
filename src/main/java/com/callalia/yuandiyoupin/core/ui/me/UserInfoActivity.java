/*
 * Shows and edits the user's profile. On create it loads the profile from UserOutServer.index,
 * fills the views and copies avatar, nickname, real-name and pay-password flags into the UserInfo
 * singleton. Changing the avatar runs a chain of steps: permission request, chooser dialog,
 * onActivityResult, a square UCrop crop, and finally a multipart upload whose returned URL is
 * stored in headimgurl. Saving sends the typed nickname with the current headimgurl to editUser
 * and then reloads the profile. headimgurl is the state these load, upload and save paths share.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.http.utils.LogUtils;
import com.callalia.customeview.widgets.XEditText;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.base.http.BaseObjSubscriber;
import com.callalia.yuandiyoupin.base.ui.BaseActivity;
import com.callalia.yuandiyoupin.core.bean.userout.UserInfoBean;
import com.callalia.yuandiyoupin.core.http.server.Pubout;
import com.callalia.yuandiyoupin.core.http.server.UserOutServer;
import com.callalia.yuandiyoupin.core.http.server.UserinServer;
import com.callalia.yuandiyoupin.core.oldbean.UserInfo;
import com.callalia.yuandiyoupin.customeview.MyRxDialogChooseImage;
import com.callalia.yuandiyoupin.utils.ImageLoadUtils;
import com.callalia.yuandiyoupin.utils.TextViewUtils;
import com.callalia.yuandiyoupin.utils.ToastUtils;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_real_name)
    TextView tvRealName;

    @BindView(R.id.tv_id_card)
    TextView tvIdCard;

    /**
     * Holds the editable nickname, though it is named like a TextView.
     */
    @BindView(R.id.et_nick_name)
    XEditText tvNickName;

    @BindView(R.id.btn_save)
    TextView btnSave;

    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;

    @BindView(R.id.btn_change_photo)
    Button btnChangePhoto;

    @BindView(R.id.tv_user_type)
    TextView tvUserType;

    /**
     * Avatar URL sent on save. It is null until the first load succeeds, is set from each loaded
     * profile and is replaced after each successful upload, so a save without a new upload resends
     * the loaded value.
     */
    private String headimgurl=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initViews();
        // Runs once here and again after every successful save.
        loadUserInfo();
    }

    private void initViews() {
        setTitle("个人信息");
    }

    @OnClick({R.id.civ_photo, R.id.btn_save, R.id.btn_change_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the avatar image and tapping the change button start the same chooser flow.
            case R.id.civ_photo:
            case R.id.btn_change_photo:
                selImg();
                break;
            case R.id.btn_save:
                updateUserInfo();
                break;
        }
    }

    private void loadUserInfo() {
        addSubscription(UserOutServer.Builder.getServer().index()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<UserInfoBean>() {
                    @Override
                    public void handleSuccess(UserInfoBean infoBean) {
                        // Only a successful response reaches setViewData, which also updates the
                        // shared UserInfo.
                        setViewData(infoBean);
                    }
                }));
    }

    private void updateUserInfo(){
        // Only the nickname is checked; a blank one stops here with a toast and no request is
        // sent.
        if (TextUtils.isEmpty(TextViewUtils.getText(tvNickName))){
            ToastUtils.showLongSafe("请输入昵称");
            return;
        }
        // The second and third arguments are always empty strings; the avatar argument is whatever
        // headimgurl holds at tap time.
        addSubscription(UserinServer.Builder.getServer().editUser(TextViewUtils.getText(tvNickName)
                ,"","",headimgurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<Object>(mContext) {
                    @Override
                    public void handleSuccess(Object data) {
                        ToastUtils.showShortSafe("修改成功");
                        // Reloading pulls the server's stored profile back into the views and into
                        // UserInfo.
                        loadUserInfo();
                    }
                }));
    }

    /**
     * 上传头像到服务器
     */
    private void uploadPhoto(File file) {

        // Keeps the first ten digits of the millisecond clock, which is whole seconds while the
        // value has 13 digits: 1234567890123 becomes "1234567890".
        String time = String.valueOf(System.currentTimeMillis()).substring(0, 10);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);

        // The image goes out as part "photo" with the file's own name and type image/jpeg,
        // matching the .jpg files initUCrop writes.
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
        //业务类型参数 handlename
        MultipartBody.Part handlename = MultipartBody.Part.createFormData("handlename", "photo");
        MultipartBody.Part user_id = MultipartBody.Part.createFormData("user_id", UserInfo.getInstance().getUserId());
        MultipartBody.Part apitype = MultipartBody.Part.createFormData("apitype", "app");
        //功能参数
        MultipartBody.Part appname = MultipartBody.Part.createFormData("appname", "demo");
        //手机类型参数
        MultipartBody.Part appos = MultipartBody.Part.createFormData("appos", "android");
        //手机品牌
        MultipartBody.Part appphone = MultipartBody.Part.createFormData("appphone", RxDeviceTool.getBuildBrandModel());
        //app版本
        MultipartBody.Part appversion = MultipartBody.Part.createFormData("appversion", RxAppTool.getAppVersionName(RxTool.getContext()));
        //设备唯一表示符
        MultipartBody.Part identify = MultipartBody.Part.createFormData("identify", RxDeviceTool.getIMEI(RxTool.getContext()));

        //时间戳
        MultipartBody.Part apptime = MultipartBody.Part.createFormData("apptime", time);

        // The signed text is a fixed prefix plus the first eight characters of time; with time
        // "1234567890" that is the prefix followed by "12345678". Its MD5 becomes appsign, so
        // changing the prefix or the cut changes the signature.
        String s = "apitypeappname12369" + time.substring(0, 8);
        //签名sign
        MultipartBody.Part appsign = MultipartBody.Part.createFormData("appsign", RxTool.Md5(s));

        // All eleven parts are passed in the order the service method declares them.
        addSubscription(Pubout.Builder.getServer().uploadImage(handlename, body, user_id,
                apitype,
                appname,
                appos,
                appphone,
                appversion,
                identify,
                apptime,
                appsign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjSubscriber<String>(mContext) {
                    @Override
                    public void handleSuccess(String data) {
                        RxToast.success("头像上传成功！");
                        // Only the local URL and picture change here; the server profile keeps the
                        // old avatar until the user taps save.
                        headimgurl=data;
                        ImageLoadUtils.loadHeaderImage(civPhoto,data);

                    }
                }));
    }


    private void setViewData(UserInfoBean userInfoBean){
        // Each load resets headimgurl to the server's value, replacing any uploaded URL that was
        // not saved.
        headimgurl=userInfoBean.getHeadimgurl();
        ImageLoadUtils.loadHeaderImage(civPhoto, userInfoBean.getHeadimgurl());
        tvNickName.setText(userInfoBean.getNickname());
        tvUserName.setText(userInfoBean.getPhone());
        // The real-name and ID-card views show the first leader's name and phone from the bean.
        tvRealName.setText(userInfoBean.getFirst_leader_name());
        tvIdCard.setText(userInfoBean.getFirst_leader_phone());
        // The level name comes from the cached UserInfo, not from this response.
        tvUserType.setText(UserInfo.getInstance().getLevelName());

        UserInfo.getInstance().setHeadImgUrl(userInfoBean.getHeadimgurl());
        UserInfo.getInstance().setNickName(userInfoBean.getNickname());
        // Any non-empty realname counts as verified; realname must be non-null here.
        UserInfo.getInstance().setSmrz(!userInfoBean.getRealname().isEmpty());
        // Only is_paypwd equal to 1 counts as having a payment password; any other value clears
        // the flag.
        UserInfo.getInstance().setPayPwd(userInfoBean.getIs_paypwd()==1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three results drive the avatar flow: gallery and camera results go to cropping, and the
        // crop result goes to upload.
        switch (requestCode) {
            case UCrop.REQUEST_CROP://裁剪后返回的数据
                // A cancelled crop or missing data leaves the avatar unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    final Uri resultUri = UCrop.getOutput(data);
                    File file = roadImageView(resultUri, civPhoto);
                    uploadPhoto(file);

                }
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://从相册选取返回的数据
                // 获取返回的数据，这里 data 是返回的 Uri，需要根据 Uri 得到文件
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri newUri = data.getData();
                        initUCrop(newUri);
                    }
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://拍照返回
                if (resultCode == RESULT_OK) {
                    // The camera result carries no URI here; the photo's location is read from
                    // RxPhotoTool.imageUriFromCamera.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 自定义Dialog选择系统图片或者拍照
     */
    private void selImg() {
        // Storage and camera permissions are requested together; the chooser opens only when they
        // are granted, otherwise only a toast appears.
        AndPermission.with(mContext)
                .runtime()
                .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Casts mContext to Activity, so mContext must be this activity.
                        MyRxDialogChooseImage mRxDialogChooseImage = new MyRxDialogChooseImage((Activity) mContext);
                        mRxDialogChooseImage.show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        RxToast.showToast(R.string.stroge_camera_permiss_ask);
                    }
                }).start();

    }


    /**
     * get image file by uri
     *
     * @param uri  uri
     * @param view view
     * @return 图像文件
     */
    private File roadImageView(Uri uri, ImageView view) {
        //头像的uri
        LogUtils.e(uri);
        // Resolves the URI to an absolute file path through RxPhotoTool before building the File.
        return new File(RxPhotoTool.getImageAbsolutePath(this, uri));
    }

    /**
     * 初始化UCrop配置,并开启裁剪
     * @param sourceUri 图片的uri
     */
    private void initUCrop(Uri sourceUri) {
        // Output names follow yyyyMMdd_HHmmss, so two crops within the same second write to the
        // same cache file.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long newTime = System.currentTimeMillis();
        final String newDate = dateFormat.format(new Date(newTime));
        // 裁剪后图片的绝对路径
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), newDate + ".jpg"));
        // 配置裁剪图片的参数
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //设置toolbar颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        //设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        //最大缩放倍数
        options.setMaxScaleMultiplier(5);
        //滚动的动画时间
        options.setImageToCropBoundsAnimDuration(666);
        //网格列数
        options.setCropGridColumnCount(3);
        //网格行数
        options.setCropGridRowCount(3);

        // Square aspect ratio with a 1000 by 1000 cap; the crop comes back to onActivityResult
        // under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
                //长宽比
                .withAspectRatio(1f, 1f)
                //设置裁剪后图片的最大尺寸
                .withMaxResultSize(1000, 1000)
                //其它配置 UCrop.Options 对象配置
                .withOptions(options)
                //开启裁剪
                .start(this);
    }
}
