package com.torbedor.iReader.nativeBookStore.model;

/**
 * A book's detail as the store's detail page reads it (BookDetailPresenter fills it from
 * /store/book/detail): type 0 ebk3, 1 epub, 2 comic; fee unit 10 sells by chapter; prices,
 * free and promotion windows; previews, authors, tags and the first comments.
 */
public class BookDetailBean {
    public String mId;
    public String mName;
    public String mFullName;
    public String mAuthor;
    public Authors[] mAuthors;
    public String mCover;
    public String mDescription;
    public String[] mTags;
    public String[] mArea;
    public int mType;
    public int mWordCount;
    public int mChapterCount;
    public int mChapterBegin;
    public float mScore;
    public boolean mIsComplete;
    public boolean mIsFree;
    public boolean mIsKrForbid;
    public int mPorn;
    public int mFeeUnit;
    public double mPrice;
    public int mPricePerUnit;
    public int mBasePrice;
    public double mChapterPriceUnit;
    public int mVipPrice;
    public double mPubPrice;
    public String mPubPriceUnit;
    public int mIsVouchers;
    public String mFreeStartTime;
    public String mFreeEndTime;
    public int mPromoType;
    public String mPromoStartTime;
    public String mPromoEndTime;
    public String mPublisher;
    public String mIsbn;
    public String mPutAwayDate;
    public String mLastChapterTime;
    public long mFileSize;
    public String mCopyrightCode;
    public String mRelBookId;
    public int mRelBookType;
    public Preview[] mPreviews;
    public CommentBean[] mComments;
    public int mCommentsPageCount;
    public int mCommentsPageCurrentPage;
    public int mCommentsPageCurrentSize;
    public int mCommentsPageRecordCount;
    /** The book is the publisher's original (original_flag). */
    public boolean originalFlag;
    /** The book's language code (lang). */
    public int lang;
    /** The corner tag drawn on the cover (corner). */
    public int corner;

    /** An author of the book. */
    public class Authors {
        public String mId;
        public String mName;
    }

    /** A preview picture in its normal and small sizes. */
    public class Preview {
        public String mNormal;
        public String mSmall;
    }
}
