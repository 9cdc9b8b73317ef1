/*
 * Fills ShopAssetFragment's list and refresh-layout fields from a given root view and clears them
 * in unbind. There is no single-argument constructor, so the caller must pass the fragment's
 * inflated view.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopAssetFragment_ViewBinding implements Unbinder {
	private ShopAssetFragment target;

	@UiThread
	public ShopAssetFragment_ViewBinding(ShopAssetFragment target, View source) {
		this.target = target;

		// Each lookup throws IllegalStateException if the id is missing or the view is of another
		// type.
		target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
		target.refrensh = Utils.findRequiredViewAsType(source, R.id.refrensh, "field 'refrensh'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopAssetFragment target = this.target;
		// A second unbind throws because the first one already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listContent = null;
		target.refrensh = null;
	}
}
