/*
 * A modal dialog with a book-name field, an author-name field and a confirm view that is enabled
 * only while the book-name field holds text. The constructor inflates the layout and attaches the
 * text watcher. Callers preset the name with setBookName and register setOnConfirmListener before
 * showing the dialog. On confirm, the keyboard is hidden and the dialog dismissed before the
 * caller's listener runs, so that listener reads the fields through the getters after dismissal.
 */
package app.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.search.R;

import java.lang.reflect.Field;

public class FeedbackDialog extends Dialog {

    public Context mContext;
    public EditText mFeedbackAuthorName;
    public EditText mFeedbackBookName;
    public View mFeedbackConfirm;
    public View contentView;

    public FeedbackDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        mContext = context;
        initViews(context);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is five sixths of the screen, divided first in integer math: a 1080-pixel
            // screen gives 1080 / 6 = 180, times 5 = 900, and a 1085-pixel screen also gives 900.
            // Sizing is skipped while the dialog is already showing.
            params.width = 5 * (ViewUtils.getScreenWidth(getContext()) / 6);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }
        super.show();
    }

    public String getBookNameText(){
        return mFeedbackBookName.getText().toString();
    }
    public String getAuthorName(){
        return mFeedbackAuthorName.getText().toString();
    }
    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.feedback_dialog_layout, null);
        mFeedbackAuthorName = (EditText) contentView.findViewById(R.id.feedback_author_name);
        mFeedbackBookName = (EditText) contentView.findViewById(R.id.feedback_book_name);
        mFeedbackConfirm = contentView.findViewById(R.id.feedback_edit_dialog_confirm);


        // setText also fires this watcher, so setBookName with an empty name disables the confirm
        // view too.
        mFeedbackBookName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mFeedbackConfirm.setEnabled(false);
                } else {
                    mFeedbackConfirm.setEnabled(true);
                }
            }
        });
        try {
            // If the private cursor field cannot be found or written, the exception is swallowed
            // and the author field keeps its default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                // replace the cursor drawable of the author field
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(mFeedbackAuthorName, R.drawable.feedback_dialog_editview_cursor);
            }
        } catch (Exception e) {

        }
        setContentView(contentView);

    }

    public void setOnConfirmListener(final View.OnClickListener listener) {
        mFeedbackConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty book name a click does nothing, which backs up the disabled state
                // set by the watcher.
                if (TextUtils.isEmpty(mFeedbackBookName.getText())) {
                } else {
                    ViewUtils.hideSoftInputFromView(mContext, mFeedbackAuthorName);
                    dismiss();
                    // Runs after dismiss(); the field views still hold their text, so the getters
                    // stay usable inside the listener.
                    listener.onClick(v);
                }
            }
        });
    }
    public String bookName;

    public void setBookName(String name){
        try{
            bookName = name;
            mFeedbackBookName.setText(bookName);
            // Places the caret after the last character; skipped for null or empty names.
            if (!TextUtils.isEmpty(bookName)) {
                mFeedbackBookName.setSelection(bookName.length());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
