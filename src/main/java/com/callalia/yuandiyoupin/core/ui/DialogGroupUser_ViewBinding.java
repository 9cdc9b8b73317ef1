/*
 * Binds DialogGroupUser.listContent to the R.id.list_content RecyclerView found under a source
 * view, and clears that field on unbind. The one-argument constructor searches the dialog window's
 * decor view, so the dialog's content view must already be set.
 */
package com.callalia.yuandiyoupin.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class DialogGroupUser_ViewBinding implements Unbinder {
  private DialogGroupUser target;

  @UiThread
  public DialogGroupUser_ViewBinding(DialogGroupUser dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public DialogGroupUser_ViewBinding(DialogGroupUser target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogGroupUser target = this.target;
    // target doubles as the bound flag: unbind nulls it, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
  }
}
