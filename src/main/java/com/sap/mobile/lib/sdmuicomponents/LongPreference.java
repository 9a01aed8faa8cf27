/*
 * Dialog preference for a long typed into a digits-only field. Opening the dialog builds a
 * container, a store object and a new field whose context menu can restore a default. A positive
 * close parses the text and commits it to the default SharedPreferences, and text that fails to
 * parse leaves the stored value as it was.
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

public class LongPreference extends DialogPreference {

	protected LongPreference() {
		super(null);
	}
	protected SharedPreferences preferences;
	/**
	 * Boxed; it is read as the fallback for the field and as the restore text.
	 */
	protected Long defaultValue;
	protected EditText textField;
	protected ViewGroup container;
	protected Context context;
	
	@Override
	protected View onCreateDialogView() {
		int resourceId = getDialogLayoutResource();
		// Id 0 means there is no dialog layout resource, so a vertical LinearLayout padded 10 px
		// is built instead.
		if(resourceId==0){
			container = new LinearLayout(context);
			((LinearLayout)container).setOrientation(LinearLayout.VERTICAL);
			container.setPadding(10, 10, 10, 10);
		}
		else{
			LayoutInflater inflater = LayoutInflater.from(context);
			container = (ViewGroup)inflater.inflate(resourceId, null);
		}

		Long editVal=0l;
		String key = getKey();
		b store = new c_2(context, new d());

		textField = new RestoreDefaultEditText(context, store, key);
		textField.setSingleLine(true);
		textField.setSelectAllOnFocus(true);
		// Digits only: neither a sign nor a decimal point can be typed.
		InputFilter [] filters = {new DigitsKeyListener()};
		textField.setFilters(filters);

		preferences.getLong(key, defaultValue);
		// When store.b(key) is true, the value in preferences wins with store.e as its fallback,
		// and editVal stays 0 if store.e throws; otherwise defaultValue is shown.
		if(store.b(key)){
			try {
				editVal = preferences.getLong(key, store.e(key));
			} catch (com.sap.mobile.lib.c.d e) {
				//dont worry about it
			}
		}
		else editVal = defaultValue;

		textField.setText(new Long(editVal).toString());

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
				// Empty text, or values past the long range such as 9223372036854775808, fail to
				// parse, and nothing is committed.
				lEdit.putLong(getKey(), Long.parseLong(content));
				lEdit.commit();
			} catch (NumberFormatException e) {
				// keep the stored value
			}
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
			// store.a runs first, and store.d supplies the text; defaultValue is used when store.b
			// is false or store.d throws.
			store.a(key);
			if(store.b(key)){
				try {
					setText(store.d(key).toString());
				} catch (com.sap.mobile.lib.c.d e) {
					setText(new Long(defaultValue).toString());
				}
			}
			else{
				setText(new Long(defaultValue).toString());
			}
			return true;
		}
	}

}
