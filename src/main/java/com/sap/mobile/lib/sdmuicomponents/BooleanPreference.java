/*
 * Check box preference that seeds its checked state from a store object each time its view is
 * built, and takes over the row's click and long-click listeners. The long-click dialog posts one
 * of two Runnables to a Handler, so the change happens after the dialog callback returns.
 */
package com.sap.mobile.lib.sdmuicomponents;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sap.mobile.lib.c.b;
import com.sap.mobile.lib.c.c_2;

/**
 * Check box preference backed by a preference store. A long click offers two actions:
 * <dl><dt>Restore defaults</dt><dd>resets this key in the store and reloads the checked state from it</dd>
 * 
 * <dt>Select/Unselect</dt><dd>switches from any state to the other one</dd></dl>
 */
public class BooleanPreference extends CheckBoxPreference implements View.OnClickListener, View.OnLongClickListener{


	protected String key;
	protected b store;
	protected Context context;
	protected android.view.View view;
	/**
	 * Stays null unless store.b(key) was true, and while it is null the checked state from
	 * CheckBoxPreference is kept.
	 */
	protected Boolean cachedValue=null;
	/**
	 * Bound to the Looper of the thread that constructed the preference.
	 */
	protected final Handler handler = new Handler();
	
	public BooleanPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public BooleanPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		// key and store are reassigned on every onCreateView, and the Runnables read these fields.
		key=this.getKey();
		store=new c_2(getContext(), new com.sap.mobile.lib.d.d());
		if(store.b(key)){
			try {
				cachedValue=store.f(key);
			} catch (com.sap.mobile.lib.c.d e) {
				// A read failure counts as unchecked.
				cachedValue = false;
			}
		}
		if(cachedValue!=null)this.setChecked(cachedValue.booleanValue());
		view = super.onCreateView(parent);
		// Taps now reach onClick below, which calls Preference.onClick to toggle as a normal tap
		// would.
		view.setOnLongClickListener(this);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		// Index 0 restores and index 1 toggles, matching the switch, and the second label shows
		// the state at the moment the dialog opens.
		String [] items = new String[]{"Restore defaults", (isChecked()?"Unselect":"Select")};
		builder.setTitle("Edit preference");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch(which){
					case 0: handler.post(restoreDefaultTask); break;
					case 1: handler.post(toggleTask); break;
				}
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		// Returning true consumes the long click, so no plain click follows.
		return true;
	}

	final Runnable restoreDefaultTask = new Runnable(){
		@Override
		public void run() {
			store.a(key);
			// If store.f throws after store.a has run, the box keeps its current state.
			try {
				BooleanPreference.this.setChecked(store.f(key));
			} catch (com.sap.mobile.lib.c.d e) {
				e.printStackTrace();
			}
		}};
		
	final Runnable toggleTask = new Runnable(){@Override public void run() {BooleanPreference.this.setChecked(!isChecked());}};
	
	
	@Override
	public void onClick(View v) {
		super.onClick();
	}

}
