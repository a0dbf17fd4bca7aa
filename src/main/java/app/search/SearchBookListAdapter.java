/*
 * Backs a list view of search results with four row shapes: online books, local files, authors and
 * ISBN matches, plus empty spacer rows. Each SearchBookItem's childCount picks both the row layout
 * and the class its parent field is cast to, so getItemViewType and getView must stay in step with
 * whatever fills items. getView inflates a layout and view holder only for a brand-new row, then
 * calls one bind method that sets cover, text and visibility from the item, using the platform for
 * covers and the shared keyword for highlighting. ISBN rows can start a subscription through
 * SearchManager, and its outcome is applied on the main thread through mainHandler.
 */
package app.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.search.ui.LabelView;
import com.torbedor.iReader.search.ui.SearchContentMarkTextView;
import com.torbedor.iReader.search.ui.general.LabelGroup;
import com.torbedor.iReader.ui.general.RoundRectDrawable;

import java.util.ArrayList;

import app.config.FeatureFlags;
import app.model.AuthorItem;
import app.model.BookDetail;
import app.model.BookInfo;
import app.model.LocalBookItem;
import app.model.SearchBookItem;
import app.search2.SearchManager;

/**
 * Items are kept in insertion order and addressed by list position, so getItem and getView throw
 * IndexOutOfBoundsException for any position outside 0 to getCount()-1.
 */
public class SearchBookListAdapter extends BaseAdapter {
   public final static String TAG = "SearchBookListAdapter";
   /**
    * Row type codes used by getItemViewType, which only ever produces 0 to 3 (book, author, ISBN,
    * blank).
    */
   public final static int  TYPE_NONE=-1;
   public final static int  TYPE_BOOK=0;
   public final static int  TYPE_AUTHOR=1;
   public final static int  TYPE_ISBN=2;
   public final static int  TYPE_BLANK=3;
   public final static int  TYPE_EXTRA=4;
   public IPlatform platform;
   public Context context;
   public static final int STATUS_NONE=0;
   public static final int STATUS_LOCAL=1;
   public static final int STATUS_SUBSCRIBED=2;
   public static final int STATUS_PENDING=3;
   /**
    * Final, so the reference never changes; setItems and addItems edit this same list in place.
    */
   public final ArrayList<SearchBookItem> items = new ArrayList<>();
   /**
    * Bound to the main looper so the subscription callbacks can change row views on the UI thread.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   public int position;
   /**
    * Read at bind time, so rows already on screen keep the old highlight until they are bound
    * again.
    */
   public String keyword;
   /**
    * May be null; the label click handler checks it when the click happens, not when the row is
    * bound, so a listener set later still gets clicks from rows bound earlier.
    */
   public OnLabelClickListener listener;
   public void setListener(OnLabelClickListener listener) {
        this.listener = listener;
   }
   public interface OnLabelClickListener{
       void onLabelClick(String word);
   }
    public SearchBookListAdapter(Context context,IPlatform platform) {
        this.context = context;
        this.platform=platform;
    }

    public static Handler getMainHandler(SearchBookListAdapter adapter) {
        return adapter.mainHandler;
    }

    public static OnLabelClickListener getListener(SearchBookListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchBookItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four codes getItemViewType can return, 0 to 3; Android requires every type
        // code to be below this count.
        return 4;//图书，作者，ISBN,空白
    }

    @Override
    public int getItemViewType(int position) {
        // childCount selects the row type: 0 and 3 give the book layout, 1 author, 2 ISBN, and any
        // other value, for example 7 or -1, a blank row.
        int childCount = getItem(position).childCount;
        // Every branch, default included, assigns type, so this initial -1 is never returned.
        int type = -1;
        switch (childCount){
            case 0:
                type= TYPE_BOOK;
                break;
            case 1:
                type= TYPE_AUTHOR;
                break;
            case 2:
                type = TYPE_ISBN;
                break;
            case 3:
                // local books share the book layout
                type = TYPE_BOOK;
                break;
            default:
                type = TYPE_BLANK;
        }
        return  type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchBookItem item = getItem(position);
        ItemViewHolder holder = null;
        // A non-null convertView is recycled from a row of the same view type, so its tag already
        // holds the matching holder and only binding is needed.
        if(convertView == null){//仅创建，item添数据有待优化
            int  type = getItemViewType(position);
            switch (type){
                case TYPE_BOOK:
                    convertView = LayoutInflater.from(context).inflate(R.layout.search_result_main_book_item,parent,false);
                    holder=new BookViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_AUTHOR:
                    convertView = LayoutInflater.from(context).inflate(R.layout.search_result_main_author_item,parent,false);
                    holder = new  AuthorViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_ISBN:
                    convertView = LayoutInflater.from(context).inflate(R.layout.search_result_main_isbn_item,parent,false);
                    holder = new IsbnViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_BLANK:
                    // Blank rows are a bare View with no tag; they return in the switch below
                    // before the divider code, which needs a holder.
                    convertView = new View(context);
                    break;
            }
        }
        // Type is computed again here so new and recycled views take the same binding path.
        switch (getItemViewType(position)){
            case TYPE_BOOK:
                // A book-type row holds a BookDetail only when childCount is 0. Type 3 rows hold
                // a LocalBookItem, and each cast depends on that pairing.
                if(item.childCount==0){
                    bindBookItem(convertView, (BookDetail) item.parent);
                }else{
                    bindLocalBookItem(convertView, (LocalBookItem) item.parent);
                }
                break;
            case TYPE_AUTHOR:
                bindAuthorItem(convertView, (AuthorItem) item.parent);
                break;
            case TYPE_ISBN:
                bindIsbnItem(convertView, (BookInfo) item.parent);
                break;
            case TYPE_BLANK:
                return convertView;
            default:
                break;
        }
        // Book, author and ISBN holders all extend ItemViewHolder, so the divider is handled once
        // for all three.
        ItemViewHolder viewHolder = (ItemViewHolder) convertView.getTag();
        // The last row hides its divider: with three items, position 2 gets INVISIBLE and
        // positions 0 and 1 VISIBLE. Both cases are set because a recycled view keeps its previous
        // setting.
        if(position== getCount()-1){
            viewHolder.dividerView.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        return  convertView;
    }
    /**
     * Replaces the contents in array order; a null array throws NullPointerException in the loop
     * after the old items have already been cleared.
     */
    public  void  setItems(SearchBookItem[] items){
        this.items.clear();
        for (SearchBookItem item:items
             ) {
            this.items.add(item);
        }
    }
    /**
     * Appends after the current items, keeping duplicates; rows already in the list keep their
     * positions.
     */
    public  void addItems(SearchBookItem[] items){
        for (SearchBookItem item:items
        ) {
            this.items.add(item);
        }
    }
    /**
     * Binds a BookDetail into a BookViewHolder. The cover and labels are set first, then the
     * title view's fields, and refresh() is called last so it sees them all.
     */
    private  void  bindBookItem(View view ,BookDetail detail){
        BookViewHolder bookViewHolder = (BookViewHolder) view.getTag();
        /*绑定数据*/
        Drawable coverDrawable=null;
        final int defaultCoverDrawableResId = R.drawable.book_cover_default;
        // With covers enabled and a platform version of at least 101, the longer overload also
        // gets the book name, the view's current drawable and the view itself; otherwise only the
        // default resource and cover path are passed.
        if(FeatureFlags.isCoverEnabled()&& platform.getAppVersion()>=101){
            coverDrawable = platform.getCoverDrawable(context,
                defaultCoverDrawableResId, detail.bookName, "",
                detail.coverPath, bookViewHolder.coverView.getDrawable(),
                bookViewHolder.coverView);
        }else {
             coverDrawable = platform.getCoverDrawable(context,
                    defaultCoverDrawableResId, "", "",
                    detail.coverPath);
        }
        // Each part's visibility is set explicitly, since a recycled book-layout view may last
        // have shown a local book, which hides the type icon and the labels.
        bookViewHolder.coverView.setVisibility(View.VISIBLE);
        bookViewHolder.authorIconView.setVisibility(View.GONE);
        bookViewHolder.typeIconView.setVisibility(View.VISIBLE);
        BookViewHolder.getLabelGroup(bookViewHolder).setVisibility(View.VISIBLE);
        bookViewHolder.coverView.setImageDrawable(coverDrawable);
        BookViewHolder.getLabelGroup(bookViewHolder).setLabels(detail.labels);
        //标签点击
        BookViewHolder.getLabelGroup(bookViewHolder).setOnItemClickLis(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(getListener(SearchBookListAdapter.this)!=null){
                    // The clicked child is cast to LabelView, so the label group must only hold
                    // LabelView children.
                    LabelView labelView = (LabelView) view;
                    getListener(SearchBookListAdapter.this).onLabelClick(labelView.getText());
                }
            }
        });

        BookViewHolder.getTitleView(bookViewHolder).setTitle(detail.bookName);
        // The author line is filled from detail.title, and the description below from
        // detail.cover.
        BookViewHolder.getTitleView(bookViewHolder).setAuthor(detail.title);
        BookViewHolder.getTitleView(bookViewHolder).setKey(keyword);
        LocalSearchBookInfo loadResult = platform.getLocalBook(detail.bookId, detail.bookName);
        if(loadResult!=null){
            int loadStatus = loadResult.mDownloadStatus;
        }
        int sortOrder = detail.sortOrder;
        BookViewHolder.getTitleView(bookViewHolder).setDescription(detail.cover);
        BookViewHolder.getTitleView(bookViewHolder).refresh();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Fills the shared book layout for a LocalBookItem: name as title, folder path as author line
     * and folder name as description, with the type icon and label group hidden.
     */
    private  void  bindLocalBookItem(View view, LocalBookItem item){
        BookViewHolder bookViewHolder = (BookViewHolder) view.getTag();
        bookViewHolder.itemView.setVisibility(View.VISIBLE);
        Drawable coverDrawable=null;
        final int defaultCoverDrawableResId = R.drawable.book_cover_default;
        // Same cover rule as for online books, with the file path as the cover source and the name
        // passed only on the longer overload.
        if(FeatureFlags.isCoverEnabled()&& platform.getAppVersion()>=101){
           coverDrawable = platform.getCoverDrawable(context,
                    defaultCoverDrawableResId, item.name, "",
                    item.filePath, bookViewHolder.coverView.getDrawable(),
                    bookViewHolder.coverView);
       }else {
            coverDrawable = platform.getCoverDrawable(context,
                    defaultCoverDrawableResId, "", "",
                    item.filePath);
       }

        bookViewHolder.coverView.setVisibility(View.VISIBLE);
        bookViewHolder.coverView.setImageDrawable(coverDrawable);
        // These two are hidden here and shown again by bindBookItem, because both kinds of book
        // row recycle the same layout.
        bookViewHolder.typeIconView.setVisibility(View.GONE);
        BookViewHolder.getLabelGroup(bookViewHolder).setVisibility(View.GONE);
        BookViewHolder.getTitleView(bookViewHolder).setTitle(item.name);
        BookViewHolder.getTitleView(bookViewHolder).setAuthor(item.folderPath);
        BookViewHolder.getTitleView(bookViewHolder).setDescription(item.folderName);
        // The key is set before refresh so the marking uses the current keyword.
        BookViewHolder.getTitleView(bookViewHolder).setKey(keyword);
        BookViewHolder.getTitleView(bookViewHolder).refresh();
      }
    /**
     * Shows the picture in authorIconView and leaves coverView INVISIBLE, which keeps the cover's
     * space in the layout while hiding it.
     */
    private  void  bindAuthorItem(View view,AuthorItem item){
        AuthorViewHolder authorViewHolder = (AuthorViewHolder) view.getTag();
        Drawable coverDrawable=null;
        if(FeatureFlags.isCoverEnabled()&& platform.getAppVersion()>=101) {
             // In this path folderId fills the name slot and folderName serves as the image
             // source, the same field the fallback path checks.
             coverDrawable = platform.getCoverDrawable(context,
                    R.drawable.search_result_view__author_item_view__icon, item.folderId,
                    "", item.folderName,
                    authorViewHolder.coverView.getDrawable(),
                    authorViewHolder.coverView);
        }else{
            String imgUri =item.folderName;
            // A null or empty folderName picks the generic author icon as the default resource;
            // otherwise blank_author_picture is passed as the default.
            if(imgUri!=null&&imgUri.length()!=0){
                 coverDrawable = platform.getCoverDrawable(context,
                     R.drawable.blank_author_picture, "", "",
                     item.folderName);
            }else{
                 coverDrawable = platform.getCoverDrawable(context,
                     R.drawable.search_result_view__author_item_view__icon, "", "",
                     item.folderName);
            }
        }
        authorViewHolder.authorIconView.setVisibility(View.VISIBLE);
        authorViewHolder. authorIconView.setImageDrawable(coverDrawable);
        authorViewHolder.coverView.setVisibility(View.INVISIBLE);
        authorViewHolder.typeIconView.setVisibility(View.GONE);
        // The name shows folderId and the description shows folderPath.
        AuthorViewHolder.getNameView(authorViewHolder).setText(item.folderId);
        AuthorViewHolder.getDescriptionView(authorViewHolder).setText(item.folderPath);
    }
    /**
     * Fills an ISBN row: highlighted title and publisher, the subscription buttons, an optional
     * score line built from the isbn, and a status line chosen by pageCount.
     */
    private  void  bindIsbnItem(View view,BookInfo item){
        IsbnViewHolder isbnViewHolder = (IsbnViewHolder) view.getTag();
        Drawable coverDrawable =null;
        final int defaultCoverDrawableResId = R.drawable.book_cover_default;
        if(FeatureFlags.isCoverEnabled()&& platform.getAppVersion()>=101){
              coverDrawable = platform.getCoverDrawable(context,
                defaultCoverDrawableResId, item.title, "",
                item.coverPath,isbnViewHolder.coverView.getDrawable(),isbnViewHolder.coverView
                );
        }else{
         coverDrawable = platform.getCoverDrawable(context,
                defaultCoverDrawableResId, "", "",
                item.coverPath);
        }
        isbnViewHolder.coverView.setImageDrawable(coverDrawable);
        isbnViewHolder.typeIconView.setVisibility(View.GONE);
        // highlightKeyword marks the keyword inside each text; the publisher fills the author
        // slot.
        IsbnViewHolder.getNameView(isbnViewHolder).setText(ViewUtils.highlightKeyword(context, item.title, keyword));
        IsbnViewHolder.getAuthorView(isbnViewHolder).setText(ViewUtils.highlightKeyword(context , item.publisher, keyword));
        final TextView subscriptionStatusView = IsbnViewHolder.getSubscriptionStatusView(isbnViewHolder);
        final TextView noSubscriptionView = IsbnViewHolder.getNoSubscriptionView(isbnViewHolder);
        // The book name travels in the view's tag and the click handler reads it from there, so a
        // click always uses the name from this view's latest bind.
        noSubscriptionView.setTag(item.bookName);
        noSubscriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subscribed label is shown before the request finishes; onError restores the
                // unsubscribed button.
                subscriptionStatusView.setVisibility(View.VISIBLE);
                noSubscriptionView.setVisibility(View.GONE);
                SearchManager.getInstance().fetchSearchResult((String) view.getTag(), new SearchManager.SuccessCallback() {
                    @Override
                    public void onError(int errorNo, String error) {
                        // Posted to the main looper so the view changes run on the UI thread
                        // whichever thread SearchManager calls back on.
                        mainHandler.post(new Runnable() {
                              @Override
                            public void run() {
                                  Log.e("Search","subscriptionISBNBook error");
                                  subscriptionStatusView.setVisibility(View.GONE);
                                  noSubscriptionView.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {                                 Log.e("Search","subscriptionISBNBook Success");
                                 // Only the model flag changes on success; the buttons were
                                 // already switched at click time, and the next bind of this item
                                 // reads favorite to keep that state.
                                 item.favorite= true;
                            }
                        });
                    }
                });
            }
        });
        // Both buttons are reset from item.favorite on each bind, since a recycled view may still
        // show another item's state.
        if(item.favorite){
           subscriptionStatusView.setVisibility(View.VISIBLE);
           noSubscriptionView.setVisibility(View.INVISIBLE);
        }else{
            subscriptionStatusView.setVisibility(View.INVISIBLE);
            noSubscriptionView.setVisibility(View.VISIBLE);
        }
        TextView scoreView = IsbnViewHolder.getScoreView(isbnViewHolder);
        // TextUtils.isEmpty treats null and an empty string alike, so a missing isbn hides the
        // score line.
        if(TextUtils.isEmpty(item.isbn)){
              scoreView.setVisibility(View.GONE);
        }else {
            // The string resource serves as a format pattern with the isbn as its one argument.
            scoreView.setText(String.format((this.context.getString(R.string.search_result_view__isbn_score)), item.isbn));
            scoreView.setVisibility(View.VISIBLE);
        }
        // A pageCount of exactly 1 selects the HTML offline message; any other value, 0 included,
        // shows the default online text.
        if(item.pageCount ==1){
            IsbnViewHolder.getOnlineStatusView(isbnViewHolder).setText(toHtml((this.context.getResources().getString(R.string.search_result_view__isbn_offline_status_haspbook))));
        }else  {
            IsbnViewHolder.getOnlineStatusView(isbnViewHolder).setText(this.context.getString(R.string.search_result_view_isbn_online_staus_default));
        }
    }
    /**
     * Parses HTML markup in the string into styled text for a TextView.
     */
    public Spanned toHtml(String string) {
            return Html.fromHtml(string);
    }

    /**
     * Looks up four ids shared by the row layouts; findViewById returns null for any id a layout
     * lacks, and getView reads dividerView from every non-blank row.
     */
    public static class ItemViewHolder{
         public  ImageView coverView;
         public  ImageView typeIconView;
         public  ImageView authorIconView;
         public  View dividerView;
        public  ItemViewHolder(View convertView){
            coverView = (ImageView) convertView.findViewById(R.id.search_result_book_item_view__icon);
            typeIconView = (ImageView) convertView.findViewById(R.id.search_result_book_item_view__type_icon);
            dividerView = convertView.findViewById(R.id.search_result_book_item_view__splite);
            authorIconView=(ImageView) convertView.findViewById(R.id.search_result_book_item_view__author_icon);
        }

    }
    /**
     * Adds the label group and the marked title view used by both online and local book rows.
     */
    public static class BookViewHolder extends ItemViewHolder{
        public  final  View itemView;
        /*label groups*/
        public  final LabelGroup labelGroup;
        /*title view*/
        public final SearchContentMarkTextView titleView;
        public BookViewHolder(View convertView) {
           super(convertView);
           itemView = convertView;
           this.titleView = (SearchContentMarkTextView) itemView.findViewById(R.id.title_info_panel);
           this.labelGroup =(LabelGroup) itemView.findViewById(R.id.search_result_label_group);
        }

        public static SearchContentMarkTextView getTitleView(BookViewHolder bookViewHolder) {
            return bookViewHolder.titleView;
        }

        public static View getItemView(BookViewHolder bookViewHolder) {
           return bookViewHolder.itemView;
        }

        public static LabelGroup getLabelGroup(BookViewHolder bookViewHolder) {
           return bookViewHolder.labelGroup;
        }
    }
    /**
     * Author rows add a name and a description text view.
     */
    public static class AuthorViewHolder extends ItemViewHolder{
        public  final  View itemView;
        public  final  TextView nameView;
        public  final  TextView descriptionView;
        public AuthorViewHolder(View convertView) {
            super(convertView);
            itemView = convertView;
            this.nameView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__author_name);
            this.descriptionView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__author_description);

        }

        public static TextView getDescriptionView(AuthorViewHolder authorViewHolder) {
          return   authorViewHolder.descriptionView;
        }

        public static TextView getNameView(AuthorViewHolder authorViewHolder) {
          return    authorViewHolder.nameView;
        }
    }
    /**
     * ISBN rows add text views and the two subscription buttons, whose framed backgrounds are
     * built in code rather than taken from the layout.
     */
    public static class  IsbnViewHolder extends ItemViewHolder{
        public  View itemView;
        public  TextView nameView;
        public  TextView authorView;
        public TextView subscriptionStatusView;
        public TextView noSubscriptionView;
        public TextView onlineStatusView;
        public TextView scoreView;

        public IsbnViewHolder(View convertView) {
            super(convertView);
            itemView = convertView;
            this.nameView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_name);
            this.authorView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_author);
            subscriptionStatusView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_subscription_status);
            // Framed background for the subscribed label.
            RoundRectDrawable bg= new RoundRectDrawable(0);
            bg.setFrameColor(Color.rgb(153, 153, 153));
            bg.setHasFrame(true);
            subscriptionStatusView.setBackgroundDrawable(bg);
            noSubscriptionView = (TextView)  itemView.findViewById(R.id.search_result_book_item_view__isbn_no_subscription_status);
            // The unsubscribed button gets a state drawable made by ViewUtils.createStateDrawable
            // from two framed backgrounds with different frame colors.
            RoundRectDrawable bg0= new RoundRectDrawable(0);
            bg0.setFrameColor(Color.rgb(255, 186, 0));
            bg0.setHasFrame(true);
            RoundRectDrawable bg1= new RoundRectDrawable(0);
            bg1.setFrameColor(Color.rgb(255, 156, 0));
            bg1.setHasFrame(true);
            noSubscriptionView.setBackgroundDrawable(ViewUtils.createStateDrawable(bg0,bg1));
            this.scoreView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_score);
            this.onlineStatusView = (TextView) itemView.findViewById(R.id.search_result_book_item_view__isbn_online_status);
        }

        public static TextView getNoSubscriptionView(IsbnViewHolder isbnViewHolder) {
            return isbnViewHolder.noSubscriptionView;
        }

        public static TextView getOnlineStatusView(IsbnViewHolder isbnViewHolder) {
            return isbnViewHolder.onlineStatusView;
        }

        public static TextView getNameView(IsbnViewHolder isbnViewHolder) {
            return  isbnViewHolder.nameView;
        }

        public static TextView getAuthorView(IsbnViewHolder isbnViewHolder) {
            return isbnViewHolder.authorView;
        }

        public static TextView getSubscriptionStatusView(IsbnViewHolder isbnViewHolder) {
            return isbnViewHolder.subscriptionStatusView;
        }

        public static TextView getScoreView(IsbnViewHolder isbnViewHolder) {
            return isbnViewHolder.scoreView;
        }
    }

}
