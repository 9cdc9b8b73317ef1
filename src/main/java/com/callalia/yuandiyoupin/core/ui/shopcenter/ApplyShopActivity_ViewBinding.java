/*
 * Connects an ApplyShopActivity to the views of its layout and later releases them. The
 * constructor looks up each view by resource id, casts it to the declared widget type and stores
 * it in the matching target field. Sixteen of those views also get a debounced click listener that
 * forwards to the activity's single onViewClicked(View) handler. unbind reverses the work: it
 * clears every target field, removes the sixteen listeners and drops its own references. It may
 * run only once per binding.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class ApplyShopActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
	 * is detected.
	 */
	private ApplyShopActivity target;

	/**
	 * These sixteen fields keep each view that received a click listener. This lets unbind detach
	 * exactly those listeners even after the activity's own fields have been nulled.
	 */
	private View tvSelYyzzClick;
	private View tvSelSfzZmClick;
	private View tvSfzFmClick;
	private View tvBankImgClick;
	private View ivYyzzClick;
	private View ivSfzZmClick;
	private View ivSfzFmClick;
	private View ivBankImgClick;
	private View tvSelAddressXxClick;
	private View tvProvinceClick;
	private View tvCityClick;
	private View tvCountyClick;
	private View tvSelIndustryClick;
	private View tvSubmitClick;
	private View tvUrlClick;
	private View tvSelFuBlClick;

	/**
	 * Binds against the window's decor view, so every bound id must be found somewhere in the
	 * activity's window hierarchy. Call it only after setContentView; otherwise the required
	 * lookups cannot find the views and throw.
	 */
	@UiThread
	public ApplyShopActivity_ViewBinding(ApplyShopActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * The source view is searched for every id. A missing id, or a view of another type, throws
	 * IllegalStateException from ButterKnife's Utils, naming the field from the description
	 * string. A layout change that drops or retypes one of these views therefore fails here at
	 * bind time rather than later.
	 */
	@UiThread
	public ApplyShopActivity_ViewBinding(final ApplyShopActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView is used instead of the typed lookup because the raw View is needed
		// twice: once cast for the field and once kept for listener removal.
		view = Utils.findRequiredView(source, R.id.tv_sel_yyzz, "field 'tvSelYyzz' and method 'onViewClicked'");
		target.tvSelYyzz = Utils.castView(view, R.id.tv_sel_yyzz, "field 'tvSelYyzz'", TextView.class);
		tvSelYyzzClick = view;
		// The anonymous listener holds the final target, so the activity stays reachable from the
		// view until unbind clears the listener. DebouncingOnClickListener filters rapid repeat
		// clicks before doClick runs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All sixteen listeners call the same onViewClicked. The clicked view passed in is
				// the only thing that tells the sources apart.
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sel_sfz_zm, "field 'tvSelSfzZm' and method 'onViewClicked'");
		target.tvSelSfzZm = Utils.castView(view, R.id.tv_sel_sfz_zm, "field 'tvSelSfzZm'", TextView.class);
		tvSelSfzZmClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sfz_fm, "field 'tvSfzFm' and method 'onViewClicked'");
		target.tvSfzFm = Utils.castView(view, R.id.tv_sfz_fm, "field 'tvSfzFm'", TextView.class);
		tvSfzFmClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_bank_img, "field 'tvBankImg' and method 'onViewClicked'");
		target.tvBankImg = Utils.castView(view, R.id.tv_bank_img, "field 'tvBankImg'", TextView.class);
		tvBankImgClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_yyzz, "field 'ivYyzz' and method 'onViewClicked'");
		target.ivYyzz = Utils.castView(view, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
		ivYyzzClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_sfz_zm, "field 'ivSfzZm' and method 'onViewClicked'");
		target.ivSfzZm = Utils.castView(view, R.id.iv_sfz_zm, "field 'ivSfzZm'", ImageView.class);
		ivSfzZmClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_sfz_fm, "field 'ivSfzFm' and method 'onViewClicked'");
		target.ivSfzFm = Utils.castView(view, R.id.iv_sfz_fm, "field 'ivSfzFm'", ImageView.class);
		ivSfzFmClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_bank_img, "field 'ivBankImg' and method 'onViewClicked'");
		target.ivBankImg = Utils.castView(view, R.id.iv_bank_img, "field 'ivBankImg'", ImageView.class);
		ivBankImgClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sel_address_xx, "field 'tvSelAddressXx' and method 'onViewClicked'");
		target.tvSelAddressXx = Utils.castView(view, R.id.tv_sel_address_xx, "field 'tvSelAddressXx'", TextView.class);
		tvSelAddressXxClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
		target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
		tvProvinceClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
		target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
		tvCityClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_county, "field 'tvCounty' and method 'onViewClicked'");
		target.tvCounty = Utils.castView(view, R.id.tv_county, "field 'tvCounty'", TextView.class);
		tvCountyClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The scroll container is only looked up and typed, with no listener. It therefore has no
		// entry among the click fields and nothing to detach in unbind.
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
		view = Utils.findRequiredView(source, R.id.tv_sel_industry, "field 'tvSelIndustry' and method 'onViewClicked'");
		target.tvSelIndustry = Utils.castView(view, R.id.tv_sel_industry, "field 'tvSelIndustry'", TextView.class);
		tvSelIndustryClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The four text inputs are bound with findRequiredViewAsType, which finds and casts in one
		// step. They take no click listener.
		target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
		target.etLxr = Utils.findRequiredViewAsType(source, R.id.et_lxr, "field 'etLxr'", EditText.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
		target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
		tvSubmitClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_url, "field 'tvUrl' and method 'onViewClicked'");
		target.tvUrl = Utils.castView(view, R.id.tv_url, "field 'tvUrl'", TextView.class);
		tvUrlClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sel_fu_bl, "field 'tvSelFuBl' and method 'onViewClicked'");
		target.tvSelFuBl = Utils.castView(view, R.id.tv_sel_fu_bl, "field 'tvSelFuBl'", TextView.class);
		tvSelFuBlClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The list is bound last and, like the scroll view, carries no listener. The order of
		// bindings matters only for which missing view is reported first.
		target.listUpload = Utils.findRequiredViewAsType(source, R.id.list_upload, "field 'listUpload'", RecyclerView.class);
	}

	/**
	 * Clearing the target fields lets the activity's views be collected. Detaching the listeners
	 * breaks the reference each anonymous DebouncingOnClickListener holds to the activity.
	 */
	@Override
	@CallSuper
	public void unbind() {
		ApplyShopActivity target = this.target;
		// A second call finds target already null and throws, so callers must track whether they
		// have already unbound.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulled before any field is cleared, so a repeated call stops at the check above instead
		// of clearing fields a second time.
		this.target = null;

		// Clears all twenty-two view fields on the activity, including the six without listeners.
		// Activity code that touches them after unbind sees null.
		target.tvSelYyzz = null;
		target.tvSelSfzZm = null;
		target.tvSfzFm = null;
		target.tvBankImg = null;
		target.ivYyzz = null;
		target.ivSfzZm = null;
		target.ivSfzFm = null;
		target.ivBankImg = null;
		target.tvSelAddressXx = null;
		target.tvProvince = null;
		target.tvCity = null;
		target.tvCounty = null;
		target.scrollView = null;
		target.tvSelIndustry = null;
		target.etShopName = null;
		target.etLxr = null;
		target.etPhone = null;
		target.etDescription = null;
		target.tvSubmit = null;
		target.tvUrl = null;
		target.tvSelFuBl = null;
		target.listUpload = null;

		// Listeners are detached through the saved view references rather than the target fields,
		// because those fields were just set to null above. Each saved reference is then dropped
		// too.
		tvSelYyzzClick.setOnClickListener(null);
		tvSelYyzzClick = null;
		tvSelSfzZmClick.setOnClickListener(null);
		tvSelSfzZmClick = null;
		tvSfzFmClick.setOnClickListener(null);
		tvSfzFmClick = null;
		tvBankImgClick.setOnClickListener(null);
		tvBankImgClick = null;
		ivYyzzClick.setOnClickListener(null);
		ivYyzzClick = null;
		ivSfzZmClick.setOnClickListener(null);
		ivSfzZmClick = null;
		ivSfzFmClick.setOnClickListener(null);
		ivSfzFmClick = null;
		ivBankImgClick.setOnClickListener(null);
		ivBankImgClick = null;
		tvSelAddressXxClick.setOnClickListener(null);
		tvSelAddressXxClick = null;
		tvProvinceClick.setOnClickListener(null);
		tvProvinceClick = null;
		tvCityClick.setOnClickListener(null);
		tvCityClick = null;
		tvCountyClick.setOnClickListener(null);
		tvCountyClick = null;
		tvSelIndustryClick.setOnClickListener(null);
		tvSelIndustryClick = null;
		tvSubmitClick.setOnClickListener(null);
		tvSubmitClick = null;
		tvUrlClick.setOnClickListener(null);
		tvUrlClick = null;
		tvSelFuBlClick.setOnClickListener(null);
		tvSelFuBlClick = null;
	}
}
