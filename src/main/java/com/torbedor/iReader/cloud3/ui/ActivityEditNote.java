/*
 * Lets the user edit the remark of one BookHighLight passed in under the "HighLight" extra and
 * hands the highlight back as the activity result. onCreate binds the views before calling init,
 * because init writes into editText and titleBar. Saving copies the text into the remark and
 * finishes. The back icon and the back key clear highLight first, so the overridden finish returns
 * null to the caller instead of the highlight.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.util.StringUtils;

public class ActivityEditNote extends ActivityBase {
	public GroupButtonUnSelected groupButton;
	public BookHighLight highLight;
	public ZYTitleBar titleBar;
	public EditText editText;
	private void init() {
		Intent intent = getIntent();
		// With no intent or no highlight there is nothing to edit; finish() still posts a result,
		// and that result carries null.
		if(intent==null) {
			finish();
			return;
		}
		Bundle bundle = intent.getExtras();
		if(bundle!=null) {
			highLight = (BookHighLight)bundle.getSerializable("HighLight");
		}
		
		if(highLight==null) {
			finish();
			return;
		}
		
		int size = 0;
		// A blank remark (empty or whitespace only) leaves size at 0, so the cursor moves to the
		// end only for a non-blank remark; for example, "abc" puts the cursor at 3.
		if(!StringUtils.isBlank(highLight.remark)) {
			size = highLight.remark.length();
		}
		editText.setText(highLight.remark);
		if(size>0) {
			editText.setSelection(size);
		}
		titleBar.setTitleTextResource(R.string.cloud_my_notebook_item);
		Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
		// Item value 1 is handed to the button group; the change listener below saves only when
		// the reported value is 1.
		final Integer[] iSel =  new Integer[]{ 1 };
		groupButton = findViewById(R.id.buttom_unselected);
		groupButton.setColor(R.color.public_white);
		groupButton.setBackgroundIds(R.drawable.select_btn_selector, R.drawable.select_btn_selector, R.drawable.select_btn_selector);
		groupButton.setEntriesByResource(R.array.cloudSave);
		groupButton.setItemValue(iSel);
		titleBar.setIconOnClickListener(v->{
			highLight = null;
			finish();
		});
		groupButton.setCompoundChangeListener((index, count, pos, ret)->{
			 boolean bl = ((Integer)ret).intValue() == 1;
			if(bl) {
				// The edited text is written into the same highLight object that finish then puts
				// into the result.
				if(highLight!=null&&editText.getText()!=null) {
					highLight.remark = editText.getText().toString();
				}
				finish();
			}
		});
	}
	
	/**
	 * Every exit from this screen passes through here, so result code 5 carries the current
	 * highLight: the edited object after a save, or null after the back icon, the back key or a
	 * failed init.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("HighLight", highLight);
		intent.putExtras(bundle);
		setResult(5, intent);
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}
	
	public void onBackPressed(){
		super.onBackPressed();
	}
	
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.cloud_note_book_edit);
		editText = (EditText) findViewById(R.id.editNoteUpdate);
		groupButton = (GroupButtonUnSelected) findViewById(R.id.buttom_unselected);
		titleBar = (ZYTitleBar) findViewById(R.id.cloud_titleBar);
		init();
	}
	/**
	 * Clearing highLight before the default back handling means the result built in finish carries
	 * null.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			highLight = null;
	    }
		return super.onKeyDown(keyCode, event);
	}
	public void onResume() {
		super.onResume();
		BEvent.gaSendScreen("ActivityEditNote");
	}
}
