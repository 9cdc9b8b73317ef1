/*
 * Looks up the conversion screen's amount input and submit button by id, stores them in the
 * activity's fields, and clears them again in unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.callalia.yuandiyoupin.core.ui.shopcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callalia.yuandiyoupin.R;

public class ConversionActivity_ViewBinding implements Unbinder {
	private ConversionActivity target;

	@UiThread
	public ConversionActivity_ViewBinding(ConversionActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Either lookup throws IllegalStateException if the id is missing or the view is not of the
	 * given type.
	 */
	@UiThread
	public ConversionActivity_ViewBinding(ConversionActivity target, View source) {
		this.target = target;

		target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
		target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ConversionActivity target = this.target;
		// unbind works only once; a second call throws because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etMoney = null;
		target.btnSubmit = null;
	}
}
