/*
 * Dialog preference that edits a float in a single-line field. Each time the dialog opens it
 * builds a container, a new text field and a store object, fills the field, and appends it. A
 * positive close parses the text into the default SharedPreferences. The field's context menu adds
 * a restore entry that calls store.a and refills the text.
 */
package com.sap.mobile.lib.sdmuicomponents;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sap.mobile.lib.c.b;
import com.sap.mobile.lib.c.c_2;
import com.sap.mobile.lib.d.d;

public class FloatPreference extends DialogPreference {

	protected FloatPreference() {
		super(null);
	}
	protected SharedPreferences preferences;
	/**
	 * Shown when store.b(key) is false, and used as the fallback text on restore.
	 */
	protected float defaultValue;
	protected EditText textField;
	protected ViewGroup container;
	protected Context context;
	
	@Override
	protected View onCreateDialogView() {
		int resourceId = getDialogLayoutResource();
		// Id 0 means there is no dialog layout resource, so a vertical LinearLayout with 10 px
		// padding is built instead.
		if(resourceId==0){
			container = new LinearLayout(context);
			((LinearLayout)container).setOrientation(LinearLayout.VERTICAL);
			container.setPadding(10, 10, 10, 10);
		}
		else{
			LayoutInflater inflater = LayoutInflater.from(context);
			container = (ViewGroup)inflater.inflate(resourceId, null);
		}

		String key = getKey();
		b store = new c_2(context, new d());
		float editVal=0f;

		textField = new RestoreDefaultEditText(context, store, key);
		textField.setSingleLine(true);
		textField.setSelectAllOnFocus(true);
		// Accepts digits and one decimal point but no minus sign.
		InputFilter [] filters = {new DigitsKeyListener(false, true)};
		textField.setFilters(filters);

		if(store.b(key)){
			try {
				// The value in preferences wins and store.c is only its fallback; if store.c
				// throws, editVal stays 0.
				editVal = preferences.getFloat(key, store.c(key));
			} catch (com.sap.mobile.lib.c.d e) {
				//dont worry about it
			}
		}
		else editVal = defaultValue;

		// Float.toString always shows a point, so 3 becomes 3.0.
		textField.setText(new Float(editVal).toString());

		container.addView(textField);

		return container;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if(positiveResult){
			SharedPreferences pfs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor lEdit = pfs.edit();
			String content = textField.getText().toString();
			try {
				// Empty or unparsable text throws here, and the return skips commit, so the stored
				// value stays.
				lEdit.putFloat(getKey(), Float.parseFloat(content));
			} catch (NumberFormatException e) {
				return;
			}
			lEdit.commit();
		}
	}
	

	private class RestoreDefaultEditText extends EditText implements MenuItem.OnMenuItemClickListener{
		private b store;
		private String key;

		public RestoreDefaultEditText(Context context, b store, String key){
			super(context);
			this.store=store;
			this.key=key;
		}
		@Override
		protected void onCreateContextMenu(ContextMenu menu) {
			super.onCreateContextMenu(menu);
			MenuItem item = menu.add("Restore to default");
			item.setOnMenuItemClickListener(this);
		}
		@Override
		public boolean onMenuItemClick(MenuItem itemThatWasClicked) {
			// store.a runs first; then store.b chooses between store.d's text and defaultValue,
			// and defaultValue also covers a store.d failure.
			store.a(key);
			if(store.b(key)){
				try {
					setText(store.d(key).toString());
				} catch (com.sap.mobile.lib.c.d e) {
					setText(new Float(defaultValue).toString());
				}
			}
			else{
				setText(new Float(defaultValue).toString());
			}
			return true;
		}
	}

}
