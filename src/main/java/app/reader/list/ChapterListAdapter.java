/*
 * Renders a book's table of contents. Each row shows the chapter title, converted when the
 * language flag is set, indented by its level. The first row of a type 3 book hides its divider.
 * ChapterViewHolder.bind picks a colour state in order of priority: missing, then current (with
 * separate night and day states), then locked when the ChapterCacheReader still needs to download
 * the chapter, then default. After that, updateLockVisibility shows or hides the lock icon from
 * the book's price data, the login and VIP status and the VIP subscription info. The static
 * accessors at the bottom give the inner holder its path to the adapter's fields.
 */
package app.reader.list;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.VipSubscribeInfo;

import java.util.List;

import app.config.AccessibilityConfig;
import app.reader.BookReader;
import app.reader.ChapterCacheReader;
import app.vip.VipSubscribeManager;

public class ChapterListAdapter extends ReadListAdapter {

    public ChapterItem currentChapter;
    public BookReader bookSource;
    public Book_Property bookProperty;

    public ChapterListAdapter(List items, ChapterItem currentChapter, int itemClickMode, BookReader bookSource) {
        super(items, itemClickMode);
        this.currentChapter = currentChapter;
        this.bookSource = bookSource;
        // bookProperty is loaded only for ChapterCacheReader sources and stays null otherwise. In
        // that case bind falls back to shouldDownloadChap, which takes just the file.
        if (bookSource instanceof ChapterCacheReader) {
            bookProperty = LayoutCore.getFileBookProperty(bookSource.getBookItem().mFile);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder;
        // The item is read before the view is prepared and may be null. A null item updates only
        // the divider and the tag, so a recycled row keeps its previous title and state.
        ChapterItem item = (ChapterItem) getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_read_chap_item, null);
            TextView tv = (TextView) convertView.findViewById(R.id.item_content_id);
            holder = new ChapterViewHolder();
            holder.titleView = tv;
            holder.lockView = (ImageView) convertView.findViewById(R.id.chapter_lock);
            holder.defaultColors = tv.getTextColors();
            // The lock tint is taken from fadedFontColor once, when the row is inflated.
            holder.lockView.setImageTintList(ColorStateList.valueOf(fadedFontColor));
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }

        // The divider is looked up again on every call and is always set one way or the other.
        // That matters because recycled rows would otherwise keep a hidden divider from position
        // 0.
        if (bookSource.mBookItem != null && bookSource.mBookItem.mType == 3 && position == 0) {
            convertView.findViewById(com.torbedor.read.storyroom.R.id.line).setVisibility(View.GONE);
        } else {
            convertView.findViewById(com.torbedor.read.storyroom.R.id.line).setVisibility(View.VISIBLE);
        }

        holder.chapterItem = item;
        if (item != null) {
            String mName = item.mName;
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                mName = core.convertStrFanJian(mName, 1);
            }
            holder.titleView.setText(mName);
            //设置目录等级缩进
            convertView.setPadding((item.mLevel - 1) * 20, 0, 0, 0);
            holder.bind();
        }
        convertView.setTag(holder);
        if (AccessibilityConfig.enabled) {
            Util.setContentDesc(holder.titleView, "catalogue_item_content");
        }
        return convertView;
    }

    public class ChapterViewHolder {
        public TextView titleView;
        public ImageView lockView;
        public ChapterItem chapterItem;
        /**
         * Holds the last state applied to this row. It starts at STATE_NONE so the first setState
         * always repaints.
         */
        public int state;
        private ColorStateList defaultColors;

        public ChapterViewHolder() {
            state = STATE_NONE;
        }

        public static final int STATE_NONE = 0;
        public static final int STATE_MISSING = 1;
        public static final int STATE_NIGHT_CURRENT = 2; // 夜间模式下当前章节
        public static final int STATE_CURRENT = 3; // 非夜间模式下当前章节
        public static final int STATE_LOCKED = 4; // 未下载章节
        public static final int STATE_DEFAULT = 5;

        /**
         * A missing chapter wins over the current-chapter check, and the current chapter wins over
         * the locked check. chapterItem must be non-null, which getView guarantees by calling bind
         * only for a non-null item.
         */
        public void bind() {
            if (chapterItem.mMissing) {
                setState(STATE_MISSING);
            } else {
                //当前章节
                if ((currentChapter != null) && (currentChapter.getId() == chapterItem.getId())) {
                    if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
                        setState(STATE_NIGHT_CURRENT);
                    } else {
                        setState(STATE_CURRENT);
                    }
                } else if (bookSource instanceof ChapterCacheReader) {
                    // When the book property was loaded, the check goes through
                    // shouldDownloadChapFor with that property. Otherwise it goes through
                    // shouldDownloadChap, which uses only the file and the chapter id.
                    if (getBookProperty(ChapterListAdapter.this) != null) {
                        if (ChapterCacheReader.shouldDownloadChapFor(getBookProperty(ChapterListAdapter.this),
                                getBookSource(ChapterListAdapter.this).getBookItem().mFile, chapterItem.getId())) {
                            setState(STATE_LOCKED);
                        } else {
                            setState(STATE_DEFAULT);
                        }
                    } else {
                        if (ChapterCacheReader.shouldDownloadChap(getBookSource(ChapterListAdapter.this).getBookItem().mFile, chapterItem.getId())) {
                            setState(STATE_LOCKED);
                        } else {
                            setState(STATE_DEFAULT);
                        }
                    }
                } else {
                    setState(STATE_DEFAULT);
                }
            }
            updateLockVisibility(chapterItem.getId());
        }

        /**
         * In the default case with fontColor 0, the text colors from the layout are restored.
         */
        public void setState(int state) {
            // Because of this early return, a recycled holder that lands on the same state keeps
            // its colours untouched. For the same reason, a change of fontColor alone does not
            // repaint a row whose state stays the same.
            if (this.state == state)
                return;
            switch (state) {
                case STATE_NIGHT_CURRENT:
                    // The night and day current-chapter states both use the md_text_color
                    // resource.
                    titleView.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    break;
                case STATE_CURRENT:
                    titleView.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    break;
                case STATE_MISSING:
                    titleView.setTextColor(fadedFontColor);
                    break;
                case STATE_LOCKED:
                    titleView.setTextColor(fadedFontColor);
                    break;
                default:
                    if (fontColor == 0)
                        titleView.setTextColor(defaultColors);
                    else
                        titleView.setTextColor(fontColor);
                    break;
            }
            this.state = state;
        }

        /**
         * The lock can show only when page offsets and price are known, the chapter id is at or
         * past the free chapter count, and either price is above 0. For example, with 10 free
         * chapters, chapter id 10 qualifies. It is then unlocked only if mPageOffsets contains 11,
         * which is the id plus one.
         */
        public void updateLockVisibility(int chapterId) {
            if (getBookSource(ChapterListAdapter.this).mPageOffsets != null && getBookSource(ChapterListAdapter.this).mBookPrice != null
                    && getBookSource(ChapterListAdapter.this).mBookPrice.getFree_chapter_count() <= chapterId
                    && (getBookSource(ChapterListAdapter.this).mBookPrice.getPrice_per_unit() > 0 || getBookSource(ChapterListAdapter.this)
                    .mBookPrice.getBase_price() > 0)) {
                if (!getBookSource(ChapterListAdapter.this).mPageOffsets.contains(chapterId + 1)) {
                    // A user who is neither logged in nor VIP always sees the lock. Otherwise the
                    // lock shows only when subscription info exists and reports itself invalid,
                    // and null info leaves the chapter unlocked.
                    if (!APP.isLogin() && !APP.isVip()) {
                        lockView.setVisibility(View.VISIBLE);
                    } else {
                        VipSubscribeInfo vipSubscribeInfo = VipSubscribeManager.INSTANCE
                                .getVipSubscribeInfo();
                        if (vipSubscribeInfo != null && vipSubscribeInfo.isSubscribeInvalid()) {
                            lockView.setVisibility(View.VISIBLE);
                        } else {
                            lockView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    lockView.setVisibility(View.GONE);
                }
            } else {
                lockView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These static accessors give the inner ChapterViewHolder its access to the adapter's fields
     * through ChapterListAdapter.this.
     */
    public static Book_Property getBookProperty(ChapterListAdapter chapterListAdapter) {
        return chapterListAdapter.bookProperty;
    }

    public static ChapterItem getCurrentChapter(ChapterListAdapter chapterListAdapter) {
        return chapterListAdapter.currentChapter;
    }

    public static BookReader getBookSource(ChapterListAdapter chapterListAdapter) {
        return chapterListAdapter.bookSource;
    }
}
