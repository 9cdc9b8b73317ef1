/*
 * Binds UserInfoActivity's profile views from its layout. Clicks on three of them, the avatar,
 * save and change-photo views, go to the one onViewClicked method, which must tell them apart by
 * view id. Every field is assigned in the constructor and nulled in unbind, which also detaches
 * the three listeners and may run only once.
 */
package com.callalia.yuandiyoupin.core.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.XEditText;
import com.callalia.yuandiyoupin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View civPhotoView;

  private View btnSaveView;

  private View btnChangePhotoView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the activity's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a bound field and a click source, so it is looked up once with
    // findRequiredView, cast to CircleImageView, and its raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.civ_photo, "field 'civPhoto' and method 'onViewClicked'");
    target.civPhoto = Utils.castView(view, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    civPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    // The layout id is et_nick_name while the field is tvNickName. The required type is XEditText,
    // so binding fails if the layout uses another view class.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'tvNickName'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlDj gets no listener here; only the views stored in the three view fields above receive
    // clicks.
    target.rlDj = Utils.findRequiredViewAsType(source, R.id.rl_dj, "field 'rlDj'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_photo, "field 'btnChangePhoto' and method 'onViewClicked'");
    target.btnChangePhoto = Utils.castView(view, R.id.btn_change_photo, "field 'btnChangePhoto'", Button.class);
    btnChangePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Throws on a second call, because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civPhoto = null;
    target.tvUserName = null;
    target.tvRealName = null;
    target.tvIdCard = null;
    target.tvNickName = null;
    target.btnSave = null;
    target.rlDj = null;
    target.btnChangePhoto = null;
    target.tvUserType = null;

    // Removing the listeners stops clicks on the still-attached views from reaching the released
    // activity.
    civPhotoView.setOnClickListener(null);
    civPhotoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnChangePhotoView.setOnClickListener(null);
    btnChangePhotoView = null;
  }
}
