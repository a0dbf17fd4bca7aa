/*
 * Shows one book's details in an inflated layout: cover, name, author, format, file size, folder
 * location and a summary link. Each constructor runs initViews, which inflates and wires the
 * views, and then bindBook, which loads the book from DBAdapter by id and fills the views.
 * bindBook can be called again later, so a single layout can be reused for another book. Location
 * and cover clicks both go to locationClickListener, which reads the book and folderPath fields
 * that bindBook set.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.ActivityUpdateCover;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.io.File;

import app.util.BitmapUtils;
import app.util.StringUtils;

import app.book2.CartoonBookUtil;

public class BookDetailFrameLayout extends FrameLayout {

    public TextView nameView;
    public TextView authorView;
    public TextView typeView;
    public TextView fileLengthView;
    public TextView summaryView;
    public TextView locationView;
    public SelectedView coverView;
    /**
     * Null until bindBook runs, or when the database has no row for the id; every click handler
     * checks for null before using it.
     */
    public BookItem book;
    /**
     * Parent directory of book.mFile; it is passed as the "Path" extra when the location row is
     * clicked.
     */
    public String folderPath;
    public View lineView;
    public ClickCallback clickListener;
    /**
     * Placeholder text loaded in initViews before any bind; textOrUnknown, getBookTypeName and the
     * file-size fallback all show it.
     */
    public String unknownInfo;

    public interface ClickCallback {
        void onItemClicked();

    }

    public void setClickListener(ClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * initViews must run before bindBook, because bindBook writes into the view fields that
     * initViews assigns.
     */
    public BookDetailFrameLayout(Context context, Long bookId) {
        super(context);
        initViews(context);
        bindBook(bookId);
    }

    public BookDetailFrameLayout(Context context, AttributeSet attrs, Long bookId) {
        super(context, attrs);
        initViews(context);
        bindBook(bookId);
    }

    public BookDetailFrameLayout(Context context, AttributeSet attrs, int defStyle, Long bookId) {
        super(context, attrs, defStyle);
        initViews(context);
        bindBook(bookId);
    }

    private void initViews(Context context) {
        unknownInfo = context.getResources().getString(R.string.book_detail_unknow_info);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, inflate returns this FrameLayout itself, so the lookups
        // below search its new children.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.book_detail_view, this, true);
        nameView = (TextView) view.findViewById(R.id.bookdetaild_name);
        authorView = (TextView) view.findViewById(R.id.bookdetaild_author);
        typeView = (TextView) view.findViewById(R.id.bookdetaild_type);
        fileLengthView = (TextView) view.findViewById(R.id.bookdetaild_filelength);
        locationView = (TextView) view.findViewById(R.id.bookdetaild_location);
        summaryView = (TextView) view.findViewById(R.id.bookdetaild_summary);
        lineView = (View) view.findViewById(R.id.bookdetaild_line);

        RoundRectDrawable background = new RoundRectDrawable(5, 5, Color.rgb(229, 228, 224));
        locationView.setBackgroundDrawable(background);

        coverView = (SelectedView) view.findViewById(R.id.Cover_detail_image);
        // Location and cover share one listener, which tells them apart by comparing the clicked
        // view.
        locationView.setOnClickListener(locationClickListener);
        coverView.setOnClickListener(locationClickListener);
        summaryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (book == null) {
                    return;
                }
                // Logs an analytics event carrying the book id, then opens the online detail page
                // whose URL ends with that id.
                BEvent.event("mu020401", book.mBookID);
                Online.openUrl(URL.BOOK_DETAIL_CLIENT_URL + book.mBookID, -1, "");
            }
        });
    }

    /**
     * Visibilities are reset to VISIBLE first, because a reused layout may have hidden them for a
     * previous book. A missing book, or one with id <= 0, hides the summary and divider. A null
     * book then returns early, and the text views keep whatever they showed before.
     */
    public void bindBook(Long bookId) {
        book = DBAdapter.getInstance().queryBook(bookId);
        locationView.setVisibility(VISIBLE);
        summaryView.setVisibility(VISIBLE);
        lineView.setVisibility(VISIBLE);

        if (CartoonBookUtil.isDownloaded(book)) {
            locationView.setVisibility(GONE);
        }

        if (book == null || book.mBookID <= 0) {
            summaryView.setVisibility(GONE);
            lineView.setVisibility(GONE);
        }
        if (book == null) {
            return;
        }

        // book.mFile must be non-null at this point, because new File(null) throws a
        // NullPointerException.
        File file = new File(book.mFile);
        folderPath = file.getParent();
        String coverPathForName = PATH.getCoverPathForName(book.mFile);
        // A missing cover path falls back to the path derived from the file name. The fallback is
        // written into the book object itself.
        if (StringUtils.isNullString(book.mCoverPath)) {
            book.mCoverPath = coverPathForName;
        }

        // 类型 12 且封面为默认路径时不加载封面图
        String realPath = (book.mType == 12 && coverPathForName.equals(book.mCoverPath)) ? "" : book.mCoverPath;
        // The bitmap is requested at the shelf cover size; an empty realPath skips the load and
        // leaves the bitmap null.
        Bitmap bitmap = (book != null && !TextUtils.isEmpty(realPath)) ? VolleyLoader.getInstance().get(realPath, BookImageView.coverWidth, BookImageView.coverHeight) : null;

        // Without a usable bitmap, the cover view draws the book name as text instead.
        if (BitmapUtils.isBitmapInvalid(bitmap)) {
            coverView.setText(book.mName, 0);
        }
        coverView.setNameTopPadding(Util.dipToPixel(getContext(), 8));
        coverView.setSrcBitmap(bitmap);
        coverView.setSelectedGravity(Gravity.TOP | Gravity.RIGHT);

        coverView.setCornerVisible(true);
        nameView.setText(textOrUnknown(book.mName));
        // The author is formatted into a resource string and passed through Html.fromHtml, so any
        // markup in that string renders as markup.
        String authorText = String.format(APP.getString(R.string.bookshelf__detial_view__author), textOrUnknown(book.mAuthor));
        authorView.setText(Html.fromHtml(authorText));
        String typeText = String.format(APP.getString(R.string.bookshelf__detial_view__format), textOrUnknown(getBookTypeName(book.mType)));
        typeView.setText(Html.fromHtml(typeText));

        // Label plus parent folder, for example "<label> /sdcard/Books" for the file
        // /sdcard/Books/a.txt.
        String locationText = APP.getString(R.string.book_detail_file_location) + " " + file.getParent();
        // 位于应用私有目录时显示为手机内存
        if (book.mFile != null && book.mFile.startsWith("/data/data/")) {
            locationText = APP.getString(R.string.phone_memory);
        }
        locationView.setText(locationText);
        // Stores the placeholder on the shared book object so later readers never see null.
        if (book.mLastPageTitle == null) {
            book.mLastPageTitle = unknownInfo;
        }

        int charseetResId = R.array.charset_array;
        int charsetValueResId = R.array.charset_value;
        // Type 2, the code getBookTypeName labels UMD, uses its own charset arrays. The index is
        // found by matching book.mCharset in the value array.
        if (2 == book.mType) {
            charseetResId = R.array.umd_charset_array;
            charsetValueResId = R.array.umd_charset_value;
        }
        int antioxim = Util.getResArrayIndex(getContext(), charsetValueResId, book.mCharset);
        if (antioxim >= 0) {
            Util.getResArrayValue(getContext(), charseetResId, antioxim);
        }
        String fileSize = "";
        // 如果文件存在，找到文件大小
        if (file.exists()) {
            // Sizes are shown in KB below 1024 KB and in MB otherwise. For example, 512,000 bytes
            // gives 500.00KB, and 1,572,864 bytes gives 1536 KB, which becomes 1.50MB.
            // String.format uses the default locale, so the decimal separator can vary.
            long listFileLength = file.length();
            double Kfx = listFileLength / 1024.000;
            if (Kfx < 1024) {
                fileSize += String.format("%.2fKB", Kfx);
            } else {
                fileSize += String.format("%.2fMB", Kfx / 1024);
            }
        } else {
            fileSize += getContext().getResources().getString(R.string.book_detail_unknow_info);
        }
        String sizeText = String.format(APP.getString(R.string.bookshelf__detial_view__size), fileSize);
        fileLengthView.setText(Html.fromHtml(sizeText));
    }

    /**
     * Only null or exactly empty strings become the placeholder; whitespace-only text is shown as
     * it is.
     */
    private String textOrUnknown(String t) {
        if (t == null || t.equals("")) {
            return unknownInfo;
        }
        return t;
    }

    /**
     * Notifies clickListener before anything else, so the pager can dismiss first. It then opens
     * the local book browser on tab 1 at the book's folder. The context must be an Activity,
     * because the cast below requires it; the result comes back with request code 19. From the
     * cover it opens the change-cover screen instead.
     */
    public View.OnClickListener locationClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.onItemClicked();
            if (v == locationView && book != null) {
                BEvent.event("book_pos");
                Intent intent = new Intent(getContext(), ActivityLocalBook.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tab", 1);
                // "Path" gets the folder and "BookName" gets just the file name taken from
                // book.mFile.
                intent.putExtra("Path", folderPath);
                intent.putExtra("BookName", FILE.getName(book.mFile));
                intent.putExtras(bundle);
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
                if (intent == null)
                    return;
                ((Activity) getContext()).startActivityForResult(intent, 19);
            } else if (v == coverView && book != null) {
                // The cover editor receives the book's full file path and is started without
                // waiting for a result.
                Intent intent = new Intent(getContext(), ActivityUpdateCover.class);
                intent.putExtra("BookPath", book.mFile);
                getContext().startActivity(intent);
            }
        }
    };

    /**
     * Maps a numeric book type to a format label. Codes 9 and 10 both give EBK3. Any code without
     * a case, such as 0, 11, 13, 23 or 24, returns unknownInfo.
     */
    private String getBookTypeName(int mType) {
        String type = unknownInfo;
        switch (mType) {
            case 19:
                type = "ET";
                break;
            case 3:
                type = "CHM";
                break;
            case 22:
                type = "DPS";
                break;
            case 14:
                type = "DOC";
                break;
            case 15:
                type = "DOCX";
                break;
            case 8:
                type = "EBK2";
                break;
            case 9:
            case 10:
                type = "EBK3";
                break;
            case 5:
                type = "EPUB";
                break;
            case 4:
                type = "HTM";
                break;
            case 6:
                type = "IMG";
                break;
            case 7:
                type = "PDB";
                break;
            case 12:
                type = "PDF";
                break;
            case 20:
                type = "PPT";
                break;
            case 21:
                type = "PPTX";
                break;
            case 2:
                type = "UMD";
                break;
            case 1:
                type = "TXT";
                break;
            case 16:
                type = "WPS";
                break;
            case 17:
                type = "XLS";
                break;
            case 18:
                type = "XLSX";
                break;
            case 25:
                type = "MOBI";
                break;

        }
        return type;
    }
}
