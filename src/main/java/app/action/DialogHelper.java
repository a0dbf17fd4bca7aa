/*
 * Builds confirmation dialogs on ButtonDialog: a folder-name prompt and a delete prompt whose
 * checkbox can be shown or hidden. Each method inflates a layout as the dialog's only centre view
 * and sets the title. It then registers a button listener that reports a result code to the
 * caller, configures the buttons from a resource array, and shows the dialog. The delete variants
 * form a chain, where each fills in defaults and calls the next. The instance keeps no state of
 * its own.
 */
package app.action;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.ButtonDialog;
import app.dialog2.DialogCancelListener;
import app.listener2.TitleChangeListener;

/**
 * 普通的对话框提示
 *
 */
public class DialogHelper {

	public static DialogHelper instance;

	/**
	 * Created lazily on first call; since the class has no other fields, every instance behaves
	 * the same.
	 */
	public static DialogHelper getInstance() {
		if (instance == null) {
			synchronized (DialogHelper.class) {
				instance = new DialogHelper();
			}
		}
		return instance;
	}

	/**
	 * 创建分组框显示
	 *
	 * @param activity
	 * @param htmlresId 按钮资源
	 * @param strTitle
	 * @param dialogListener
	 */
	public void showCreateFolderDialog(Activity activity, int htmlresId,
											   String strTitle, final TitleChangeListener dialogListener) {
		final ButtonDialog mAlert = new ButtonDialog(activity);

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated layout's root must be an AppCompatEditText for this cast to succeed.
		final AppCompatEditText edit = (AppCompatEditText) inflater.inflate(R.layout.new_classify, null);
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// From 10 characters on, every edit shows a toast; the input itself is not
				// truncated.
				if(s.length() >= 10){
					APP.showToast(R.string.search_input_limit);
				}
			}
		});

		mAlert.setCenterViewOnly(edit);
		mAlert.setBarTitle(strTitle);
		mAlert.setCompoundChangeListener(new Listener_CompoundChange() {

			@Override
			public void onCompoundChangeListener(View view, CharSequence choice, int which, Object follow) {
				// The keyboard is hidden for either button, before the choice is handled.
				UiUtil.hideVirtualKeyboard(mAlert.getContext(), edit);
				// follow is cast to Boolean: true takes the confirm path, false the cancel path.
				Boolean chioceBool = (Boolean) follow;
				if (chioceBool) {
					String strInfo = edit.getText().toString();
					// A blank or whitespace-only name shows a toast and returns before dismiss, so
					// the dialog stays open.
					if (TextUtils.isEmpty(strInfo) || TextUtils.isEmpty(strInfo.trim())) {
						APP.showToast(APP.getString(R.string.bksh_folder_name_cant_null));
						return;
					} else {
						if (dialogListener != null) {
							// Code 1 carries the text as typed, without trimming.
							dialogListener.onTitleChanged(1, strInfo);
						}
					}
				} else {
					if (dialogListener != null) {
						// Code 2 reports a cancel, with no text.
						dialogListener.onTitleChanged(2, null);
					}
				}
				mAlert.dismiss();
			}
		});
		// htmlresId names the button labels; the Boolean array matches the Boolean the listener
		// expects in follow.
		mAlert.setButtonsFromArray(htmlresId, new Boolean[] { false, true }, APP.getResources().getColor(R.color.color_font_default_title_dialog),
				APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
		mAlert.show();
	}

	/**
	 * 删除弹框，带勾选项
	 */
	public void showDeleteDialog(Context context, int htmlresId, String strTitle,
									   String strInfo, final ListenerDialogEvent dialogListener) {
		// The checkbox is shown and starts unchecked.
		showDeleteDialogWithOption(context, htmlresId, strTitle, strInfo, dialogListener, false);
	}

	/**
	 * 删除弹框，带勾选项
	 *
	 * @param context
	 * @param htmlresId
	 * @param strTitle
	 * @param strInfo
	 * @param dialogListener
	 * @param checked        勾选项的初始状态
	 */
	public void showDeleteDialogWithOption(Context context, int htmlresId, String strTitle,
										   String strInfo, final ListenerDialogEvent dialogListener, boolean checked) {
		// The checkbox is shown, with the caller's initial state.
		showDeleteDialogFull(context, htmlresId, strTitle, strInfo, dialogListener, true, checked);
	}

	/**
	 * 删除弹框，可选择是否显示勾选项
	 *
	 * @param context
	 * @param htmlresId
	 * @param strTitle
	 * @param strInfo
	 * @param dialogListener
	 * @param bDeleteSource  是否显示勾选项
	 * @param checked        勾选项的初始状态
	 */
	public void showDeleteDialogFull(Context context, int htmlresId, String strTitle,
											 String strInfo, final ListenerDialogEvent dialogListener, boolean bDeleteSource, boolean checked) {
		final ButtonDialog mAlert = new ButtonDialog(context);

		// Only the inflater falls back to the app context; the dialog above is built with context
		// as given.
		LayoutInflater inflater = LayoutInflater.from(context == null ? APP.getAppContext() : context);
		int layout = R.layout.alert_delete_base;
		ViewGroup layoutView = (ViewGroup) inflater
				.inflate(layout, null);
		final CheckBox checkbox = (CheckBox) layoutView.findViewById(R.id.delete_source_checkbox);
		TextView view = (TextView) layoutView.findViewById(R.id.delete_source_show);

		mAlert.setCenterViewOnly(layoutView);
		mAlert.setBarTitle(strTitle);
		// Empty info leaves the layout's own text in place.
		if (!TextUtils.isEmpty(strInfo))
			view.setText(strInfo);
		// The initial state is set even when the box is hidden, and that state is still reported
		// on every button press.
		checkbox.setChecked(checked);
		if (bDeleteSource) {
			checkbox.setVisibility(View.VISIBLE);
			// Tapping the text toggles the box, giving a larger touch target.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkbox.setChecked(!checkbox.isChecked());
				}
			});
		} else {
			checkbox.setVisibility(View.GONE);
		}
		Boolean[] b = {false, true};
		mAlert.setCompoundChangeListener(new Listener_CompoundChange() {

			@Override
			public void onCompoundChangeListener(View view, CharSequence choice, int which, Object follow) {
				if (dialogListener != null)
					dialogListener.onEvent(1, follow, checkbox.isChecked(), which);
				mAlert.dismiss();
			}
		});
		mAlert.setCancelCallback(new DialogCancelListener() {
			@Override
			public void onCancelled(Object dialogReturnValue) {
				try {

					if (dialogListener != null)
						dialogListener.onEvent(2, null, dialogReturnValue, -1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mAlert.setButtonsFromArray(htmlresId, b, APP.getResources().getColor(R.color.color_font_default_title_dialog),
				APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
		mAlert.show();
	}

}
