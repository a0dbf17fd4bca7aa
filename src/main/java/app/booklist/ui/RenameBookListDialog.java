/*
 * Centred dialog for editing a book list's name. It is prefilled with the old name and shows a
 * live count of the characters left out of 16. Submit trims the text, rejects empty input or a
 * device type of -1 with a toast, and otherwise hands the name to the OnNameSubmitListener. The
 * dialog does not close itself on submit. The caller can show or clear an inline prompt, and
 * show() raises the soft keyboard after the window appears.
 */
package app.booklist.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

import app.dialog2.CenterLayoutDialog;

public class RenameBookListDialog extends CenterLayoutDialog {
	public String[] names;
	public String initialName;
	public EditText nameInput;
	public View submitView;
	public TextView cancelView;
	/**
	 * Set only through setListener; while it is null, submit stops after validation.
	 */
	public OnNameSubmitListener listener;
	public TextView promptView;
	public TextView countView;
	
	public interface OnNameSubmitListener {
		void onSubmit(String name);
	}
	

	/**
	 * oldName must not be null, because initViews calls length() on it to place the cursor.
	 */
	public RenameBookListDialog(Context context, String[] names,BookListCallback listener,String oldName) {
		super(context, R.style.book_list__dialog_default);
		setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.context = context;
		this.names = names;
		this.initialName = oldName;
		initViews();
	}

	private void initViews() {
		barLayout.setVisibility(View.GONE);
		buttonLayout.setVisibility(View.GONE);
		setWindowAnimations2(R.style.Animation_menuAnim);
		
		LinearLayout view = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.book_list__update_book_list_name_dialog, null, false);
		nameInput = (EditText)view.findViewById(R.id.book_list__create_book_list_dialog__input_view);
		submitView = view.findViewById(R.id.book_list__create_book_list_dialog__submit);
		cancelView = (TextView) view.findViewById(R.id.book_list__create_book_list_dialog__cancle);
		promptView = (TextView) view.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);
		countView = (TextView) view.findViewById(R.id.booklist_overplus_description_number);
		nameInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			    
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			    
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			    // The counter updates only at 16 characters or fewer; 11 characters gives 16 - 11
			    // = 5 left. Above 16 the counter keeps its last value and any prompt stays
			    // visible.
			    if(nameInput.getText().toString().length()<=16){
			         int numberLeft = 16-nameInput.getText().toString().length();
                     countView.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_last_name_number), numberLeft));
			         if(promptView!=null&&promptView.getVisibility()==View.VISIBLE){
			             promptView.setVisibility(View.GONE);
			         }
			     }
			}
		});
		// Set after the watcher is added, so the counter reflects the old name at once; the cursor
		// then goes to its end.
		nameInput.setText(initialName);
		nameInput.setSelection(initialName.length());
		submitView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String text = nameInput.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					APP.showToast(R.string.book_list_general__input_null);
					return;
				}
				// A device type of -1 shows the network error toast and blocks submission.
				if(Device.getDeviceType()== -1){
					APP.showToast(R.string.tip_net_error);
					return;
				}
				if (listener != null) {
					listener.onSubmit(text);
				}
			}
		});
		
		cancelView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    // Hides the keyboard before closing, since show() forced it visible.
			    UiUtil.hideVirtualKeyboard(getContext(), cancelView);
			    dismiss();
			}
		});
		
		replaceCenterContainerView(view);
	}

	public void setListener(OnNameSubmitListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Focuses the input and asks both the window and InputMethodManager to show the soft keyboard.
	 * It needs the dialog's window to exist, so it is called from show().
	 */
	private void showKeyboard() {
		nameInput.setFocusableInTouchMode(true);
		nameInput.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(nameInput, 0);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public void clearPrompt() {
		promptView.setVisibility(View.GONE);
		promptView.setText("");
	}
	
	/**
	 * The text watcher hides this prompt again on the next edit that leaves 16 characters or
	 * fewer.
	 */
	public void showPrompt(String text){
		promptView.setVisibility(View.VISIBLE);
		promptView.setText(text);
	}
	
	public TextView getPromptLabel() {
		return promptView;
	}
	@Override
	public void show() {
		super.show();
		showKeyboard();
		
	}

    public EditText getNameInput() {
        return nameInput;
    }

    public View getSubmitView() {
        return submitView;
    }

}
