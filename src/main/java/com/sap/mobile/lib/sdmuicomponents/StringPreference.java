/*
 * Dialog preference that edits free text in a single-line field. Opening the dialog builds a
 * container, a store object and a new field with a restore context menu, and a positive close
 * writes the field's text to the default SharedPreferences.
 */
package com.sap.mobile.lib.sdmuicomponents;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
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

public class StringPreference extends DialogPreference {

	protected StringPreference() {
		super(null);
	}
	protected SharedPreferences preferences;
	/**
	 * Shown when store.b(key) is false, and used by restore as its fallback.
	 */
	protected String defaultValue;
	protected EditText textField;
	protected ViewGroup container;
	protected Context context;
	
	@Override
	protected View onCreateDialogView() {
		int resourceId = getDialogLayoutResource();
		// Id 0 means there is no dialog layout resource, so a vertical LinearLayout padded 10 px
		// is built.
		if(resourceId==0){
			container = new LinearLayout(context);
			((LinearLayout)container).setOrientation(LinearLayout.VERTICAL);
			container.setPadding(10, 10, 10, 10);
		}
		else{
			LayoutInflater inflater = LayoutInflater.from(context);
			container = (ViewGroup)inflater.inflate(resourceId, null);
		}

		String editVal="";
		String key = getKey();
		b store = new c_2(context, new d());
		// There is no input filter, so any single-line text can be typed.
		textField = new RestoreDefaultEditText(context, store, key);
		textField.setSingleLine(true);
		textField.setSelectAllOnFocus(true);
		
		preferences.getString(key, defaultValue);
		// The value in preferences wins with store.g as its fallback; if store.g throws, the field
		// starts empty.
		if(store.b(key)){
			try {
				editVal = preferences.getString(key, store.g(key));
			} catch (com.sap.mobile.lib.c.d e) {
				//dont worry about it
			}
		}
		else editVal = defaultValue;

		// TextView treats null text as empty, so a null defaultValue shows an empty field.
		textField.setText(editVal);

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
			// There is no parse step, so any text, empty included, is stored on a positive close.
			lEdit.putString(getKey(), content);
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
			// store.a runs before store.b is checked, and store.g's text is used unless it throws
			// or store.b is false.
			store.a(key);
			if(store.b(key)){
				try {
					setText(store.g(key).toString());
				} catch (com.sap.mobile.lib.c.d e) {
					setText(defaultValue);
				}
			}
			else{
				setText(defaultValue);
			}
			return true;
		}
	}

}
