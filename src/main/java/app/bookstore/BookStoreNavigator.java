/*
 * Turns book-store clicks and direct requests into navigation. Most methods pack ids, a title and
 * a FromPage origin into a Bundle and hand it to the BookStoreFragmentManager singleton under a
 * numeric fragment id. Some open a URL, a plugin view or the book opener instead.
 * dispatchItemClick is the hub: it picks a target from an item's rank type, style and value type,
 * then delegates to the other methods. Many methods return without opening anything when their key
 * value is empty, and the book-list paths end in startBookStore.
 */
package app.bookstore;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.CommentBookBean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRankBook;
import com.torbedor.read.kt.fragment.AllCategoryFragment;
import com.torbedor.read.kt.model.BookCover;
import com.torbedor.read.kt.model.FromPage;

import app.analytics2.SensorDataReporter;
import app.bookdetail2.BookDetailInReadManager;
import backup.UrlRouter;

import java.util.ArrayList;

import kotlin.Unit;

import app.util.StringUtils;

public class BookStoreNavigator {
    /**
     * Every TYPE_ constant below is a case in dispatchItemClick's switch on an item's value type;
     * TYPE_TITLE_BAR is also forced there for items styled STYLE_BAR.
     */
    public static final String TYPE_SECTION = "section";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_CATEGORY_DETAIL = "category_detail";
    public static final String TYPE_INNER = "inner";
    public static final String TYPE_TAG = "tag";

    public static final String TYPE_OUTER = "outer";
    public static final String TYPE_CHAT_STORY = "chatstory";
    public static final String TYPE_TITLE_BAR = "title_bar";
    public static final String TYPE_BOOK = "book";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_CHANNEL = "channel";

    /**
     * Older section opener taking plain strings. It pushes with startFragment, whereas openSection
     * uses showFragment with animation, and it sets no rank type. A section equal to "tag" opens
     * fragment 17, any other 7.
     */
    public static void openSectionLegacy(String prePage, String mCatId, String rankName, String section) {
        if (TextUtils.isEmpty(String.valueOf(mCatId))) return;
        Bundle bundle = new Bundle();
        bundle.putBoolean(MoreListFragment.IS_POPULAR_KEY, "SECTION_STYLE_POPULAR_LIST".equals(section));
        bundle.putString(MoreListFragment.SECTION_ID_KEY, String.valueOf(mCatId));
        bundle.putString(MoreListFragment.SECTION_NAME_KEY, rankName);
        bundle.putString("TITLE_NAME", rankName);
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", section, prePage));
        int id = "tag".equals(section) ? 17 : 7;
        BookStoreFragmentManager.getInstance().startFragment(id, bundle);
    }

    public static void openSection(String prePage, BaseEntity bean) {
        // A null or empty value stops it.
        if (TextUtils.isEmpty(bean.getValue())) return;

        Bundle bundle = new Bundle();
        bundle.putBoolean(MoreListFragment.IS_POPULAR_KEY, "SECTION_STYLE_POPULAR_LIST".equals(bean.mStyle));
        bundle.putString(MoreListFragment.SECTION_ID_KEY, String.valueOf(bean.getValue()));
        bundle.putString(MoreListFragment.SECTION_NAME_KEY, bean.mRankName);
        bundle.putString("TITLE_NAME", bean.getText());
        bundle.putString(MoreListFragment.RANK_TYPE_KEY, bean.mRankType);
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", bean.getRankStyle(), prePage));
        // The choice rests on mStyle: for example mStyle "tag" opens fragment 17, and
        // "SECTION_STYLE_POPULAR_LIST" opens 7 with the popular flag set.
        int id = "tag".equals(bean.mStyle) ? 17 : 7;
        BookStoreFragmentManager.getInstance().showFragment(id, bundle, true);
    }

    /**
     * Opens fragment 1, the same one startBookStore pushes, for a commented book, passing only its
     * id and its name as title, through openFragment rather than startFragment.
     */
    public static void openCommentBook(CommentBookBean.CommentBookItemBean item, String source) {
        String bookId = item.getBookId();
        String bookName = item.getBookName();
        Bundle bundle = new Bundle();
        bundle.putString("mBookId", bookId);
        bundle.putString("TITLE_NAME", bookName);
        BookStoreFragmentManager.getInstance().openFragment(1, bundle);
    }

    /**
     * Opens fragment 3 keyed by the entity value; dispatchItemClick reaches this for TYPE_CATEGORY
     * items.
     */
    public static void openBookDetailHome(BaseEntity bean) {
        if (TextUtils.isEmpty(bean.getValue())) return;

        // The analytics label embeds the value, so value "42" logs "bookdetail_home_42".
        BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_home_" + bean.getValue(), null);
        Bundle bundle = new Bundle();
        bundle.putString("KEY", String.valueOf(bean.getValue()));
        bundle.putString("TITLE_NAME", bean.getText());
        PageTrackUtil.putPrePageInfo(bundle, bean.getPrePageInfo());
        BookStoreFragmentManager.getInstance().showFragment(3, bundle, true);
    }

    /**
     * Opens the tag list (fragment 17) searching by the entity text as keyword. The guard and the
     * FromPage label both use the text, while the value only travels as the tag index.
     */
    public static void openTag(BaseEntity entity) {
        if (TextUtils.isEmpty(String.valueOf(entity.getText()))) return;

        Bundle tagBundle = new Bundle();
        tagBundle.putString(MoreListFragment.KEYWORD_KEY, entity.getText());
        tagBundle.putString("ARGUMENTS_TAG_INDEX", entity.getValue());
        tagBundle.putString("TITLE_NAME", entity.mRankName);
        tagBundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", "tag", entity.getText()));
        BookStoreFragmentManager.getInstance().showFragment(17, tagBundle, true);
    }

    /**
     * A non-empty value opens plugin view 1 on the current activity for that story id, without the
     * fly animation. An empty value instead opens the story list (fragment 8) and logs an
     * analytics event.
     */
    public static void openChatStory(BaseEntity entity) {
        if (!TextUtils.isEmpty(entity.getValue())) {
            Bundle key_activity = new Bundle();
            key_activity.putString("id", entity.getValue());
            key_activity.putBoolean("hasFlyAnimation", false);
            PluginFactory.startPluginView(APP.getCurrActivity(), 1, key_activity, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("TITLE", true);
            bundle.putString("fromPage", "active");
            PageTrackUtil.putPrePageInfo(bundle, entity.getPrePageInfo());
            BookStoreFragmentManager.getInstance().startFragment(8, bundle);
            String fromPage = TextUtils.isEmpty("active") ? "unknow" : "active";
            BEvent.gaEvent("ChatStory", "openStoryList", fromPage, null);
        }
    }

    /**
     * Opens fragment 4, as openCategoryAnimated does, passing the rank id under "id" and the
     * entity text as title; the guard is on the value.
     */
    public static void openCategoryDetail(BaseEntity entity, String prePage) {
        if (TextUtils.isEmpty(entity.getValue())) return;

        Bundle extras = new Bundle();
        extras.putInt("categoryId", Util.parseInt(entity.getValue()));
        extras.putString("id", entity.mRankID);
        extras.putString("categoryId", entity.getValue());
        extras.putString("TITLE_NAME", entity.getText());
        extras.putSerializable("FROM_PAGE_INFO", new FromPage("channel", entity.getRankStyle(), prePage));
        BookStoreFragmentManager.getInstance().showFragment(4, extras, true);
    }

    public static void openChannel(BaseEntity bean) {
        if (TextUtils.isEmpty(bean.getValue())) return;

        Bundle bundle = new Bundle();
        bundle.putString("ID", bean.getValue());
        bundle.putString("TITLE_NAME", bean.getText());
        PageTrackUtil.putPrePageInfo(bundle, bean.getPrePageInfo());
        BookStoreFragmentManager.getInstance().showFragment(6, bundle, true);
    }

    /**
     * Opens a section list from a title-bar item. The guard is on the rank id, and when an
     * aggregate is attached its resource id and name replace the rank id and name.
     */
    public static void openBarSection(String prePage, StoreItemBarBean bean) {
        if (TextUtils.isEmpty(bean.mRankID)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(MoreListFragment.IS_POPULAR_KEY, "SECTION_STYLE_POPULAR_LIST".equals(bean.mRankStyle));
        bundle.putString(MoreListFragment.KEYWORD_KEY, bean.mGotoKey);
        String sectionID = String.valueOf(bean.mRankID);
        String sectionName = String.valueOf(bean.mRankName);
        // Example: rank id "12" with an aggregate of resource id 30 named "Picks" sends section id
        // "30" and title "Picks".
        if (bean.mItemAggregate != null) {
            sectionID = String.valueOf(bean.mItemAggregate.getResourceId());
            sectionName = bean.mItemAggregate.getResourceName();
        }
        bundle.putString(MoreListFragment.SECTION_ID_KEY, sectionID);
        bundle.putString(MoreListFragment.SECTION_NAME_KEY, sectionName);
        bundle.putString("TITLE_NAME", sectionName);
        bundle.putString(MoreListFragment.RANK_TYPE_KEY, bean.mRankType);
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", bean.getRankStyle(), prePage));
        // Here the tag test uses the rank type, not the style: rank type "tag" opens 17, anything
        // else 7.
        int id = "tag".equals(bean.mRankType) ? 17 : 7;
        BookStoreFragmentManager.getInstance().showFragment(id, bundle, true);
    }

    /**
     * Routes an entity by its own value type, so an entity with value type "outer" opens its value
     * as an external link.
     */
    public static void openEntity(String preId, BaseEntity bean) {
        dispatchItemClick(preId, bean.getValueType(), bean);
    }

    /**
     * First records the analytics source: image items get a label from their id and list position,
     * all others one from their rank name. Then rank type "ranking" (any case) wins over
     * everything and opens the ranking page. Otherwise a bar style forces TYPE_TITLE_BAR and the
     * value type selects the target.
     */
    public static void dispatchItemClick(String preId, String type, BaseStoreItemBean itemBean) {
        if (itemBean instanceof StoreImageBean) {
            SensorDataReporter.setDetailOrReaderSource("运营位_" + ((StoreImageBean) itemBean).mId + "_" + itemBean.mDataPosition);
        } else {
            SensorDataReporter.setDetailOrReaderSource("书城_书城推荐_" + itemBean.mRankName);
        }
        try {
            // items that are not entities are dispatched with an empty entity
            BaseEntity bannerBean = itemBean instanceof BaseEntity ? (BaseEntity) itemBean : new BaseEntity();
            if ("STYLE_BAR".equalsIgnoreCase(itemBean.mStyle)) {
                type = TYPE_TITLE_BAR;
            }
            if ("ranking".equalsIgnoreCase(itemBean.mRankType)) {
                openRankingPage();

            } else {
                // A null type makes this String switch throw NullPointerException, which the
                // surrounding catch absorbs, so nothing opens.
                switch (type) {
                    case TYPE_INNER:
                    case TYPE_NATIVE:
                        // Inner and native items share the empty-value guard. Only an inner item
                        // whose value is not a store link is opened as a URL with environment and
                        // parameters applied; native items go no further here.
                        String innerUrl = bannerBean.getValue();
                        if (TextUtils.isEmpty(innerUrl)) return;
                        if (!UrlRouter.isStoreLink(innerUrl, "storeLink") && type.equals(TYPE_INNER)) {
                            Online.openUrl(URL.applyEnvAndParams(innerUrl), 0, null, false);
                        }
                        break;
                    case TYPE_OUTER:
                        String url = bannerBean.getValue();
                        if (TextUtils.isEmpty(url)) return;
                        APP.openExternal(url);
                        break;
                    case TYPE_CHAT_STORY:// 打开短故事
                       openChatStory(bannerBean);
                        break;
                    case TYPE_SECTION:
                        openSection(preId, bannerBean);
                        break;
                    case TYPE_CATEGORY:
                        // TYPE_CATEGORY goes to the book detail home page, not to the category
                        // screens.
                        openBookDetailHome(bannerBean);
                        break;
                    case TYPE_TAG:
                        openTag(bannerBean);
                        break;
                    case TYPE_CATEGORY_DETAIL:
                        openCategoryDetail(bannerBean, preId);
                        break;
                    case TYPE_CHANNEL:
                        openChannel(bannerBean);
                        break;
                    case TYPE_TITLE_BAR:// 标题栏
                        // Only StoreItemBarBean items act on this case. Rank type "base_category"
                        // opens the all-category screen with the bar's extra data; any other rank
                        // type opens its section list.
                        if (itemBean instanceof StoreItemBarBean) {
                            if ("base_category".equals(itemBean.mRankType)) {
                                openAllCategory(((StoreItemBarBean) itemBean));
                            } else {
                                openBarSection(preId, (StoreItemBarBean) itemBean);
                            }
                        }
                        break;
                    case TYPE_BOOK: // 打开书籍
                        // The opener receives the text, -1 and the value, plus a callback that
                        // opens the book entity with the same origin page; the callback returns
                        // Unit to satisfy the Kotlin function type.
                        BookDetailInReadManager.DEFAULT_OPENER.openBookWithType(bannerBean.getText(), -1, bannerBean.getValue(), () -> {
                            BookStoreNavigator.openBookEntity(bannerBean, preId);
                            return Unit.INSTANCE;
                        });
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    public static void openAllCategory(StoreItemBarBean itemBean) {
        AllCategoryFragment.launch(itemBean.mExtraData);
    }

    /**
     * Opens fragment 20 with its back icon shown; reached whenever an item's rank type is
     * "ranking".
     */
    public static void openRankingPage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_back_icon", true);
        BookStoreFragmentManager.getInstance().showFragment(20, bundle, true);
    }

    public static void openCategory(String prePage, String entityLeftBottom, String entityValue, FromPage fromPage) {
        openCategoryAnimated(prePage, entityLeftBottom, entityValue, fromPage, true);
    }

    /**
     * Opens fragment 4 for a category id, storing the previous page under "id". An empty category
     * id does nothing, and the caller supplies the FromPage as is.
     */
    public static void openCategoryAnimated(String prePage, String entityLeftBottom, String entityValue, FromPage fromPage, boolean isAnim) {
        if (TextUtils.isEmpty(entityLeftBottom)) return;

        Bundle bundle = new Bundle();
        bundle.putString("id", prePage);
        bundle.putString("categoryId", entityLeftBottom);
        bundle.putString("TITLE_NAME", entityValue);
        bundle.putSerializable("FROM_PAGE_INFO", fromPage);
        BookStoreFragmentManager.getInstance().showFragment(4, bundle, isAnim);
    }

    /**
     * Opens the tag list (fragment 17) for a keyword, recording a "detail" origin with the keyword
     * as its source.
     */
    public static void openTagList(String keyWord, String ymBarTitle) {
        if (TextUtils.isEmpty(String.valueOf(keyWord))) return;

        Bundle bundle = new Bundle();
        bundle.putString("TITLE_NAME", ymBarTitle);
        bundle.putString(MoreListFragment.KEYWORD_KEY, keyWord);
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("detail", "tag", keyWord));
        BookStoreFragmentManager.getInstance().startFragment(17, bundle);
    }

    /**
     * Note the swap: the rank's own book id becomes the selected book, and the bookId argument
     * becomes the info id.
     */
    public static void openRankBook(ArrayList<BookCover> mBookCovers, BookStoreItemRankBook mItemRankBook, String bookId, String source, String from) {
        openBookListPage(
                mBookCovers, mItemRankBook.mBookID, bookId, mItemRankBook.mRankType, mItemRankBook.mRankName, mItemRankBook.getRankStyle(),
                source, from);
    }

    public static void openAggregateBook(ArrayList<BookCover> mBookCovers, BookStoreItemAggregate mItemAggregate, String source, String from) {
        openBookListPage(
                mBookCovers, mItemAggregate.mBookID, String.valueOf(mItemAggregate.getResourceId()),
                mItemAggregate.mRankType, mItemAggregate.mRankName,
                mItemAggregate.getRankStyle(), source, from
        );
    }

    /**
     * A SingleBookEntity carrying a cover list opens the list page on its value. Any other entity,
     * or one with a null list, opens a single book page with just its id, title and origin.
     */
    public static void openBookEntity(BaseEntity entity, String prePage) {
        if (TextUtils.isEmpty(entity.getValue())) return;

        if (entity instanceof SingleBookEntity) {
            SingleBookEntity singleBook = (SingleBookEntity) entity;
            ArrayList<BookCover> bookCovers = singleBook.mBookCovers;
            if (bookCovers != null) {
                openBookCovers(bookCovers, singleBook);
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("mBookId", entity.getValue());
        bundle.putString("TITLE_NAME", entity.getText());
        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("channel", entity.getRankStyle(), prePage));
        startBookStore(bundle);
    }

    /**
     * Fixes the analytics source to the recommendation label plus rank name, and the origin to
     * "channel".
     */
    public static void openBookCovers(ArrayList<BookCover> mBookCovers, BookEntity entity) {
        openBookList(mBookCovers, entity, "书城_书城推荐_" + entity.mRankName, "channel");
    }

    /**
     * Maps the entity onto the list page: value as the selected book, rank id as info id, rank
     * type as info type, rank name as display name and rank style as source.
     */
    public static void openBookList(ArrayList<BookCover> mBookCovers, BookEntity entity, String source, String from) {
        openBookListPage(
                mBookCovers, entity.getValue(), entity.mRankID,
                entity.mRankType, entity.mRankName, entity.getRankStyle(),
                source, from);
    }

    /**
     * @param fromName -> 栏目名称
     */
    public static void openBookListPage(ArrayList<BookCover> mBookCovers, String mBookId, String mInfoId, String mInfoType, String fromName, String fromSource, String source, String from) {
        SensorDataReporter.setDetailOrReaderSource(source);

        Bundle bundle = new Bundle();
        bundle.putSerializable("mBookIds", mBookCovers);
        bundle.putString("mBookId", mBookId);
        bundle.putString("mInfoId", mInfoId);
        bundle.putString("mInfoType", mInfoType);
        // The origin pairs from and fromSource with the info id; a null fromName becomes "" before
        // it is set as the display name.
        FromPage fromPage = new FromPage(from, fromSource, mInfoId);
        fromName = StringUtils.isNullString(fromName) ? "" : fromName;
        fromPage.setFromName(fromName);
        bundle.putSerializable("FROM_PAGE_INFO", fromPage);
        startBookStore(bundle);
    }

    /**
     * Works like openBookListPage but sets no analytics source. The origin is always "book_list",
     * with the info type as source (null becomes "") and from as display name.
     */
    public static void openBookListByType(ArrayList<BookCover> mBookCovers, String mBookId, String mInfoId, String mInfoType, String from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mBookIds", mBookCovers);
        bundle.putString("mBookId", mBookId);
        bundle.putString("mInfoId", mInfoId);
        bundle.putString("mInfoType", mInfoType);
        FromPage fromPage = new FromPage("book_list", StringUtils.isNullString(mInfoType) ? "" : mInfoType, mInfoId);
        from = StringUtils.isNullString(from) ? "" : from;
        fromPage.setFromName(from);
        bundle.putSerializable("FROM_PAGE_INFO", fromPage);
        startBookStore(bundle);
    }

    /**
     * openBookEntity, openBookListPage and openBookListByType all end here, pushing fragment 1
     * with startFragment.
     */
    public static void startBookStore(Bundle bundle) {
        BookStoreFragmentManager.getInstance().startFragment(1, bundle);
    }

    public static void openSpecialList(Bundle bundle) {
        BookStoreFragmentManager.getInstance().showFragment(19, bundle, true);
    }
}
