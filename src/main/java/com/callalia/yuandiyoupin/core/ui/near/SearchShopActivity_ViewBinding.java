/*
 * Binds SearchShopActivity's views. The constructors find each required view under the root and
 * store it in the matching field, and they attach debounced click listeners on iv_clear and
 * iv_back that forward to onViewClicked. unbind drops the target, nulls every field and detaches
 * both listeners. The two clickable views are also kept in their own fields so that unbind can
 * reach them.
 */
package com.callalia.yuandiyoupin.core.ui.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.customeview.widgets.XEditText;
import com.callalia.yuandiyoupin.R;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  private View ivClearView;

  private View ivBackView;

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopActivity_ViewBinding(final SearchShopActivity target, View source) {
    this.target = target;

    View view;
    // ivBack comes from iv_back1, while the click listener below is attached to iv_back; the two
    // ids are looked up separately.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
    // iv_clear is both a field and a click source, so it is found once as a plain View and then
    // cast, letting the same instance receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // This forwards clicks to onViewClicked, but it is replaced when the activity's initEvent sets
    // its own listener on ivClear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tflHistory = Utils.findRequiredViewAsType(source, R.id.tfl_history, "field 'tflHistory'", RecyclerView.class);
    target.lySearchHistory = Utils.findRequiredViewAsType(source, R.id.ly_search_history, "field 'lySearchHistory'", LinearLayout.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.lyContainer = Utils.findRequiredViewAsType(source, R.id.ly_container, "field 'lyContainer'", LinearLayout.class);
    // No field is assigned for iv_back; the view is kept only in ivBackView so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.ivClear = null;
    target.tflHistory = null;
    target.lySearchHistory = null;
    target.listContent = null;
    target.lyContainer = null;

    // Removing the listeners means the views no longer point back to the activity through
    // onViewClicked.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
