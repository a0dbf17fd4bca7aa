package com.torbedor.iReader.online.ui.booklist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BookListCreateBookListViewBinding;

import app.booklist.SearchHistory;

/**
 * Creates a book list under the name typed in (CreateType 0) through SearchHistory.createBookList,
 * public like the create dialog's lists. A refused name shows the server's reason under the input;
 * a created list closes the page.
 */
public class ActivityBookListCreater extends ActivityBase {
    private BookListCreateBookListViewBinding binding;
    private boolean submitting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BookListCreateBookListViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.createAutoLayout.setVisibility(View.GONE);
        binding.createAutoEmptyLayout.setVisibility(View.GONE);
        binding.folderListView.setVisibility(View.GONE);
        binding.requestBookListLayout.setVisibility(View.GONE);
        binding.promptText.setVisibility(View.GONE);

        binding.clearButton.setOnClickListener(v -> binding.inputView.setText(""));
        binding.submitButton.setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = binding.inputView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            APP.showToast(R.string.book_list_general__input_null);
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        SearchHistory.getInstance().createBookList(1, name, "", new String[0], new SearchHistory.CreateBookListCallback() {
            @Override
            public void onSuccess(int bookListId) {
                runOnUiThread(() -> {
                    APP.showToast(R.string.book_list__general__add_book_success_toast);
                    finish();
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(() -> {
                    submitting = false;
                    binding.promptText.setText(message);
                    binding.promptText.setVisibility(View.VISIBLE);
                });
            }
        });
    }
}
