/*
 * Wraps a TextProgressDialog that shows loading messages and reports cancellation. createDialog
 * must run first: it creates the lock and the dialog, makes the dialog non-cancelable, and
 * installs a back-key handler and a cancel callback. On cancel, the callback hands listenerArg to
 * the listener set by setListener while holding the lock. release holds the same lock while it
 * tears the dialog down and drops the listener, so the two never interleave.
 */
package app.reader.ui;

import app.callback.ResultCallback;
import app.dialog2.DialogCancelListener;
import app.dialog2.TextProgressDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.concurrent.locks.ReentrantLock;

public class ProgressDialogHelper {
	public TextProgressDialog dialog;
	public ReentrantLock lock = null;
	public boolean cancelable = true;
	public ResultCallback listener;
	public Object listenerArg;
	public static ResultCallback getListener(ProgressDialogHelper helper){
		return helper.listener;
	}
	public static Object getListenerArg(ProgressDialogHelper helper){
		return helper.listenerArg;
	}
	public static boolean isCancelable(ProgressDialogHelper helper){
		return helper.cancelable;
	}
	public static TextProgressDialog getDialog(ProgressDialogHelper helper){
		return helper.dialog;
	}
	public static ReentrantLock getLock(ProgressDialogHelper helper){
		return helper.lock;
	}
	public void dismiss(){
		
		// Only hides the dialog; the dialog and the listener stay set, so a later showMessage can
		// reuse them.
		if(dialog == null){
			return;
		}
		LOG.I("ireader2", "ProgressDialog hide");
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//彻底释放的时候用这里
	public void release(){
		
		if(dialog == null){
			return;
		}
		try {
			lock.lock();
			try {
				dialog.dismiss();
				dialog.clear();
			} finally {
				// Runs in finally, so the listener is dropped even if dismissing or clearing the
				// dialog throws.
				listener = null;
				listenerArg = null;
				lock.unlock();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void setCancelable(boolean cancelable){
		// With no dialog yet, the call is ignored and cancelable keeps its value.
		if(dialog != null){
			this.cancelable = cancelable;
			dialog.setCancelable(cancelable);
		}
	}
	
	public void createDialog(Activity host) {
		lock = new ReentrantLock();
		if(dialog != null){
			return;
		}
		try {
			dialog = new TextProgressDialog(host);
			dialog.makeNonCancelable();
			
			dialog.setCancelCallback(new DialogCancelListener() {
						
						@Override
						public void onCancelled(Object reason) {
							try {
								lock.lock();
								try {
									if(listener != null){
										listener.onResult(listenerArg);
									}
								} finally {
									lock.unlock();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
					});
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {

					// When not cancelable, the key passes through unhandled.
					if (!isCancelable(ProgressDialogHelper.this))
						return false;

					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// Only the back key's down event cancels; its up event is left to the
						// dialog.
						if (event.getAction() == KeyEvent.ACTION_DOWN) {
							getDialog(ProgressDialogHelper.this).cancel();
							return true;
						}
					}

					return false;
				}
			});
		} catch (Exception e) {
		}
	}

	public void showMessage(String str) {

		LOG.I("ireader2",
				"ProgressDialog show");

		// Without createDialog, dialog is null and the resulting exception is swallowed, so
		// nothing is shown.
		try {
			// A single space hides the message line, while null or an empty string shows the
			// default loading text.
			if(" ".equals(str)){
				dialog.setMessage("");
				dialog.setMessageVisible(false);
			}else{
				dialog.setMessageVisible(true);
				if (str == null || str.equals("")) {
					dialog.setMessageResId(R.string.tip_loading);
				} else {
					dialog.setMessage(str);
				}
			}
			
			if (!dialog.isShowing())
				dialog.show();
		} catch (Exception e) {
		}
	}

	public void cancel2() {

		if (dialog == null)
			return;

		dialog.cancel();
	}

	public void setListener(ResultCallback listener,Object arg){
		this.listener = listener;
		// This arg is passed unchanged to listener.onResult when the dialog is cancelled.
		this.listenerArg = arg;
	}
	
}
