/*
 * Full-width search dialog over the cloud book list. Each text change sends the query to
 * CloudDataManager.searchBooks and loads the result into a BookSearchAdapter; when nothing
 * matches, a prompt is shown with the query highlighted. onCreate builds the views, and show()
 * then focuses the input and raises the soft keyboard. inputMethodManager is set only at that
 * point, which is why every hide call checks it for null. Scrolling the list, the IME search
 * action and the back button all hide the keyboard. refreshItemState and removeItem let outside
 * code update a row's download status, or drop a book, while the dialog is open.
 */
package app.cloud.adapter;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.util.List;

import app.booknote.BookEntry;
import app.booknote.ValueCallback;
import app.cloud.CloudDataManager;
import app.download3.TaskInfo;
import app.download4.BookDownloadManager;

public class CloudBookSearchDialog extends BaseDialog {

    /**
     * Handed to the adapter as its select listener, so row selections reach the code that opened
     * the dialog.
     */
    public ValueCallback source;
    public ActivityCloud.OnBookNoteClickListener listener;
    public ListView listView;
    public BookSearchAdapter adapter;
    public TextView promptView;
    public ImageView backButton;
    public ImageView clearButton;
    public EditText searchInput;
    public InputMethodManager inputMethodManager;
    public int sourceType;

    public CloudBookSearchDialog(Context context, ValueCallback source, ActivityCloud.OnBookNoteClickListener callback, int sourceType) {
        super(context, R.style.search_Dialog);
        this.source = source;
        this.listener = callback;
        this.sourceType = sourceType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), because the first show triggers onCreate, which assigns
        // searchInput.
        showSoftInput2();
    }

    private void hideSoftInput() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    private void showSoftInput2() {
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // Looked up only here, so before the first show hideSoftInput does nothing.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchInput, 0);
    }

    private void initViews() {
        getWindow().setFormat(PixelFormat.OPAQUE);
        // STATE_VISIBLE asks for the keyboard when the window takes focus, and ADJUST_PAN shifts
        // the content instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View contentView = View.inflate(getContext(), R.layout.cloudbook_search_layout, null);
        setContentView(contentView);
        backButton = (ImageView) findViewById(R.id.search_back);
        clearButton = (ImageView) findViewById(R.id.ivDelete);
        searchInput = (EditText) findViewById(R.id.et_search);
        listView = (ListView) findViewById(R.id.cloudBookSearchList);
        promptView = (TextView) findViewById(R.id.tv_prompt);
        // The prompt and the clear button stay hidden until there is query text.
        promptView.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        backButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        adapter = new BookSearchAdapter(getContext());
        adapter.setSelectListener(source);
        adapter.setCallback(listener);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // The keyboard is hidden only when the user drags or flings the list, not when
                // scrolling settles to idle.
                if (i == SCROLL_STATE_FLING || i == SCROLL_STATE_TOUCH_SCROLL) {
                    if (CloudBookSearchDialog.this.inputMethodManager != null) {
                        CloudBookSearchDialog.this.inputMethodManager.hideSoftInputFromWindow(absListView.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView inputText, int i, KeyEvent keyEvent) {
                // Consumes the search action and just closes the keyboard, because results already
                // follow every keystroke.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(textWatcher);
        // MATCH_PARENT makes the dialog full width, with a height that depends on the
        // current activity.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, Util.getDialogShowHeight(APP.getCurrActivity()));
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tells the two buttons apart by view identity, since both share this listener.
            if (view == backButton) {
                hideSoftInput();
                dismiss();
            } else if (view == clearButton) {
                // Empty text also clears the adapter and hides the clear button and prompt through
                // updateResults.
                searchInput.setText("");
                updateResults("");
            }
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A null Editable is treated as an empty query.
            String name = editable == null ? null : editable.toString();
            updateResults(name);
        }
    };

    private void updateResults(String name) {
        // A non-empty query runs a search; null or empty resets the list to nothing and hides both
        // the clear button and the prompt.
        if (name != null && name.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            List<BookEntry> books = CloudDataManager.getInstance().searchBooks(name);
            if (books == null || books.size() <= 0) {
                promptView.setVisibility(View.VISIBLE);
                // The prompt is the first string, then the query, then the second string.
                String searchStr1 = APP.getString(R.string.search_no_data) + name + APP.getString(R.string.search_no_data_other);
                SpannableStringBuilder searchStr = new SpannableStringBuilder(searchStr1);
                // The colour span covers exactly the query: if the first string has 5 characters
                // and the query is "abc", the span runs from 5 to 8.
                searchStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.md_text_color)), APP.getString(R.string.search_no_data).length(),
                        APP.getString(R.string.search_no_data).length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                promptView.setText(searchStr);
            } else {
                promptView.setVisibility(View.GONE);
            }
            // books may be null here; the adapter then counts zero rows.
            adapter.loadFromCursor(null, books);
        } else {
            adapter.loadFromCursor(null, null);
            clearButton.setVisibility(View.GONE);
            promptView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新书籍的状态
     */
    public void refreshItemState(String bookPathOrURL, boolean contain) {
        if (adapter == null) {
            return;
        }
        // The entry is found by path among the current results, and the download task is looked up
        // separately under the same key.
        BookEntry book = adapter.findBookByName(bookPathOrURL);
        // 通过下载模块，保证状态正确
        TaskInfo task = BookDownloadManager.getInstance().findTaskInfo(bookPathOrURL);
        if (book != null) {
            // Set to 4 by default; only when contain is false and a download task exists does the
            // task's status replace it.
            book.returnFlag = 4;
            if (!contain && task != null) {
                book.returnFlag = task.status;
            }
        }
        // A book that is not among the results needs no redraw.
        if (book == null) return;
        // 刷新UI
        int first = listView.getChildCount();
        for (int i = 0; i < first; i++) {
            View child = listView.getChildAt(i);
            BookEntry entry = (BookEntry) child.getTag();
            // Each child's tag holds its BookEntry and R.id.tag_key holds its view holder; label
            // rows are skipped.
            if (entry != null && entry.staticFlag == 0) {
                if (entry.getFilePath().equals(bookPathOrURL)) {
                    CloudBookAdapter.BookViewHolder holder = (CloudBookAdapter.BookViewHolder) child.getTag(R.id.tag_key);
                    if (holder != null) {
                        adapter.bindStatus(holder.statusView, book);
                    }
                    // Stops at the first row showing this path.
                    break;
                }
            }
        }
    }

    public void removeItem(int bookId) {
        if (adapter != null) {
            adapter.removeBook(bookId);
            // Needed because removeBook changes the list without notifying.
            adapter.notifyDataSetChanged();
        }
    }
}
