/*
 * Ties ShopFragment's fields to views found under a given root and sends clicks on iv_search,
 * iv_shop_car and cv_search to its onViewClicked. Each of these three clickable views is kept in a
 * field here so unbind can remove its listener. unbind also nulls the five view fields in the
 * fragment and throws if called a second time.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopFragment_ViewBinding implements Unbinder {
	private ShopFragment target;

	private View view2131296578;
	private View view2131296583;
	private View view2131296417;

	@UiThread
	public ShopFragment_ViewBinding(final ShopFragment target, View source) {
		this.target = target;

		View view;
		// ivSearch and ivShopCar are each looked up once and serve both as the fragment's field
		// and as a click source.
		view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
		target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
		view2131296578 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
		target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
		view2131296583 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
		// cv_search gets only a click handler and no field in the fragment.
		view = Utils.findRequiredView(source, R.id.cv_search, "method 'onViewClicked'");
		view2131296417 = view;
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
		ShopFragment target = this.target;
		// The target is nulled below, which makes this check fail on any later call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivSearch = null;
		target.ivShopCar = null;
		target.listContent = null;
		target.rlTop = null;
		target.refresh = null;

		// Each stored view loses its listener and is then dropped, so none of them keeps a
		// reference to the fragment.
		view2131296578.setOnClickListener(null);
		view2131296578 = null;
		view2131296583.setOnClickListener(null);
		view2131296583 = null;
		view2131296417.setOnClickListener(null);
		view2131296417 = null;
	}
}
