/*
 * Ties SearchGoodsActivity's fields to its layout. The constructor finds each required view by id,
 * casts it and stores it in the activity, and sends clicks on ivClear and on the iv_back view to
 * onViewClicked. unbind undoes this: it nulls the fields, removes both click listeners and drops
 * the target, so a second call throws.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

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

public class SearchGoodsActivity_ViewBinding implements Unbinder {
	private SearchGoodsActivity target;

	private View view2131296539;
	private View view2131296548;

	@UiThread
	public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
		// Uses the window's decor view as the root, so every id is searched in the whole activity
		// window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
		this.target = target;

		View view;
		// The quoted text names the field in the error raised when the id is missing or its view
		// has another type.
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack'", ImageView.class);
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
		target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
		target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
		// ivClear is looked up once and serves both as the field and as the click source; the view
		// is kept so unbind can remove its listener.
		view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
		target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
		view2131296548 = view;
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
		// The iv_back view gets only a click handler and no field in the activity; this binding
		// keeps the only reference to it for unbind.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view2131296539 = view;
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
		SearchGoodsActivity target = this.target;
		// The target is nulled below, which makes this check fail on any later call.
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

		// Removing the listeners stops these views from keeping a reference to the activity.
		view2131296548.setOnClickListener(null);
		view2131296548 = null;
		view2131296539.setOnClickListener(null);
		view2131296539 = null;
	}
}
