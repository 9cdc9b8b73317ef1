/*
 * Connects AgentCenterInfoActivity's annotated fields to the views in its layout, and later clears
 * them. The one-argument constructor searches the activity's decor view. The two-argument one
 * looks up each id under the given root and assigns the view to the matching field. unbind nulls
 * every field and its own target reference, so a second call throws instead of doing nothing.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class AgentCenterInfoActivity_ViewBinding implements Unbinder {
  private AgentCenterInfoActivity target;

  @UiThread
  public AgentCenterInfoActivity_ViewBinding(AgentCenterInfoActivity target) {
    // The decor view is used as the search root, so setContentView must already have run or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentCenterInfoActivity_ViewBinding(AgentCenterInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field, such as 'title'.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAgentArea = Utils.findRequiredViewAsType(source, R.id.tv_jiedao, "field 'tvAgentArea'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tvCounty'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvFwfbl = Utils.findRequiredViewAsType(source, R.id.tv_fwfbl, "field 'tvFwfbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentCenterInfoActivity target = this.target;
    // The target reference also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvName = null;
    target.tvAgentArea = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvCounty = null;
    target.tvPhone = null;
    target.tvFwfbl = null;
  }
}
