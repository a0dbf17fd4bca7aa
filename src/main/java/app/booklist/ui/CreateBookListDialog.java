/*
 * Centred dialog that asks for a name and creates a book list through SearchHistory, passing along
 * the stored names array. The submit click rejects empty input and repeat submits, then hands the
 * request to SearchHistory. Both callbacks post back to the main looper before touching any view.
 * On success the dialog closes and the caller's callback receives the new id. For one range of
 * error codes the message appears inline and the caller is told onFailure; any other error only
 * shows a toast.
 */
package app.booklist.ui;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import app.booklist.SearchHistory;
import app.dialog2.CenterLayoutDialog;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

public class CreateBookListDialog extends CenterLayoutDialog
{

	// ------------ mem ------------
	public String[] names;

	public EditText nameInput;

	public View submitView;

	public TextView countView;

	// 标示是否正在提交创建书单
	public boolean submitting = false;

	/**
	 * May be null; every call on it is null-checked first.
	 */
	public final BookListCallback listener;

	// ------------ function ------------
	public CreateBookListDialog(Context context, String[] names, BookListCallback listener)
	{
		super(context, R.style.book_list__dialog_default);
		this.listener = listener;
		setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.context = context;
		this.names = names;
		initViews();
	}

	/**
	 * Hides the base dialog's bar and button rows and puts the inflated layout into the centre
	 * container. The views are looked up here, before any listener that uses them can run.
	 */
	private void initViews()
	{
		barLayout.setVisibility(View.GONE);
		buttonLayout.setVisibility(View.GONE);
		setWindowAnimations2(R.style.Animation_menuAnim);

		LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.book_list__create_book_list_dialog, null, false);

		ImageView close = (ImageView) view.findViewById(R.id.book_list__create_book_list_dialog__close);
		close.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		nameInput = (EditText) view.findViewById(R.id.book_list__create_book_list_dialog__input_view);
		nameInput.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Hides the inline error only once the name is 15 characters or fewer; longer text
				// leaves any shown error in place.
				if (nameInput.getText().toString().length() <= 15)
				{
					if (countView != null && countView.getVisibility() == View.VISIBLE)
						countView.setVisibility(View.GONE);
				}
			}
		});
		submitView = view.findViewById(R.id.book_list__create_book_list_dialog__submit);
		countView = (TextView) view.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);
		submitView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Trimmed, so a name made only of spaces counts as empty and gets the input-null
				// toast.
				String text = nameInput.getText().toString().trim();
				if (TextUtils.isEmpty(text))
				{
					APP.showToast(R.string.book_list_general__input_null);
					return;
				}
				// The empty check runs first, so an empty name never sets the flag. The flag is
				// cleared only on error, because success closes the dialog.
				if (submitting) return;
				submitting = true;

				SearchHistory.getInstance().createBookList(1, text, "", names, new SearchHistory.CreateBookListCallback()
				{
				    @Override
				    public void onSuccess(final int bookListId)
				    {

				        // View changes are posted to the main looper so they run on the UI thread,
				        // whichever thread delivers the callback.
				        new Handler(context.getMainLooper()).post(new Runnable()
				        {
				            @Override
				            public void run()
				            {
				                countView.setVisibility(View.GONE);
				                UiUtil.hideVirtualKeyboard(APP.getAppContext(), nameInput);
				                CreateBookListDialog.this.dismiss();
				                APP.showToast(R.string.book_list__general__add_book_success_toast);

				                if (listener != null)
				                {
				                    listener.onSuccess(bookListId);
				                }
				            }
				        });
				    }

				    @Override
				    public void onError(final int errorCode, final String errorMsg)
				    {
				        new Handler(context.getMainLooper()).post(new Runnable()
				        {
				            @Override
				            public void run()
				            {
				                submitting = false;
				                // Codes 31213 through 31220 inclusive show the message under the
				                // input and report onFailure. For example, 31215 shows inline,
				                // while 31221 only toasts and the caller hears nothing.
				                if (errorCode >= 31213 && errorCode <= 31220)
				                {
				                    countView.setVisibility(View.VISIBLE);
				                    countView.setText(errorMsg);
				                    if (listener != null)
				                    {
				                        listener.onFailure();
				                    }
				                }
				                else
				                {
				                    APP.showToast(errorMsg);
				                }
				            }
				        });

				    }
				});
			}
		});
		replaceCenterContainerView(view);
	}
}
