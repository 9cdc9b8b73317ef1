/*
 * Binds the amount field and the submit button of AgentConversionActivity by id, and clears them
 * on unbind. The single-argument constructor searches the activity's decor view, so the content
 * view must already be set. unbind nulls the target first, so a repeated call throws.
 */
package com.callalia.yuandiyoupin.core.ui.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class AgentConversionActivity_ViewBinding implements Unbinder {
  private AgentConversionActivity target;

  @UiThread
  public AgentConversionActivity_ViewBinding(AgentConversionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentConversionActivity_ViewBinding(AgentConversionActivity target, View source) {
    this.target = target;

    // Both lookups are required: a layout missing either id fails here, rather than later through
    // a null field.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentConversionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.btnSubmit = null;
  }
}
