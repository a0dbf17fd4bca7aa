/*
 * Builds the option lists that the app's menus, pop-ups, tab bars and bottom action bars display,
 * and holds the integer ids those options carry. Most init methods create new Aliquot, MenuItem or
 * PageStateRecord objects on each call, with labels from APP string resources and ids from the
 * constants here. For setting pickers, every row first gets switch_off, and then the row matching
 * the current ConfigMgr or SPHelper value is switched to switch_on. The only shared state is the
 * cached status-bar and visible-frame heights, which initSysStatusBar fills and getIMenuHeadHei
 * reads.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;

import app.book.PageStateRecord;

import java.util.ArrayList;
import java.util.List;

import app.reader.BookReader;

/**
 * 菜单资源工具类
 */
public final class IMenu {

    /**
     * SPHelper key under which initSysStatusBar stores the measured status-bar height, so later
     * runs read it back instead of measuring again.
     */
    public static final String SYSTEM_INFOR_STATUS_HEI = "SYSTEM_INFOR_STATUS_HEI_NEW";
    /**
     * Cached status-bar height. A value of 0 means not known yet, and it makes getIMenuHeadHei and
     * initSysStatusBar look the value up again. The field is public and mutable, so any writer
     * changes what every reader sees.
     */
    public static int MENU_HEAD_HEI = 0;
    /**
     * Cached top edge of the window's visible display frame, filled by initSysStatusBar. A value
     * of 0 again means unknown and causes another lookup on the next call.
     */
    public static int MENU_FOOT_HEI = 0;


    /**
     * Returns the cached height at once when it is non-zero; otherwise it runs initSysStatusBar on
     * the current activity first. If there is no current activity, or the lookup throws or yields
     * 0, the result is 0 and the next call tries again.
     */
    public static int getIMenuHeadHei() {
        if (MENU_HEAD_HEI != 0) {
            return MENU_HEAD_HEI;
        }
        initSysStatusBar(APP.getCurrActivity());
        return MENU_HEAD_HEI;
    }

    /**
     * 出错类型
     */
    public static final Object[] MENU_HIGH_LINE_ERROR = new Object[]{1, 2, 3, 4, 5, 6};

    /**
     * 出错项
     */
    public static final int MENU_HIGH_LINE_ERROR_LACK_CHARACTER = 1;
    /**
     * These report-error ids run from 1 to 6, the same values listed in MENU_HIGH_LINE_ERROR. The
     * rows built by initAliquotError carry mAliquotValue 0 to 5 instead, which is always one less
     * than the matching constant here.
     */
    public static final int MENU_HIGH_LINE_ERROR_CONTENT_INCOMPLETE = 2;
    public static final int MENU_HIGH_LINE_ERROR_CHAPTER_SORT_CHAOS = 3;
    public static final int MENU_HIGH_LINE_ERROR_ADV_MESSYCODE = 4;
    public static final int MENU_HIGH_LINE_ERROR_CONTENT_MAP_ERRORTITLE = 5;
    public static final int MENU_HIGH_LINE_ERROR_OTHER = 6;

    /**
     * 划线菜单
     */
    public static final int MENU_ID_HIGH_ERROR = 1;
    public static final int MENU_ID_HIGH_SHARE = 2;
    public static final int MENU_ID_HIGH_COPY = 3;
    public static final int MENU_ID_HIGH_NOTE = 4;
    public static final int MENU_ID_HIGH_LIGHT = 5;
    public static final int MENU_ID_HIGH_DELETE = 6;

    /**
     * initReadLongImage pairs this constant with MENU_ID_HIGH_SHARE, so a handler for the
     * long-image menu receives 2 for share and 7 for save.
     */
    public static final int MENU_ID_HIGH_SAVE = 7;

    // 图片
    public static final int MENU_ID_IMAGE_SHARE = 1;
    /**
     * Ids used by initReadShareImage: 1 is the share row and 2 is the save row.
     */
    public static final int MENU_ID_IMAGE_SAVE = 2;

    // 关于
    public static final int MENU_ID_ABOUT_CLEAR_CACHE = 1;
    /**
     * initModuleAboutBackUp uses the literals 1 to 4. They match these four constants in the order
     * its rows are added: clear cache, backup, restore, then reset to default.
     */
    public static final int MENU_ID_ABOUT_BACKUP = 2;
    public static final int MENU_ID_ABOUT_RESTORE = 3;
    public static final int MENU_ID_ABOUT_RESTORE_DEF = 4;

    /*******************************************************书架菜单******************************************************/

    public static final int MENU_ID_LOCAL_ADDBOOK = 1;
    /**
     * Ids for the long-press menu of a local file, in the same order as the labels
     * initAliquotMenuLocal returns when the add-to-shelf entry is shown.
     */
    public static final int MENU_ID_LOCAL_RENAME = 2;
    public static final int MENU_ID_LOCAL_DELETE = 3;

    // 本地排序
    public static final byte MENU_ID_LOCAL_SORT_NAME = 1;
    /**
     * Byte ids for local sorting, used by initLoaclMenu in the order name, date, size.
     */
    public static final byte MENU_ID_LOCAL_SORT_DATE = 2;
    public static final byte MENU_ID_LOCAL_SORT_SIZE = 3;

    /**
     * 我的书籍入口 一级菜单
     */
    public static final byte MENU_ID_MAIN_LOCAL = 1;
    /**
     * Top-level bookshelf menu ids. initBookShelfMenu_new adds eight of them in this order: eyes,
     * local, sort, book manager, feedback, about, refresh, setting. The list order therefore does
     * not follow the numeric order.
     */
    public static final byte MENU_ID_MAIN_SORT = 2;
    public static final byte MENU_ID_MAIN_FEEDBACK = 3;
    public static final byte MENU_ID_MAIN_SETTING = 4;
    public static final byte MENU_ID_MAIN_NET = 5;
    public static final byte MENU_ID_MAIN_COMEON = 6;
    public static final byte MENU_ID_MAIN_SHARE = 7;
    public static final byte MENU_ID_MAIN_ABOUT = 8;
    public static final byte MENU_ID_MAIN_BOOK_MANAGER = 9;
    public static final byte MENU_ID_MAIN_EYES = 10;
    public static final byte MENU_ID_MAIN_SKIN = 11;
    public static final byte MENU_ID_MAIN_REFRESH = 12;

    /**
     * Boxed ids with the same values and order as the three MENU_ID_CONTENT_LOCAL_IMTE constants
     * that follow it.
     */
    public static final Object[] MENU_CONTENT_LOCAL_ITEM = new Object[]{1, 2, 3};
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_ADD = 1;
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_RENAME = 2;
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_DELETE = 3;


    /**
     * Sets the order of the book content menu: detail (4), delete (1), delete all (3).
     * MENU_ID_CONTENT_BOOK_TYPE (2) is not part of this array.
     */
    public static final Object[] MENU_CONTENT_BOOK = new Object[]{4, 1, 3};
    public static final int MENU_ID_CONTENT_BOOK_DETAIL = 4;
    public static final int MENU_ID_CONTENT_BOOK_DELETE = 1;
    public static final int MENU_ID_CONTENT_BOOK_DELETEALL = 3;
    public static final int MENU_ID_CONTENT_BOOK_TYPE = 2;

    public static final int MENU_ID_CONTENT_LOCAL_IMTE_PATH = 4;

    // 书籍详情页
    public static final int MENU_ID_CONTENT_READ_DETAIL = 1;
    public static final int MENU_ID_CONTENT_READ_DETAILALL = 2;
    public static final int MENU_ID_CONTENT_READ_UPDATE = 3;

    /**
     * Holds 1 and 3, the values of MENU_ID_CONTENT_READ_DETAIL and MENU_ID_CONTENT_READ_UPDATE.
     */
    public static final Object[] MENU_CONTENTSTATE_BOOK = new Object[]{1, 3};
    /**
     * 书架排序菜单
     */
    public static final byte MENU_ID_BOOKSHELF_SORT_TIME = 4;
    /**
     * initBookShelSortfMenu adds the time entry first, even though its id is 4, so a handler must
     * switch on the id and not on the position.
     */
    public static final byte MENU_ID_BOOKSHELF_SORT_NAME = 1;
    public static final byte MENU_ID_BOOKSHELF_SORT_FOLDER = 2;
    public static final byte MENU_ID_BOOKSHELF_SORT_LOCAL = 3;

    // 阅读内
    public static final byte MENU_ID_READ_CONTENTS = 1;
    /**
     * Reader-menu ids reuse values: SYTLE and BRIGHTNESS are both 2, BRIGHT and TEXTMARK are 3,
     * DRAWINGMARK and AUTO are 4, SHARE and MARK are 5. An id here only has meaning together with
     * the menu that produced it.
     */
    public static final byte MENU_ID_READ_SYTLE = 2;
    public static final byte MENU_ID_READ_BRIGHTNESS = 2;
    public static final byte MENU_ID_READ_BRIGHT = 3;
    public static final byte MENU_ID_READ_TEXTMARK = 3;
    public static final byte MENU_ID_READ_DRAWINGMARK = 4;
    public static final byte MENU_ID_READ_AUTO = 4;
    public static final byte MENU_ID_READ_SHARE = 5;
    public static final byte MENU_ID_READ_MARK = 5;
    public static final byte MENU_ID_READ_JUMP = 6;
    public static final byte MENU_ID_READ_SETTING = 7;

    /**
     * FONT shares the value 1 with MENU_ID_READ_CONTENTS, and HTML_PRE and CROP are both 11.
     * initReadHTMLMenu uses HOME, PRE, NEXT and ZOOM, which take the values 10 to 13.
     */
    public static final byte MENU_ID_READ_FONT = 1;
    public static final byte MENU_ID_READ_ABOUTBOOK = 8;
    public static final byte MENU_ID_READ_SCREEN = 9;
    public static final byte MENU_ID_READ_HTML_HOME = 10;
    public static final byte MENU_ID_READ_HTML_PRE = 11;
    public static final byte MENU_ID_READ_CROP = 11;
    public static final byte MENU_ID_READ_HTML_NEXT = 12;
    public static final byte MENU_ID_READ_HTML_ZOOM = 13;

    public static final byte MENU_ID_READ_MODE = 14;

    /**
     * An int id rather than a byte. initBookShelfMoreMenu uses it for the detail entry.
     */
    public static final int MENU_ID_READ_DETAIL = 24;

    // 漫画阅读
    public static final byte MENU_ID_CARTOON_CATA = 1;
    /**
     * initCartoonReadMenu uses CATA, BRIGHT and SETTING. getCartoonMoreInfoList writes the
     * literals 5 and 6, which equal the two SHOW constants below, so changing those constants does
     * not change its rows.
     */
    public static final byte MENU_ID_CARTOON_BRIGHT = 2;
    public static final byte MENU_ID_CARTOON_PAGE = 3;
    public static final byte MENU_ID_CARTOON_SETTING = 4;
    public static final byte MENU_ID_CARTOON_SETTING_SHOW_STATE_BAR = 5;
    public static final byte MENU_ID_CARTOON_SETTING_SHOW_BOTTOM_INFO = 6;

    // 在线
    public static final byte MENU_ID_ONLINE_REFRESH = 1;
    /**
     * initLBSMenu labels its second item as clearing the site, but that item still carries
     * MENU_ID_ONLINE_HISTORY (2).
     */
    public static final byte MENU_ID_ONLINE_HISTORY = 2;
    public static final byte MENU_ID_ONLINE_QUIT = 3;
    public static final byte MENU_ID_ONLINE_ASK_FOR_BOOK = 4;

    // 阅读内 更多
    public static final int MENU_ID_READ_WEIXIN = 19;
    /**
     * initReadMoreMenu uses SEARCH (20) for its search row and WEIXIN (19) for its share-change
     * row. initBookShelfMoreMenu uses ADD2BOOKLIST (23).
     */
    public static final int MENU_ID_READ_SEARCH = 20;
    public static final int MENU_ID_READ_ADD2BOOKLIST = 23;
    public static final int MENU_ID_READ_DELETEBOOKMARK = 32;
    public static final int MENU_ID_READ_BOOKMARK = 21;
    public static final int MENU_ID_READ_IMMERSIVE = 22;
    public static final int MENU_ID_READ_REWARD = 25;

    public static final int MENU_ID_READ_BOOKDETAIL = 33;

    //添加书籍入口
    public static final int MODULE_ADD_BOOK2SHELF = 4;
    /******	模块判定  ********/
    public static final int MODULE_RESTORE_SELECT = 1;
    /**
     * Module ids only need to be distinct within one bar or dialog. Many of them share values:
     * MODULE_SHARE_PIC, MODULE_PALETTE, MODULE_MOVE, MODULE_UPLOAD and MODULE_DOWNLOAD are all 2.
     */
    public static final int MODULE_RESTORE_DELETE = 2;
    public static final int MODULE_RESTORE_LOCAL = 3;
    public static final int MODULE_SHARE_PIC = 2;
    public static final int MODULE_SAVE_PIC = 1;
    public static final int MODULE_PALETTE = 2;
    public static final int MODULE_THICKNESS = 3;
    public static final int MODULE_ERASER = 1;
    public static final int MODULE_CLEAR = 1;
    public static final int MODULE_MOVE = 2;
    public static final int MODULE_REMARK = 3;
    public static final int MODULE_DELETE = 4;
    public static final int MODULE_REFRESH = 5;
    public static final int MODULE_UPLOAD = 2;
    public static final int MODULE_UPLOAD_SELECT = 1;
    public static final int MODULE_DOWNLOAD = 2;
    //目录
    public static final int MODULE_CHAP = 1;
    /**
     * The tab builders below use MODULE_CHAP and MODULE_MARK as tab ids. initAliquotMenuMrakPDF
     * also uses them as the delete and clear ids.
     */
    public static final int MODULE_MARK = 2;
    public static final int MODULE_CLASS_NEW = 1;
    public static final int MODULE_CLASS_EDIT = 2;
    public static final int MODULE_SELECT = 3;
    public static final int MODULE_APP = 1;
    //dialog选择传值
    public static final int UPLOAD_ENTER = 1;
    /**
     * Used as the record ids of the confirm button built by initIconEditEnter (1) and the reselect
     * button built by initIconEditReelect (0).
     */
    public static final int UPLOAD_REELECT = 0;
    //icon选择传值
    public static final int UPLOAD_ICON_PHOTOGRAPH = 1;
    /**
     * Row ids for the two choices that initIconButton builds.
     */
    public static final int UPLOAD_ICON_PHOTOLOCAL = 2;
    /******	模块判定  end ********/

    //导出
    public static final int ALIQUOT_DAOCHU_LOCAL = 5;
    /**
     * Export row ids used by both initAliquotDAOCHU and initAliquotDAOCHUByCloud.
     */
    public static final int ALIQUOT_DAOCHU_OTHER = 6;
    //分享
    public static final int ALIQUOT_SHARE_SINA = 1;
    /**
     * The share, export and add-book groups overlap in value: ALIQUOT_SHARE_QZONE,
     * ALIQUOT_DAOCHU_YOUDAO and ALIQUOT_ADD_BOOK_WIFI are all 7. Each group's handler must
     * therefore be bound to its own list.
     */
    public static final int ALIQUOT_SHARE_SMS = 2;
    public static final int ALIQUOT_SHARE_OTHER = 3;
    public static final int ALIQUOT_SHARE_WEIXIN = 4;
    public static final int ALIQUOT_SHARE_FRIEND_ZONE = 5;
    public static final int ALIQUOT_SHARE_QQ = 6;
    public static final int ALIQUOT_SHARE_QZONE = 7;
    public static final int ALIQUOT_DAOCHU_YOUDAO = 7;
    public static final int ALIQUOT_ADD_BOOK_NET = 6;
    public static final int ALIQUOT_ADD_BOOK_WIFI = 7;
    public static final int ALIQUOT_ADD_BOOK_LOCAL = 5;
    public static final int ALIQUOT_BOOKDETAIL_SHARE = 4;
    public static final int ALIQUOT_BOOKDETAIL_REMOVEBOOK = 3;
    public static final int ALIQUOT_BOOKDETAIL_CLASS = 1;
    public static final int ALIQUOT_DWONLOAD_CANCEL = 6;
    public static final int ALIQUOT_DWONLOAD_UNINSTALL = 5;
    /**
     * Row ids for initAliquotPageTurnEffect. Which row shows as selected is decided by
     * mBookEffectMode (0 to 3), not by these ids.
     */
    public static final int ALIQUOT_PAGETURN_PAGE = 4;
    public static final int ALIQUOT_PAGETURN_FULL = 5;
    public static final int ALIQUOT_PAGETURN_SCROLL = 6;
    public static final int ALIQUOT_PAGETURN_NULL = 3;
    /**
     * Screen-light ids 16 to 19 are followed by sleep ids 20 to 23, so the two pickers never share
     * an id.
     */
    public static final int ALIQUOT_LIGHT_SYS = 16;
    public static final int ALIQUOT_LIGHT_5 = 17;
    public static final int ALIQUOT_LIGHT_15 = 18;
    public static final int ALIQUOT_LIGHT_CONTINUS = 19;
    public static final int ALIQUOT_LAB_SORT_TYPE = 2;
    /**
     * Values used by the shake-sort picker's mAliquotValue and by mLabSortMode: color 1, type 2,
     * time 3.
     */
    public static final int ALIQUOT_LAB_SORT_COLOR = 1;
    public static final int ALIQUOT_LAB_SORT_TIME = 3;
    public static final int ALIQUOT_LOGIN_GETPCODEFAIL_REFRESH = 1;
    public static final int ALIQUOT_LOGIN_GETPCODEFAIL_SERVICE = 2;
    //显示设置
    public static final int ALIQUOT_SHOW_IMMERSIVE = 33;
    /**
     * Ids 33 to 37, one per switch row in initDisplaySetting.
     */
    public static final int ALIQUOT_SHOW_STATE = 34;
    public static final int ALIQUOT_SHOW_TOPBAR = 35;
    public static final int ALIQUOT_SHOW_BOTTOMBAR = 36;
    public static final int ALIQUOT_SHOW_PERCENTBATTERY = 37;
    //章节
    public static final int ALIQUOT_READ_CHAP = 1;
    /**
     * Ids for the chapter, bookmark and note tabs. initAliquotMenuMark reuses CHAP and MARK as its
     * delete and clear ids.
     */
    public static final int ALIQUOT_READ_MARK = 2;
    public static final int ALIQUOT_READ_BZ = 3;
    //阅读进度样式
    public static final int ALIQUOT_READ_PERCENT = 4097;
    /**
     * Row ids for initAliquotReadProgStyle. The selected row is chosen by mCustomReadProgStyle 0
     * or 1, not by these values.
     */
    public static final int ALIQUOT_READ_PAGE = 4098;

    /**
     * Row ids for initAliquotSleep. The selected row is chosen by mRestMindTime in minutes (45,
     * 90, 120, or 0 for off).
     */
    public static final int ALIQUOT_SLEEP_45 = 20;
    public static final int ALIQUOT_SLEEP_90 = 21;
    public static final int ALIQUOT_SLEEP_120 = 22;
    public static final int ALIQUOT_SLEEP_CLOSE = 23;
    /**
     * initAliquotZOOM and initAliquotFont write the literals 1 and 2 as ids rather than referring
     * to these constants.
     */
    public static final int ALIQUOT_ZOOM_BIG = 3;
    public static final int ALIQUOT_ZOOM_SMALL = 4;
    public static final int ALIQUOT_AUTO_BIG = 1;
    public static final int ALIQUOT_AUTO_SMALL = 2;

    /**
     * Row ids for initAliquotAutoScrollEffect, whose selection comes from mAutoScrollMode 0 or 1.
     */
    public static final int ALIQUOT_AUTO_FULL = 1;
    public static final int ALIQUOT_AUTO_SCROLL = 2;

    /**
     * Row ids 80 to 84 for initAliquotBookSort. The selection there is matched against
     * mBookShelfSortMode, not against these ids.
     */
    public static final int BOOKSHELF_SORT_BY_TIME = 80;
    public static final int BOOKSHELF_SORT_BY_NAME = 81;
    public static final int BOOKSHELF_SORT_BY_FOLDER = 82;
    public static final int BOOKSHELF_SORT_BY_LOCAL = 83;
    public static final int BOOKSHELF_SORT_BY_COLOR = 84;
    public static final int ALIQUOT_FONT_BIG = 5;
    public static final int ALIQUOT_FONT_SMALL = 6;
    /**
     * Row ids for initAliquotLabSortRecover, where the sort row is always drawn on and the recover
     * row always off.
     */
    public static final int ALIQUOT_SHAKE_SORT = 1;
    public static final int ALIQUOT_SHAKE_RECOVER = 2;

    public static final int MENU_ID_READ_ADDSHELF2CLOUD = 17;

    public static final int MENU_ID_READ_CLOUD2SHELF = 18;


    /**
     * Uses the Aliquot constructor that takes a drawable, a label, an id and a color. All rows get
     * color_ff333333. The ids are 3 for modify, 1 for delete and 2 for clear, so list position and
     * id differ. The last row takes bg_list_selector while the others take bg_list_plus_selector.
     */
    public static ArrayList<Aliquot> initAliquotMenuNote() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot modifyNote = new Aliquot(R.drawable.bg_list_plus_selector, "修改笔记",
                3, APP.getResources().getColor(R.color.color_ff333333));
        Aliquot deleteNote = new Aliquot(R.drawable.bg_list_plus_selector, "删除笔记",
                1, APP.getResources().getColor(R.color.color_ff333333));
        Aliquot clearNote = new Aliquot(R.drawable.bg_list_selector, "清空笔记",
                2, APP.getResources().getColor(R.color.color_ff333333));
        list.add(modifyNote);
        list.add(deleteNote);
        list.add(clearNote);
        return list;
    }


    /**
     * Two rows with ids 1 (delete) and 2 (clear), taken from the chapter-tab constants.
     * initAliquotMenuMrakPDF yields the same ids through MODULE_CHAP and MODULE_MARK.
     */
    public static ArrayList<Aliquot> initAliquotMenuMark() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot deleteNote = new Aliquot(APP.getString(R.string.mark_delete),
                R.drawable.bg_list_plus_selector, ALIQUOT_READ_CHAP);
        Aliquot clearNote = new Aliquot(APP.getString(R.string.mark_clear),
                R.drawable.bg_list_selector, ALIQUOT_READ_MARK);
        list.add(deleteNote);
        list.add(clearNote);
        return list;
    }


    /**
     * A single delete row. Its id constant is declared just below; a compile-time constant can be
     * referenced from anywhere in the class.
     */
    public static ArrayList<Aliquot> initAliquotMenuBookListComment() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot deleteNote = new Aliquot(APP.getString(R.string.local_item_delete),
                R.drawable.bg_list_selector, MENU_ID_BOOKLIST_COMMENT_DELETE);
        list.add(deleteNote);
        return list;
    }


    public static final int MENU_ID_BOOKLIST_COMMENT_DELETE = 1;

    /**
     * Same labels, backgrounds and id values (1 and 2) as initAliquotMenuMark, spelled with the
     * MODULE constants.
     */
    public static ArrayList<Aliquot> initAliquotMenuMrakPDF() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot deleteNote = new Aliquot(APP.getString(R.string.mark_delete),
                R.drawable.bg_list_plus_selector, MODULE_CHAP);
        Aliquot clearNote = new Aliquot(APP.getString(R.string.mark_clear),
                R.drawable.bg_list_selector, MODULE_MARK);
        list.add(deleteNote);
        list.add(clearNote);
        return list;
    }


    /**
     * 自动，速度调节
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotAuto() {
        // The rows' ids and mAliquotValue are independent. The first row (slower) has id 2 and
        // value -1; the second row (faster) has id 1 and value 1.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot autoSmall = new Aliquot(APP.getString(R.string.decelerate),
                R.drawable.default_rect_round_bg_selector, ALIQUOT_AUTO_SMALL);
        autoSmall.mAliquotValue = -1;//自动，变慢
        Aliquot autoBig = new Aliquot(APP.getString(R.string.accelerate),
                R.drawable.default_rect_round_bg_selector, ALIQUOT_AUTO_BIG);
        autoBig.mAliquotValue = 1;//自动，变快

        list.add(autoSmall);
        list.add(autoBig);
        return list;
    }

    /**
     * 自动翻页方式，全屏或页内滚动
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotAutoScrollEffect() {
        // Each row's mAliquotValue is parsed from a string resource. Integer.parseInt throws
        // NumberFormatException if that resource is not a plain integer, and the whole list then
        // fails to build.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot scrollEffectFull = new Aliquot(APP.getString(R.string.autoscroll_effect_full),
                R.drawable.bg_list_plus_selector, ALIQUOT_AUTO_FULL);
        Aliquot scrollEffectScroll = new Aliquot(APP.getString(R.string.autoscroll_effect_scroll),
                R.drawable.bg_list_plus_selector, ALIQUOT_AUTO_SCROLL);
        scrollEffectFull.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.autoscroll_effect_full_value));
        scrollEffectFull.mSrcRightDrawableId = R.drawable.switch_off;

        scrollEffectScroll.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.autoscroll_effect_scroll_value));
        scrollEffectScroll.mSrcRightDrawableId = R.drawable.switch_off;

        // Both rows start switched off. Mode 0 turns the full-page row on and mode 1 the scroll
        // row; for example, mode 1 draws [off, on]. Any other mode leaves both rows off.
        switch (ConfigMgr.getInstance().getReadConfig().mAutoScrollMode) {
            case 0:
                scrollEffectFull.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                scrollEffectScroll.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }

        list.add(scrollEffectFull);
        list.add(scrollEffectScroll);
        return list;
    }

    /**
     * 字体放大缩小
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotFont() {
        // Three cells: a shrink button (id 1, value -1), a blank middle cell with empty text, no
        // drawable and id 0, and a grow button (id 2, value 1). Only the two outer cells have
        // drawables.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot fontSmall = new Aliquot("", R.drawable.font_size_reduce_selector,
                1);
        fontSmall.mAliquotValue = -1;//字号变小
        Aliquot fontDefault = new Aliquot("", 0, 0);
        fontDefault.mAliquotValue = 0;
        Aliquot fontBig = new Aliquot("", R.drawable.font_size_add_selector,
                2);
        fontBig.mAliquotValue = 1;//字号变大
        list.add(fontSmall);
        list.add(fontDefault);
        list.add(fontBig);
        return list;
    }

    /**
     * 阅读显示
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotReadProgStyle() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot percentStyle = new Aliquot(APP
                .getString(R.string.ReadProg_Percent), R.drawable.bg_list_plus_selector,
                ALIQUOT_READ_PERCENT);
        Aliquot pageStyle = new Aliquot(APP
                .getString(R.string.ReadProg_Page), R.drawable.bg_list_plus_selector,
                ALIQUOT_READ_PAGE);
        // Values come from integer-string resources, as in the other pickers. Selection below
        // compares mCustomReadProgStyle against 0 and 1, not against these parsed values.
        percentStyle.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.ReadProg_Percent_Value));
        percentStyle.mSrcRightDrawableId = R.drawable.switch_off;

        pageStyle.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.ReadProg_Page_Value));
        pageStyle.mSrcRightDrawableId = R.drawable.switch_off;
        int style = ConfigMgr.getInstance().getReadConfig().mCustomReadProgStyle;
        // Style 0 selects the percent row and style 1 the page row. Any other value leaves both
        // rows switched off.
        switch (style) {
            case 0:
                percentStyle.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                pageStyle.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        list.add(percentStyle);
        list.add(pageStyle);
        return list;
    }


    /**
     * 睡眠
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotSleep() {
        // Builds four rows in the order 45, 90, 120 minutes, then close. Only the close row uses
        // bg_list_selector. The parsed resource values are stored on the rows, but the on-state is
        // chosen from mRestMindTime alone.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot sleep45 = new Aliquot(APP
                .getString(R.string.Sleep_45m), R.drawable.bg_list_plus_selector,
                ALIQUOT_SLEEP_45);
        Aliquot sleep90 = new Aliquot(APP
                .getString(R.string.Sleep_90m), R.drawable.bg_list_plus_selector,
                ALIQUOT_SLEEP_90);
        Aliquot sleep120 = new Aliquot(APP
                .getString(R.string.Sleep_120m), R.drawable.bg_list_plus_selector,
                ALIQUOT_SLEEP_120);
        Aliquot sleepClose = new Aliquot(APP
                .getString(R.string.Sleep_close), R.drawable.bg_list_selector,
                ALIQUOT_SLEEP_CLOSE);
        sleep45.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Sleep_45m_value));
        sleep45.mSrcRightDrawableId = R.drawable.switch_off;

        sleep90.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Sleep_90m_value));
        sleep90.mSrcRightDrawableId = R.drawable.switch_off;

        sleep120.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Sleep_120m_value));
        sleep120.mSrcRightDrawableId = R.drawable.switch_off;

        sleepClose.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Sleep_close_value));
        sleepClose.mSrcRightDrawableId = R.drawable.switch_off;

        int style = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        // The config holds minutes. For example, 90 turns only the second row on, 0 turns on the
        // close row, and 60 matches no case, so every row stays off.
        switch (style) {
            case 45:
                sleep45.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 90:
                sleep90.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 120:
                sleep120.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 0:
                sleepClose.mSrcRightDrawableId = R.drawable.switch_on;
                break;

        }
        list.add(sleep45);
        list.add(sleep90);
        list.add(sleep120);
        list.add(sleepClose);
        return list;
    }

    /**
     * 亮屏
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotLight() {
        // Same construction as the sleep picker: four rows (system, 5 minutes, 15 minutes, always
        // on), each with a parsed resource value and switch_off to start.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot Light_sys = new Aliquot(APP
                .getString(R.string.Light_Sys), R.drawable.bg_list_plus_selector,
                ALIQUOT_LIGHT_SYS);
        Aliquot Light_5 = new Aliquot(APP
                .getString(R.string.Light_5m), R.drawable.bg_list_plus_selector,
                ALIQUOT_LIGHT_5);
        Aliquot Light_15 = new Aliquot(APP
                .getString(R.string.Light_15m), R.drawable.bg_list_plus_selector,
                ALIQUOT_LIGHT_15);
        Aliquot Light_Continus = new Aliquot(APP
                .getString(R.string.Light_Continus), R.drawable.bg_list_selector,
                ALIQUOT_LIGHT_CONTINUS);
        Light_sys.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Light_Sys_value));
        Light_sys.mSrcRightDrawableId = R.drawable.switch_off;

        Light_5.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Light_5m_value));
        Light_5.mSrcRightDrawableId = R.drawable.switch_off;

        Light_15.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Light_15m_value));
        Light_15.mSrcRightDrawableId = R.drawable.switch_off;

        Light_Continus.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Light_Continus_value));
        Light_Continus.mSrcRightDrawableId = R.drawable.switch_off;

        int style = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime;
        // mCustomLightUpTime 0 selects the system row, 5 and 15 select the timed rows, and 12000
        // selects the always-on row. For example, a stored 10 matches nothing and leaves all four
        // rows off.
        switch (style) {
            case 0:
                Light_sys.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 5:
                Light_5.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 15:
                Light_15.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 12000:
                Light_Continus.mSrcRightDrawableId = R.drawable.switch_on;
                break;

        }
        list.add(Light_sys);
        list.add(Light_5);
        list.add(Light_15);
        list.add(Light_Continus);
        return list;
    }

    /**
     * 排序方式
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotBookSort() {
        // Creates five sort rows with ids 80 to 84, each holding a parsed resource value. The
        // time, name and folder rows use bg_list_plus_selector; the local and color rows use
        // bg_list_selector.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot bookTime = new Aliquot(APP
                .getString(R.string.bookshelf_sort_by_time), R.drawable.bg_list_plus_selector,
                BOOKSHELF_SORT_BY_TIME);
        Aliquot bookName = new Aliquot(APP
                .getString(R.string.bookshelf_sort_by_name), R.drawable.bg_list_plus_selector,
                BOOKSHELF_SORT_BY_NAME);
        Aliquot bookFolder = new Aliquot(APP
                .getString(R.string.bookshelf_sort_by_folder), R.drawable.bg_list_plus_selector,
                BOOKSHELF_SORT_BY_FOLDER);
        Aliquot bookLocal = new Aliquot(APP
                .getString(R.string.bookshelf_sort_by_local), R.drawable.bg_list_selector,
                BOOKSHELF_SORT_BY_LOCAL);
        Aliquot bookColor = new Aliquot(APP
                .getString(R.string.settings_shake_sort_book_mode_color), R.drawable.bg_list_selector,
                BOOKSHELF_SORT_BY_COLOR);


        bookTime.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Bookrack_time_value));
        bookTime.mSrcRightDrawableId = R.drawable.switch_off;

        bookName.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Bookrack_name_value));
        bookName.mSrcRightDrawableId = R.drawable.switch_off;

        bookFolder.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Bookrack_file_value));
        bookFolder.mSrcRightDrawableId = R.drawable.switch_off;

        bookLocal.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Bookrack_to_lead_value));
        bookLocal.mSrcRightDrawableId = R.drawable.switch_off;

        bookColor.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.Bookrack_color_value));
        bookColor.mSrcRightDrawableId = R.drawable.switch_off;

        int curSortMode = ConfigMgr.getInstance().getReadConfig().mBookShelfSortMode;
        // Mode 8 selects time, 1 name, 2 folder, 4 local and 5 color. Mode 3, or any other value,
        // leaves all five rows off.
        switch (curSortMode) {
            case 8:
                bookTime.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                bookName.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                bookFolder.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 4:
                bookLocal.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 5:
                bookColor.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        // Rows are added as time, name, color, folder, local. Color sits third, so list positions
        // do not follow the id order 80 to 84.
        list.add(bookTime);
        list.add(bookName);
        list.add(bookColor);
        list.add(bookFolder);
        list.add(bookLocal);
        return list;
    }

    /**
     * 摇一摇，书籍排序
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotLabSortMode() {
        // Ids are the literals 16, 17 and 18. mAliquotValue 1 to 3 matches the mLabSortMode cases,
        // and that mode is read from the general config rather than the read config.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot bookColor = new Aliquot(APP
                .getString(R.string.settings_shake_sort_book_mode_color), R.drawable.bg_list_plus_selector,
                16);
        Aliquot bookType = new Aliquot(APP
                .getString(R.string.settings_shake_sort_book_mode_type), R.drawable.bg_list_plus_selector,
                17);
        Aliquot bookTime = new Aliquot(APP
                .getString(R.string.settings_shake_sort_book_mode_time), R.drawable.bg_list_plus_selector,
                18);

        bookColor.mAliquotValue = 1;
        bookColor.mSrcRightDrawableId = R.drawable.switch_off;

        bookType.mAliquotValue = 2;
        bookType.mSrcRightDrawableId = R.drawable.switch_off;

        bookTime.mAliquotValue = 3;
        bookTime.mSrcRightDrawableId = R.drawable.switch_off;

        int curSortMode = ConfigMgr.getInstance().getGeneralConfig().mLabSortMode;
        switch (curSortMode) {
            case 1:
                bookColor.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                bookType.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                bookTime.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        list.add(bookColor);
        list.add(bookType);
        list.add(bookTime);
        return list;
    }

    /**
     * 摇一摇，整理或恢复书籍排序
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotLabSortRecover() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot sortBook = new Aliquot(APP
                .getString(R.string.settings_shake_sort_book), R.drawable.bg_list_plus_selector,
                ALIQUOT_SHAKE_SORT);
        Aliquot recover = new Aliquot(APP
                .getString(R.string.settings_shake_recover_sort_book), R.drawable.bg_list_plus_selector,
                ALIQUOT_SHAKE_RECOVER);

        // Neither row reads any config: the sort row is always drawn on and the recover row always
        // off, whatever the current state.
        sortBook.mAliquotValue = 1;
        sortBook.mSrcRightDrawableId = R.drawable.switch_on;

        recover.mAliquotValue = 2;
        recover.mSrcRightDrawableId = R.drawable.switch_off;


        list.add(sortBook);
        list.add(recover);
        return list;
    }


    /**
     * 翻页效果
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotPageTurnEffect(boolean hideScroll) {
        // Builds the four page-turn rows: none, page, full, then scroll. When hideScroll is true
        // the scroll row is left out and the page row stands in for it.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot effectNull = new Aliquot(APP
                .getString(R.string.pageturn_effect_null), R.drawable.bg_list_plus_selector,
                ALIQUOT_PAGETURN_NULL);
        Aliquot effectPage = new Aliquot(APP
                .getString(R.string.pageturn_effect_page), R.drawable.bg_list_plus_selector,
                ALIQUOT_PAGETURN_PAGE);
        Aliquot effectFull = new Aliquot(APP
                .getString(R.string.pageturn_effect_full), R.drawable.bg_list_plus_selector,
                ALIQUOT_PAGETURN_FULL);
        Aliquot effectSroll = new Aliquot(APP
                .getString(R.string.pageturn_effect_scroll), R.drawable.bg_list_selector,
                ALIQUOT_PAGETURN_SCROLL);
        effectNull.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.pageturn_effect_null_value));
        effectNull.mSrcRightDrawableId = R.drawable.switch_off;

        effectPage.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.pageturn_effect_page_value));
        effectPage.mSrcRightDrawableId = R.drawable.switch_off;

        effectFull.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.pageturn_effect_full_value));
        effectFull.mSrcRightDrawableId = R.drawable.switch_off;

        effectSroll.mAliquotValue = Integer.parseInt(APP
                .getString(R.string.pageturn_effect_scroll_value));
        effectSroll.mSrcRightDrawableId = R.drawable.switch_off;

        int style = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
        // For example, mBookEffectMode 3 with hideScroll true turns on the page row, because the
        // scroll row is not shown. With hideScroll false the scroll row is turned on instead.
        switch (style) {
            case 0:
                effectNull.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                effectPage.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                effectFull.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                if (!hideScroll) {
                    effectSroll.mSrcRightDrawableId = R.drawable.switch_on;
                } else {
                    effectPage.mSrcRightDrawableId = R.drawable.switch_on;
                }
                break;
        }
        list.add(effectNull);
        list.add(effectPage);
        list.add(effectFull);
        // Leaving the scroll row out makes the list three long, so a caller that maps positions
        // must not assume a fourth entry.
        if (!hideScroll) {
            list.add(effectSroll);
        }
        return list;
    }

    /**
     * Returns the label of the current sleep time and sets v's content description to a matching
     * key. For an unmatched value it returns an empty string and leaves v's description as it was.
     */
    public static String initSetSleepMode(View v) {
        int style = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        String desc = "";
        switch (style) {
            case 0:
                desc = APP.getString(R.string.Sleep_close);
                Util.setContentDesc(v, "sleep_time/关闭");
                break;
            case 45:
                desc = APP.getString(R.string.Sleep_45m);
                Util.setContentDesc(v, "sleep_time/45分钟");
                break;
            case 90:
                desc = APP.getString(R.string.Sleep_90m);
                Util.setContentDesc(v, "sleep_time/90分钟");
                break;
            case 120:
                desc = APP.getString(R.string.Sleep_120m);
                Util.setContentDesc(v, "sleep_time/120分钟");
                break;
        }
        return desc;
    }

    /**
     * Same pattern as initSetSleepMode for the screen-light time, with 12000 mapping to the
     * always-on label. Other values give an empty string and leave v unchanged.
     */
    public static String initSetLightMode(View v) {
        int style = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime;
        String desc = "";
        switch (style) {
            case 0:
                desc = APP.getString(R.string.Light_Sys);
                Util.setContentDesc(v, "screen_close/系统");
                break;
            case 5:
                desc = APP.getString(R.string.Light_5m);
                Util.setContentDesc(v, "screen_close/5分钟");
                break;
            case 15:
                desc = APP.getString(R.string.Light_15m);
                Util.setContentDesc(v, "screen_close/15分钟");
                break;
            case 12000:
                desc = APP.getString(R.string.Light_Continus);
                Util.setContentDesc(v, "screen_close/常亮");
                break;
        }
        return desc;
    }

    /**
     * Maps mCustomReadProgStyle 0 or 1 to its label. Any other value yields an empty string.
     */
    public static String initSetReadProgStyle() {
        int style = ConfigMgr.getInstance().getReadConfig().mCustomReadProgStyle;
        String desc = "";
        switch (style) {
            case 0:
                desc = APP.getString(R.string.ReadProg_Percent);
                break;
            case 1:
                desc = APP.getString(R.string.ReadProg_Page);
                break;
        }
        return desc;
    }

    /**
     * 设置页面翻页
     */
    public static String initSetPageTurnMode() {
        // Returns the scroll label for mode 3 even when initAliquotPageTurnEffect hides that row.
        // Values outside 0 to 3 give an empty string.
        int style = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
        String desc = "";
        switch (style) {
            case 0:
                desc = APP.getString(R.string.pageturn_effect_null);
                break;
            case 1:
                desc = APP.getString(R.string.pageturn_effect_page);
                break;
            case 2:
                desc = APP.getString(R.string.pageturn_effect_full);
                break;
            case 3:
                desc = APP.getString(R.string.pageturn_effect_scroll);
                break;
        }
        return desc;
    }

    /**
     * Maps mAutoScrollMode 0 or 1 to its label. Any other value yields an empty string.
     */
    public static String initSetAutoScrollMode() {
        int style = ConfigMgr.getInstance().getReadConfig().mAutoScrollMode;
        String desc = "";
        switch (style) {
            case 0:
                desc = APP.getString(R.string.autoscroll_effect_full);
                break;
            case 1:
                desc = APP.getString(R.string.autoscroll_effect_scroll);
                break;
        }
        return desc;
    }

    // 本地排序
    public static ArrayList<MenuItem> initLoaclMenu(Context context) {
        // Three sort items with byte ids 1 to 3, each paired with its own arrangement icon.
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem name = new MenuItem(APP.getString(R.string.dialog_menu_local_name),
                R.drawable.icon_arrangement_a, MENU_ID_LOCAL_SORT_NAME);
        MenuItem date = new MenuItem(APP.getString(R.string.dialog_menu_local_date),
                R.drawable.icon_arrangement_time, MENU_ID_LOCAL_SORT_DATE);
        MenuItem size = new MenuItem(APP.getString(R.string.dialog_menu_local_size),
                R.drawable.icon_arrangement_size, MENU_ID_LOCAL_SORT_SIZE);

        list.add(name);
        list.add(date);
        list.add(size);
        return list;
    }

    // bookshelf item menu
    public static ArrayList<MenuItem> initBookShelfMoreMenu(boolean isShow2QZone, boolean isShowAddBoolist) {
        // Both items are always added and carry no icon. Each item's mEnable is set from a flag:
        // the add-to-booklist item from isShowAddBoolist, and the detail item from isShow2QZone.
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem add2BookList = new MenuItem(APP.getString(R.string.book_list__general__add_to_book_list), 0, MENU_ID_READ_ADD2BOOKLIST);
        add2BookList.mEnable = isShowAddBoolist;
        list.add(add2BookList);
        MenuItem detail = new MenuItem(APP.getString(R.string.bksh_detail), 0, MENU_ID_READ_DETAIL);
        detail.mEnable = isShow2QZone;
        list.add(detail);
        return list;
    }

    // 书架菜单
    public static ArrayList<MenuItem> initBookShelfMenu_new(Context context) {
        // Eight items in a fixed order, with ids taken from the MENU_ID_MAIN constants rather than
        // from the positions.
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem eyes = new MenuItem(APP.getString(R.string.menu_bookshelf_eyes),
                R.drawable.menu_icon_eye, MENU_ID_MAIN_EYES);
        MenuItem local = new MenuItem(APP.getString(R.string.dialog_menu_local),
                R.drawable.menu_icon_import, MENU_ID_MAIN_LOCAL);

        MenuItem sort = new MenuItem(APP.getString(R.string.file_sort_textView),
                R.drawable.bookshelf_sort_icon, MENU_ID_MAIN_SORT);

        MenuItem bookManager = new MenuItem(APP.getString(R.string.dialog_menu_book_manager),
                R.drawable.menu_icon_booksmanage, MENU_ID_MAIN_BOOK_MANAGER);

        MenuItem feedBack = new MenuItem(APP.getString(R.string.dialog_menu_feed),
                R.drawable.menu_icon_question, MENU_ID_MAIN_FEEDBACK);
        MenuItem about = new MenuItem(APP.getString(R.string.dialog_menu_about),
                R.drawable.menu_icon_about, MENU_ID_MAIN_ABOUT);
        MenuItem update = new MenuItem(APP.getString(R.string.about_update_soft),
                R.drawable.menu_icon_refresh, MENU_ID_MAIN_REFRESH);
        MenuItem setting = new MenuItem(APP.getString(R.string.dialog_menu_setting),
                R.drawable.menu_icon_set, MENU_ID_MAIN_SETTING);

        list.add(eyes);
        list.add(local);
        list.add(sort);
        list.add(bookManager);

        list.add(feedBack);
        list.add(about);
        list.add(update);
        list.add(setting);
        return list;
    }

    // 漫画阅读菜单
    public static ArrayList<MenuItem> initCartoonReadMenu(Context context) {
        // Three items with ids 1, 2 and 4. The fourth cartoon id, page (3), is not part of this
        // list.
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem cata = new MenuItem(APP.getString(R.string.cartoon_menu_cata_text),
                R.drawable.icon_item_directory, MENU_ID_CARTOON_CATA);
        MenuItem bright = new MenuItem(APP.getString(R.string.dialog_menu_read_bright1),
                R.drawable.icon_read_setting_light_add, MENU_ID_CARTOON_BRIGHT);
        MenuItem setting = new MenuItem(APP.getString(R.string.dialog_menu_read_setting),
                R.drawable.icon_bookshelf_set_up, MENU_ID_CARTOON_SETTING);
        list.add(cata);
        list.add(bright);
        list.add(setting);
        return list;
    }


    /**
     * Two display rows using the literal ids 5 and 6, with the directory and brightness icons.
     */
    public static ArrayList<Aliquot> getCartoonMoreInfoList(Context context) {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot isShowState = new Aliquot(APP.getString(R.string.setting_showState),
                R.drawable.icon_item_directory, 5);
        Aliquot isShowBottomBar = new Aliquot(APP.getString(R.string.setting_showbottombar),
                R.drawable.icon_adjust_bright_large, 6);
        list.add(isShowState);
        list.add(isShowBottomBar);
        return list;
    }

    // 线上
    public static ArrayList<MenuItem> initLBSMenu(Context context) {
        // Two items. The second is labelled as clearing the saved site but carries
        // MENU_ID_ONLINE_HISTORY.
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem refresh = new MenuItem(APP.getString(R.string.dialog_menu_online_refresh),
                R.drawable.icon_online_refresh, MENU_ID_ONLINE_REFRESH);
        MenuItem quit = new MenuItem(APP.getString(R.string.dialog_menu_lbs_clear_site),
                R.drawable.icon_clear_position, MENU_ID_ONLINE_HISTORY);
        list.add(refresh);
        list.add(quit);
        return list;
    }

    // 线上
    public static ArrayList<MenuItem> initOnlineMenu(Context context) {
        // Four items. The quit item is constructed with the dialog_menu_online_pic label and then
        // relabelled just below.
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem refresh = new MenuItem(APP.getString(R.string.dialog_menu_online_refresh),
                R.drawable.icon_online_refresh, MENU_ID_ONLINE_REFRESH);
        MenuItem history = new MenuItem(APP.getString(R.string.dialog_menu_online_history),
                R.drawable.icon_online_history, MENU_ID_ONLINE_HISTORY);
        MenuItem quit = new MenuItem(APP.getString(R.string.dialog_menu_online_pic),
                R.drawable.icon_online_quit_image, MENU_ID_ONLINE_QUIT);
        MenuItem askForBook = new MenuItem(APP.getString(R.string.dialog_menu_online_use_book),
                R.drawable.icon_online_ask_for_book, MENU_ID_ONLINE_ASK_FOR_BOOK);
        // Replaces the constructor's label with dialog_menu_online_quit. The image is set again to
        // the same drawable it already had.
        quit.mImageId = R.drawable.icon_online_quit_image;
        quit.mName = APP.getString(R.string.dialog_menu_online_quit);
        // Added in the order refresh, history, ask-for-book, quit, which differs from the id order
        // 1, 2, 4, 3.
        list.add(refresh);
        list.add(history);
        list.add(askForBook);
        list.add(quit);
        return list;
    }

    //阅读长图
    public static ArrayList<MenuItem> initReadLongImage() {
        // Share (2) and save (7) items, using the text-selection ids and a rounded-rectangle
        // background instead of an icon.
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem shareLongImage = new MenuItem(APP.getString(R.string.high_line_share),
                R.drawable.default_rect_round_bg_selector, MENU_ID_HIGH_SHARE);
        MenuItem saveLongImage = new MenuItem(APP.getString(R.string.save_note),
                R.drawable.default_rect_round_bg_selector, MENU_ID_HIGH_SAVE);
        list.add(shareLongImage);
        list.add(saveLongImage);

        return list;
    }

    // 阅读内
    public static ArrayList<MenuItem> initReadMenu(Context context, BookReader reader,
                                                   boolean isClouldShowBookDetail) {
        // Three items: directory with id 5, the settings-labelled item with MENU_ID_READ_CONTENTS
        // (1), and the advanced-settings item with MENU_ID_READ_SETTING (7). The list is the same
        // whatever the arguments.
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem mark = new MenuItem(APP.getString(R.string.dialog_menu_read_mark),
                R.drawable.icon_item_directory, MENU_ID_READ_MARK);
        MenuItem contents = new MenuItem(APP.getString(R.string.menu_read_settings),
                R.drawable.icon_bookshelf_set_up, MENU_ID_READ_CONTENTS);

        MenuItem brightness = new MenuItem(APP.getString(R.string.advanced_settings),
                R.drawable.placeholder_menu_advanced, MENU_ID_READ_SETTING);

        list.add(mark);
        list.add(contents);
        list.add(brightness);
        return list;
    }

    // HTML阅读菜单
    public static ArrayList<MenuItem> initReadHTMLMenu(Context context) {
        // Eight items for the HTML reader. Only the screen item's icon and label depend on the
        // configuration.
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem home = new MenuItem(APP.getString(R.string.dialog_menu_read_home),
                R.drawable.icon_html_home, MENU_ID_READ_HTML_HOME);
        MenuItem pre = new MenuItem(APP.getString(R.string.dialog_menu_read_pre),
                R.drawable.icon_html_pre, MENU_ID_READ_HTML_PRE);
        MenuItem next = new MenuItem(APP.getString(R.string.dialog_menu_read_next),
                R.drawable.icon_html_next, MENU_ID_READ_HTML_NEXT);
        MenuItem zoom = new MenuItem(APP.getString(R.string.dialog_menu_read_zoom),
                R.drawable.icon_html_zoom, MENU_ID_READ_HTML_ZOOM);
        MenuItem mark = new MenuItem(APP.getString(R.string.dialog_menu_read_mark_chm),
                R.drawable.icon_item_directory_old, MENU_ID_READ_MARK);

        MenuItem brightness = new MenuItem(APP.getString(R.string.dialog_menu_read_bright),
                R.drawable.icon_adjust_bright_large, MENU_ID_READ_BRIGHT);
        MenuItem screen = new MenuItem(APP.getString(R.string.dialog_menu_read_screen_H),
                R.drawable.icon_item_horizontal_screen, MENU_ID_READ_SCREEN);
        MenuItem setting = new MenuItem(APP.getString(R.string.dialog_menu_read_setting),
                R.drawable.icon_bookshelf_set_up_old, MENU_ID_READ_SETTING);
        // A non-zero mScreenDirection shows the vertical icon and label, and 0 shows the
        // horizontal ones. The initial constructor values are overwritten here.
        screen.mImageId = ConfigMgr.getInstance().getReadConfig().mScreenDirection != 0 ? R.drawable.icon_item_vertical_screen
                : R.drawable.icon_item_horizontal_screen;
        screen.mName = APP
                .getString(ConfigMgr.getInstance().getReadConfig().mScreenDirection != 0 ? R.string.dialog_menu_read_screen_V
                        : R.string.dialog_menu_read_screen_H);
        list.add(home);
        list.add(pre);
        list.add(next);
        list.add(zoom);
        list.add(mark);
        list.add(brightness);
        list.add(screen);
        list.add(setting);
        return list;
    }

    /**
     * Eight items for the PDF reader. The zoom-labelled item uses MENU_ID_READ_BRIGHT (3), and the
     * brightness item uses MENU_ID_READ_BRIGHTNESS (2).
     */
    public static ArrayList<MenuItem> initPDFReadMenu(Context context, boolean isClouldShowBookDetail) {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem mark = new MenuItem(APP.getString(R.string.dialog_menu_read_contents),
                R.drawable.icon_item_directory, MENU_ID_READ_CONTENTS);
        MenuItem brightness = new MenuItem(APP.getString(R.string.dialog_menu_read_brightness),
                R.drawable.icon_adjust_bright_large, MENU_ID_READ_BRIGHTNESS);
        MenuItem textMark = new MenuItem(APP.getString(R.string.dialog_menu_read_zoom),
                R.drawable.icon_html_zoom, MENU_ID_READ_BRIGHT);
        MenuItem drawingMark = new MenuItem(APP.getString(R.string.dialog_menu_read_drawingmark),
                R.drawable.icon_brush_annotation, MENU_ID_READ_DRAWINGMARK);
        MenuItem share = new MenuItem(APP.getString(R.string.dialog_menu_read_share),
                R.drawable.icon_bookshelf_share, MENU_ID_READ_SHARE);
        MenuItem jump = new MenuItem(APP.getString(R.string.dialog_menu_read_jump),
                R.drawable.icon_item_progress, MENU_ID_READ_JUMP);
        MenuItem screen = new MenuItem(APP.getString(R.string.dialog_menu_read_screen_H),
                R.drawable.icon_item_horizontal_screen, MENU_ID_READ_SCREEN);
        MenuItem setting = new MenuItem(APP.getString(R.string.dialog_menu_read_setting),
                R.drawable.icon_bookshelf_set_up, MENU_ID_READ_SETTING);
        // The screen item follows mScreenDirection the same way as in initReadHTMLMenu.
        screen.mImageId = ConfigMgr.getInstance().getReadConfig().mScreenDirection != 0 ? R.drawable.icon_item_vertical_screen
                : R.drawable.icon_item_horizontal_screen;
        screen.mName = APP

                .getString(ConfigMgr.getInstance().getReadConfig().mScreenDirection != 0 ? R.string.dialog_menu_read_screen_V
                        : R.string.dialog_menu_read_screen_H);
        // Drawing, zoom and brightness come first. The list order does not follow the constructor
        // order or the ids.
        list.add(drawingMark);
        list.add(textMark);
        list.add(brightness);
        list.add(share);
        list.add(mark);
        list.add(jump);
        list.add(screen);
        list.add(setting);
        return list;
    }


    // 本地书 长按菜单
    public static int[] initAliquotMenuLocal(boolean isShowBookShelf) {
        // Returns string resource ids, not menu ids. For example, with isShowBookShelf false the
        // result is [rename, delete], so position 0 means rename there but add-to-shelf when the
        // flag is true.
        int[] menu;
        if (isShowBookShelf) {
            menu = new int[]{R.string.local_item_addshelf, R.string.local_item_rename, R.string.local_item_delete};
        } else {
            menu = new int[]{R.string.local_item_rename, R.string.local_item_delete};
        }
        return menu;
    }

    public static int[] initMenuAdd() {
        // A new array per call holding the labels for Wi-Fi transfer and local import, as string
        // resource ids.
        int[] menu = {R.string.dialog_menu_wifi, R.string.dialog_menu_local};
        return menu;
    }

    public static int[] initMenuMark() {
        // String resource ids for delete and clear, in that order.
        int[] menu = {R.string.mark_delete, R.string.mark_clear};
        return menu;
    }

    public static int[] initMenuNote() {
        // String resource ids for rename, delete and clear, in that order.
        int[] menu = {R.string.notes_rename, R.string.notes_delete, R.string.notes_clear};
        return menu;
    }


    /**
     * The about screen's backup menu: back up (2) or restore (3) the settings and shelf.
     */
    public static ArrayList<Aliquot> initModuleAboutBackUp() {
        // Four rows with ids 1 to 4: clear cache, backup, restore and reset, matching the
        // MENU_ID_ABOUT constants. Only the first row uses bg_list_plus_selector.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        list.add(new Aliquot(APP.getString(R.string.about_menu_clean_cache), R.drawable.bg_list_plus_selector, 1));
        list.add(new Aliquot(APP.getString(R.string.setting_soft_backUp), R.drawable.bg_list_selector, 2));
        list.add(new Aliquot(APP.getString(R.string.setting_soft_recovery), R.drawable.bg_list_selector, 3));
        list.add(new Aliquot(APP.getString(R.string.about_menu_reset), R.drawable.bg_list_selector, 4));
        return list;
    }

    public static ArrayList<Aliquot> initAliquotDAOCHU() {
        // Local export (5) then other export (6); only the first row uses the plus background.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot local = new Aliquot(APP.getString(R.string.cloud_my_notebook_daochu_local),
                R.drawable.bg_list_plus_selector, ALIQUOT_DAOCHU_LOCAL);
        Aliquot other = new Aliquot(APP.getString(R.string.cloud_my_notebook_daochu_other),
                R.drawable.bg_list_selector, ALIQUOT_DAOCHU_OTHER);
        list.add(local);
        list.add(other);
        return list;
    }

    public static ArrayList<Aliquot> initAliquotDAOCHUByCloud() {
        // Builds the same two export rows with the same ids and backgrounds as initAliquotDAOCHU.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot local = new Aliquot(APP.getString(R.string.cloud_my_notebook_daochu_local),
                R.drawable.bg_list_plus_selector, ALIQUOT_DAOCHU_LOCAL);
        Aliquot other = new Aliquot(APP.getString(R.string.cloud_my_notebook_daochu_other),
                R.drawable.bg_list_selector, ALIQUOT_DAOCHU_OTHER);
        list.add(local);
        list.add(other);
        return list;
    }

    /**
     * 出错
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotError() {
        // Every row's id is 0, so rows are told apart only by mAliquotValue 0 to 5. Each value is
        // one less than its MENU_HIGH_LINE_ERROR constant; for example, the chapter-order row has
        // value 2 and its constant is 3.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot erroy1 = new Aliquot(APP.getString(R.string.book_error_font),
                R.drawable.bg_list_plus_selector, 0);
        Aliquot error2 = new Aliquot(APP.getString(R.string.book_error_content),
                R.drawable.bg_list_plus_selector, 0);
        Aliquot error3 = new Aliquot(APP.getString(R.string.book_error_chapSort),
                R.drawable.bg_list_plus_selector, 0);
        Aliquot error4 = new Aliquot(APP.getString(R.string.book_error_ad),
                R.drawable.bg_list_plus_selector, 0);
        Aliquot error5 = new Aliquot(APP.getString(R.string.book_error_contentTitle),
                R.drawable.bg_list_plus_selector, 0);
        Aliquot error6 = new Aliquot(APP.getString(R.string.book_error_other),
                R.drawable.bg_list_selector, 0);
        erroy1.mAliquotValue = 0;
        error2.mAliquotValue = 1;
        error3.mAliquotValue = 2;
        error4.mAliquotValue = 3;
        error5.mAliquotValue = 4;
        error6.mAliquotValue = 5;
        list.add(erroy1);
        list.add(error2);
        list.add(error3);
        list.add(error4);
        list.add(error5);
        list.add(error6);

        return list;
    }

    /**
     * 章节、书签、笔记
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotBookChap(int color) {
        // All three tabs take the given color; the note tab copies it from chap. The list is added
        // in reverse order: note, mark, chap.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot chap = new Aliquot(APP.getString(R.string.read_chap),
                R.drawable.chap_head_l, ALIQUOT_READ_CHAP);
        Aliquot mark = new Aliquot(APP.getString(R.string.read_mark),
                R.drawable.chap_head_r, ALIQUOT_READ_MARK);
        Aliquot note = new Aliquot(APP.getString(R.string.read_bz),
                R.drawable.chap_head_r, ALIQUOT_READ_BZ);
        chap.mAliquotColor = color;
        mark.mAliquotColor = color;
        note.mAliquotColor = chap.mAliquotColor;
        list.add(note);
        list.add(mark);
        list.add(chap);
        return list;
    }

    /**
     * 章节、书签
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotBookChap_CHM(int color) {
        // Chapter and bookmark tabs only. Their color comes from the color_font_default_hint
        // resource rather than from the color argument.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot error1 = new Aliquot(APP.getString(R.string.read_chap),
                R.drawable.chap_head_l, ALIQUOT_READ_CHAP);
        Aliquot error2 = new Aliquot(APP.getString(R.string.read_mark),
                R.drawable.chap_head_r, ALIQUOT_READ_MARK);
        error1.mAliquotColor = APP.getResources().getColor(R.color.color_font_default_hint);
        error2.mAliquotColor = APP.getResources().getColor(R.color.color_font_default_hint);
        list.add(error1);
        list.add(error2);
        return list;
    }

    /**
     * When isShowShare is false the share row is skipped, so the class row moves to position 0.
     * Handlers should match on ids 4, 1 and 3 rather than on position.
     */
    public static ArrayList<Aliquot> initAliquotBookDetail(boolean isShowShare) {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot share = new Aliquot(APP.getString(R.string.read_share),
                R.drawable.bg_list_plus_selector, ALIQUOT_BOOKDETAIL_SHARE);
        Aliquot class0 = new Aliquot(APP.getString(R.string.book_detail_class),
                R.drawable.bg_list_plus_selector, ALIQUOT_BOOKDETAIL_CLASS);
        Aliquot delete = new Aliquot(APP.getString(R.string.book_detail_removeBook),
                R.drawable.bg_list_selector, ALIQUOT_BOOKDETAIL_REMOVEBOOK);

        if (isShowShare) {
            list.add(share);
        }
        list.add(class0);
        list.add(delete);

        return list;
    }

    /**
     * 添加
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotAddBook() {
        // The variable named remove holds the Wi-Fi transfer row (id 7), and local holds the
        // local-book row (id 5). Both rows also get a left-hand drawable.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot remove = new Aliquot(APP.getString(R.string.bookshelf_wifi_transfer),
                R.drawable.bg_list_plus_selector, ALIQUOT_ADD_BOOK_WIFI);
        Aliquot local = new Aliquot(APP.getString(R.string.bookshelf_add_local_book),
                R.drawable.bg_list_selector, ALIQUOT_ADD_BOOK_LOCAL);

        remove.mSrcLeftDrawableId = R.drawable.book_shelf__add_book_menu__wifi_transfer_icon;
        local.mSrcLeftDrawableId = R.drawable.mobile_book;
        list.add(remove);
        list.add(local);
        return list;
    }

    /**
     * 取消下载
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotDownloadCancel() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        // A one-row list whose only id is 6.
        Aliquot Cancel = new Aliquot(APP.getString(R.string.cancel_download),
                R.drawable.bg_list_plus_selector, ALIQUOT_DWONLOAD_CANCEL);
        list.add(Cancel);
        return list;
    }

    /**
     * 卸载安装包
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotDownloadUninstall() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        // A one-row list with id 5.
        Aliquot uninstall = new Aliquot(APP.getString(R.string.market_delete_file),
                R.drawable.bg_list_plus_selector, ALIQUOT_DWONLOAD_UNINSTALL);
        list.add(uninstall);
        return list;
    }

    /**
     * 卸载插件
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotPluginUninstall() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        // Reuses ALIQUOT_DWONLOAD_UNINSTALL (5) as the id, with the plugin-uninstall label.
        Aliquot uninstall = new Aliquot(APP.getString(R.string.plugin_uninstall),
                R.drawable.bg_list_plus_selector, ALIQUOT_DWONLOAD_UNINSTALL);
        list.add(uninstall);
        return list;
    }

    public static ArrayList<MenuItem> initReadShareImage() {
        // Share (1) and save (2) items with no icon drawable.
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem share = new MenuItem(APP.getString(R.string.weixin_share_text),
                0, MENU_ID_IMAGE_SHARE);
        MenuItem save = new MenuItem(APP.getString(R.string.save_note),
                0, MENU_ID_IMAGE_SAVE);
        list.add(share);
        list.add(save);
        return list;
    }

    /**
     * The search item is added only when isShowSearch is true, and the share-change item only when
     * both share flags are true. With every flag false the returned list is empty.
     */
    public static ArrayList<MenuItem> initReadMoreMenu(boolean isShowSearch, boolean isShareChanged, boolean isCanShareChange) {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem search = new MenuItem(APP.getString(R.string.read_search),
                0, MENU_ID_READ_SEARCH);
        if (isShowSearch) {
            list.add(search);
        }
        if (isCanShareChange && isShareChanged) {
            MenuItem shareChange = new MenuItem(APP.getString(R.string.read_share_change),
                    0, MENU_ID_READ_WEIXIN);
            list.add(shareChange);
        }
        return list;
    }


    /**
     * 缩放
     *
     * @return
     */
    public static ArrayList<Aliquot> initAliquotZOOM() {
        // Uses the Aliquot constructor whose first argument is an icon drawable. Shrink has id 1
        // and value -1; enlarge has id 2 and value 1.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot fontSmall = new Aliquot(R.drawable.icon_zoom_small,
                R.drawable.btn_pre_bg_selector, 1);
        fontSmall.mAliquotValue = -1;//缩小
        Aliquot fontBig = new Aliquot(R.drawable.icon_zoom_enlarge,
                R.drawable.btn_mid_bg_selector, 2);
        fontBig.mAliquotValue = 1;//放大
        list.add(fontSmall);
        list.add(fontBig);
        return list;
    }

    /**
     * Two tabs with ids 3 and 1. The first uses chap_head_l and the second chap_head_r.
     */
    public static ArrayList<Aliquot> initSettingTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot setting = new Aliquot(APP.getString(R.string.soft_Setting), R.drawable.chap_head_l, 3);
        Aliquot readSettings = new Aliquot(APP.getString(R.string.read_Setting), R.drawable.chap_head_r, MODULE_CHAP);
        list.add(setting);
        list.add(readSettings);
        return list;
    }

    /**
     * Skin tab (id 3) and font tab (id 1), with the same left and right drawables as
     * initSettingTab.
     */
    public static ArrayList<Aliquot> initSkinAndFontTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot skin = new Aliquot(APP.getString(R.string.setting_soft_skin), R.drawable.chap_head_l, 3);
        Aliquot font = new Aliquot(APP.getString(R.string.setting_soft_font), R.drawable.chap_head_r, MODULE_CHAP);
        list.add(skin);
        list.add(font);
        return list;
    }

    /**
     * Downloading tab (1) and downloaded tab (2).
     */
    public static ArrayList<Aliquot> initDownloadManagerTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot downloading = new Aliquot(APP.getString(R.string.download_text_downloading), R.drawable.chap_head_l, MODULE_CHAP);
        Aliquot downloaded = new Aliquot(APP.getString(R.string.download_text_downloaded), R.drawable.chap_head_r, MODULE_MARK);
        list.add(downloading);
        list.add(downloaded);
        return list;
    }

    /**
     * 阅读显示设置
     *
     * @return
     */
    public static ArrayList<Aliquot> initDisplaySetting() {
        // Each switch row mirrors one boolean in the read config: true draws switch_on and false
        // draws switch_off.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot immersive = new Aliquot(APP.getString(R.string.setting_show_immersive),
                R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_IMMERSIVE);
        Aliquot state = new Aliquot(APP.getString(R.string.setting_showState),
                R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_STATE);
        Aliquot topBar = new Aliquot(APP.getString(R.string.setting_showtopbar),
                R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_TOPBAR);
        Aliquot bottomBar = new Aliquot(APP.getString(R.string.setting_showbottombar),
                R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_BOTTOMBAR);
        Aliquot battery = new Aliquot(APP.getString(R.string.setting_showpercentBattery),
                R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_PERCENTBATTERY);
        immersive.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive
                ? R.drawable.switch_on : R.drawable.switch_off;
        state.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar
                ? R.drawable.switch_on : R.drawable.switch_off;
        topBar.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar
                ? R.drawable.switch_on : R.drawable.switch_off;
        bottomBar.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar
                ? R.drawable.switch_on : R.drawable.switch_off;
        battery.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber
                ? R.drawable.switch_on : R.drawable.switch_off;
        // The immersive row is added only when DeviceInfor reports support. Otherwise the list has
        // four rows and the status row is at position 0.
        if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
            list.add(immersive);
        }
        list.add(state);
        list.add(topBar);
        list.add(bottomBar);
        list.add(battery);
        return list;
    }

    /**
     * Three tab records with ids 1 to 3: chapters, bookmarks, notes. All use top gravity, and only
     * the first starts checked.
     */
    public static List<PageStateRecord> initChapListModule() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data = new PageStateRecord();
        PageStateRecord data1 = new PageStateRecord();
        PageStateRecord data2 = new PageStateRecord();
        data.id = 1;
        data.background = R.drawable.menu_bg_selector;
        data.title = APP.getString(R.string.read_chap);
        data.gravity = Gravity.TOP;
        data.checked = true;
        data.icon = R.drawable.icon_item_directory;
        data1.id = 2;
        data1.background = R.drawable.menu_bg_selector;
        data1.title = APP.getString(R.string.read_mark);
        data1.gravity = Gravity.TOP;
        data1.checked = false;
        data1.icon = R.drawable.icon_item_bookmark;
        data2.id = 3;
        data2.background = R.drawable.menu_bg_selector;
        data2.title = APP.getString(R.string.read_bz);
        data2.gravity = Gravity.TOP;
        data2.checked = false;
        data2.icon = R.drawable.icon_read_interface_directory;
        list.add(data);
        list.add(data1);
        list.add(data2);
        return list;
    }

    /**
     * One select-all record with id 1.
     */
    public static List<PageStateRecord> initLocalBookListModule() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data = new PageStateRecord();
        data.id = 1;
        data.background = R.drawable.common_buttons_selector;
        data.title = APP.getResources().getString(R.string.public_select_all);
        list.add(data);
        return list;
    }

    /**
     * Select-all (id 3, left button) is added before remove (id 1, right button). Only remove has
     * needCheck set.
     */
    public static List<PageStateRecord> initModuleLocal() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data2 = new PageStateRecord();
        PageStateRecord data3 = new PageStateRecord();
        data3.id = 3;
        data3.background = R.drawable.btn_left_selector;
        data3.title = APP.getString(R.string.public_select_all);
        data2.id = 1;
        data2.background = R.drawable.btn_right_selector;
        data2.title = APP.getString(R.string.public_remove);
        data2.needCheck = true;
        list.add(data3);
        list.add(data2);
        return list;
    }


    /**
     * Builds the same two records, in the same order, as initModuleLocal.
     */
    public static List<PageStateRecord> initModuleLocalDialog() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data2 = new PageStateRecord();
        PageStateRecord data3 = new PageStateRecord();
        data3.id = 3;
        data3.background = R.drawable.btn_left_selector;
        data3.title = APP.getString(R.string.public_select_all);
        data2.id = 1;
        data2.background = R.drawable.btn_right_selector;
        data2.title = APP.getString(R.string.public_remove);
        data2.needCheck = true;
        list.add(data3);
        list.add(data2);
        return list;
    }

    /**
     * Three buttons with ids 3, 2 and 1: select-all, move, and classification. The classification
     * title goes through file2ShelfHTML with color 0, and the move and classification buttons set
     * needCheck.
     */
    public static List<PageStateRecord> initModuleBookShelfEidt() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data1 = new PageStateRecord();
        PageStateRecord data2 = new PageStateRecord();
        PageStateRecord data3 = new PageStateRecord();
        data3.id = 3;
        data3.background = R.drawable.common_buttons_selector;
        data3.title = APP.getString(R.string.public_select_all);
        data2.id = 2;
        data2.background = R.drawable.common_buttons_selector;
        data2.title = APP.getString(R.string.public_move);
        data2.needCheck = true;
        data1.id = 1;
        data1.background = R.drawable.common_buttons_selector;
        data1.title = file2ShelfHTML(APP.getString(R.string.Classification_move), 0);
        data1.needCheck = true;
        list.add(data3);
        list.add(data2);
        list.add(data1);
        return list;
    }

    /**
     * One add-to-shelf button with id MODULE_ADD_BOOK2SHELF. Its title goes through file2ShelfHTML
     * and it has needCheck set.
     */
    public static List<PageStateRecord> initModuleADDLoacl() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data1 = new PageStateRecord();
        data1.id = MODULE_ADD_BOOK2SHELF;
        data1.background = R.drawable.common_buttons_selector;
        data1.title = file2ShelfHTML(APP.getString(R.string.file_add2shelf), 0);
        data1.needCheck = true;
        list.add(data1);
        return list;
    }


    /**
     * Four items added in the order time, name, folder, local, while their ids are 4, 1, 2, 3.
     */
    public static ArrayList<MenuItem> initBookShelSortfMenu(Context context) {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem name = new MenuItem(APP.getString(R.string.bookshelf_sort_by_name),
                R.drawable.bookshelf_sort_name, MENU_ID_BOOKSHELF_SORT_NAME);
        MenuItem folder = new MenuItem(APP.getString(R.string.bookshelf_sort_by_folder),
                R.drawable.bookshelf_sort_folder, MENU_ID_BOOKSHELF_SORT_FOLDER);
        MenuItem local = new MenuItem(APP.getString(R.string.bookshelf_sort_by_local),
                R.drawable.bookshelf_sort_local, MENU_ID_BOOKSHELF_SORT_LOCAL);
        MenuItem time = new MenuItem(APP.getString(R.string.bookshelf_sort_by_time),
                R.drawable.bookshelf_sort_time, MENU_ID_BOOKSHELF_SORT_TIME);
        list.add(time);
        list.add(name);
        list.add(folder);
        list.add(local);
        return list;
    }

    /**
     * 文件排序，选中状态取自 fileSortTypeIndex
     *
     * @return
     */
    public static ArrayList<Aliquot> initBookSortPageLeft() {
        // Rows with ids 2, 1 and 3 for time, name and size. The selection is read from the
        // SPHelper key fileSortTypeIndex.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot sortTime = new Aliquot(APP.getString(R.string.bookshelf_sort_by_time),
                R.drawable.bg_list_plus_selector, 2);
        Aliquot sortName = new Aliquot(APP.getString(R.string.bookshelf_sort_by_name),
                R.drawable.bg_list_plus_selector, 1);
        Aliquot sortSize = new Aliquot(APP.getString(R.string.bookshelf_sort_by_size),
                R.drawable.bg_list_plus_selector, 3);
        sortTime.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_time_value));
        sortTime.mSrcRightDrawableId = R.drawable.switch_off;
        sortName.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_name_value));
        sortName.mSrcRightDrawableId = R.drawable.switch_off;
        sortSize.mAliquotValue = Integer.parseInt(APP.getString(R.string.bookrack_imenu_memory_value));
        sortSize.mSrcRightDrawableId = R.drawable.switch_off;
        // The default of 2 means that when nothing is stored the time row is drawn on. Values
        // other than 1 to 3 leave every row off.
        int sortType = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
        switch (sortType) {
            case 1:
                sortName.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                sortTime.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                sortSize.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        list.add(sortTime);
        list.add(sortName);
        list.add(sortSize);
        return list;
    }

    /**
     * 文件排序，选中状态取自 fileSortType
     *
     * @return
     */
    public static ArrayList<Aliquot> initBookSortPageRight() {
        // Same rows as initBookSortPageLeft, but the selection is read from the separate key
        // fileSortType.
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot sortTime = new Aliquot(APP.getString(R.string.bookshelf_sort_by_time),
                R.drawable.bg_list_plus_selector, 2);
        Aliquot sortName = new Aliquot(APP.getString(R.string.bookshelf_sort_by_name),
                R.drawable.bg_list_plus_selector, 1);
        Aliquot sortSize = new Aliquot(APP.getString(R.string.bookshelf_sort_by_size),
                R.drawable.bg_list_plus_selector, 3);
        sortTime.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_time_value));
        sortTime.mSrcRightDrawableId = R.drawable.switch_off;
        sortName.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_name_value));
        sortName.mSrcRightDrawableId = R.drawable.switch_off;
        sortSize.mAliquotValue = Integer.parseInt(APP.getString(R.string.bookrack_imenu_memory_value));
        sortSize.mSrcRightDrawableId = R.drawable.switch_off;
        // The default of 1 means that when nothing is stored the name row is drawn on. The two
        // pages can therefore show different selections.
        int sortType = SPHelper.getInstance().getInt("fileSortType", 1);
        switch (sortType) {
            case 1:
                sortName.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                sortTime.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                sortSize.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        list.add(sortTime);
        list.add(sortName);
        list.add(sortSize);
        return list;
    }


    /**
     * Four icon-only tools, centred, with ids 1 to 4: eraser, palette, thickness, then the
     * delete-brush record, whose id is written as the literal 4.
     */
    public static List<PageStateRecord> initAnnotationModule() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data1 = new PageStateRecord();
        PageStateRecord data2 = new PageStateRecord();
        PageStateRecord data3 = new PageStateRecord();
        PageStateRecord data4 = new PageStateRecord();
        data1.id = MODULE_ERASER;
        data1.icon = R.drawable.icon_pdf_eraser;
        data1.background = R.drawable.menu_bg_selector;
        data1.gravity = Gravity.CENTER;

        data2.id = MODULE_PALETTE;
        data2.icon = R.drawable.icon_brush_palette;
        data2.background = R.drawable.menu_bg_selector;
        data2.gravity = Gravity.CENTER;

        data3.id = MODULE_THICKNESS;
        data3.icon = R.drawable.icon_brush_thickness;
        data3.background = R.drawable.menu_bg_selector;
        data3.gravity = Gravity.CENTER;

        data4.icon = R.drawable.icon_delete_brush;
        data4.id = 4;
        data4.background = R.drawable.menu_bg_selector;
        data4.gravity = Gravity.CENTER;
        list.add(data1);
        list.add(data2);
        list.add(data3);
        list.add(data4);
        return list;
    }

    /**
     * A single save button with id MODULE_SAVE_PIC (1) and needCheck set.
     */
    public static List<PageStateRecord> initModuleSavePic() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data1 = new PageStateRecord();
        data1.id = MODULE_SAVE_PIC;
        data1.background = R.drawable.common_buttons_selector;
        data1.title = APP.getString(R.string.save_note);
        data1.needCheck = true;
        list.add(data1);
        return list;
    }

    /**
     * A single share button with id MODULE_SHARE_PIC (2) and needCheck set.
     */
    public static List<PageStateRecord> initModuleSharePic() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data1 = new PageStateRecord();
        data1.id = MODULE_SHARE_PIC;
        data1.background = R.drawable.common_buttons_selector;
        data1.title = APP.getString(R.string.read_share_title);
        data1.needCheck = true;
        list.add(data1);
        return list;
    }

    /**
     * Wraps the OK label in a font tag and parses it as HTML. The wrapper has no % sign, so the
     * format step leaves it unchanged unless the label itself contains a format specifier.
     */
    public static List<PageStateRecord> initIconEditEnter() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data1 = new PageStateRecord();
        data1.id = UPLOAD_ENTER;
        data1.background = R.drawable.btn_right_selector;
        data1.title = file2ShelfHTML("<font color=\"#5886FF\">" + APP.getString(R.string.btn_ok) + "</font>", 0);
        list.add(data1);
        return list;
    }

    /**
     * A single left-hand reselect button with id UPLOAD_REELECT (0) and a plain string title.
     */
    public static List<PageStateRecord> initIconEditReelect() {
        List<PageStateRecord> list = new ArrayList<PageStateRecord>();
        PageStateRecord data1 = new PageStateRecord();
        data1.id = UPLOAD_REELECT;
        data1.background = R.drawable.btn_left_selector;
        data1.title = APP.getString(R.string.upload_icon_edit_reelect);
        list.add(data1);
        return list;
    }

    /**
     * Runs String.format on text with color as the only argument, then parses the result with
     * Html.fromHtml. For example, "%d items" with 0 becomes "0 items". A stray % that is not a
     * valid specifier makes String.format throw. Every caller here passes 0.
     */
    public static Spanned file2ShelfHTML(String text, int color) {
        text = String.format(text, color);
        Spanned t = Html.fromHtml(text);
        return t;
    }

    /**
     * One row with id ALIQUOT_LOGIN_GETPCODEFAIL_SERVICE (2) and a left-hand service icon.
     */
    public static ArrayList<Aliquot> initLoginGetPcodeFail() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot service = new Aliquot(APP.getString(R.string.login_menu_getpcodefail_phone),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_LOGIN_GETPCODEFAIL_SERVICE);
        service.mSrcLeftDrawableId = R.drawable.img_login_service;
        list.add(service);
        return list;
    }

    /**
     * Five tabs whose ids alternate 1, 2, 1, 2, 1, so an id does not identify a tab; the list
     * position does. Each tab gets its own tab-bar drawable and the shared color_online_tab color.
     */
    public static ArrayList<Aliquot> initOnlineButtom() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot home = new Aliquot(APP.getString(R.string.online_homePage), 0, 1);
        Aliquot cate = new Aliquot(APP.getString(R.string.online_category), 0, 2);
        Aliquot top = new Aliquot(APP.getString(R.string.online_rank), 0, 1);
        Aliquot fov = new Aliquot(APP.getString(R.string.online_person), 0, 2);
        Aliquot discover = new Aliquot(APP.getString(R.string.online_discover), 0, 1);

        home.mBackgroundId = R.drawable.tabbar_home;
        cate.mBackgroundId = R.drawable.tabbar_cate;
        top.mBackgroundId = R.drawable.tabbar_top;
        fov.mBackgroundId = R.drawable.tabbar_fov;
        discover.mBackgroundId = R.drawable.tabbar_discover;

        home.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        cate.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        top.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        fov.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        discover.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);

        list.add(home);
        list.add(cate);
        list.add(top);
        list.add(fov);
        list.add(discover);
        return list;
    }

    /**
     * Background tab (id 3) and font-color tab (id 1). Both take their color from the current
     * theme through APP.mITheme.loadColor.
     */
    public static ArrayList<Aliquot> initReadCustomTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot back = new Aliquot(APP.getString(R.string.read_custom_bgColor), 0, 3);
        Aliquot front = new Aliquot(APP.getString(R.string.read_custom_fontColor), 0, 1);
        back.mAliquotColor = APP.mITheme.loadColor(R.color.color_font_box_Subject);
        front.mAliquotColor = APP.mITheme.loadColor(R.color.color_font_box_Subject);
        list.add(back);
        list.add(front);
        return list;
    }

    /**
     * Import tab (1) and phone-directory tab (2), neither with a drawable.
     */
    public static ArrayList<Aliquot> initLocalFileTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot opt = new Aliquot(APP.getString(R.string.import_book), 0, 1);
        Aliquot folder = new Aliquot(APP.getString(R.string.phone_dir), 0, 2);
        list.add(opt);
        list.add(folder);
        return list;
    }

    /**
     * Take-photo row (1) and pick-local-image row (2).
     */
    public static ArrayList<Aliquot> initIconButton() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot photo1 = new Aliquot(APP.getString(R.string.upload_icon_take_photo),
                R.drawable.bg_list_plus_selector, UPLOAD_ICON_PHOTOGRAPH);
        Aliquot photo2 = new Aliquot(APP.getString(R.string.upload_icon_take_local),
                R.drawable.bg_list_plus_selector, UPLOAD_ICON_PHOTOLOCAL);
        list.add(photo1);
        list.add(photo2);
        return list;
    }

    /**
     * Fills each cached height through three levels: the static field, then the SPHelper value,
     * then a measurement that is saved back to SPHelper. A null activity returns at once with
     * nothing changed. Any exception is printed and swallowed, which keeps whatever values were
     * already set.
     */
    public static void initSysStatusBar(Activity acvitity) {
        if (null == acvitity) {
            return;
        }
        try {
            if (MENU_HEAD_HEI == 0) {//状态栏高度，优先取缓存
                MENU_HEAD_HEI = SPHelper.getInstance().getInt(SYSTEM_INFOR_STATUS_HEI, 0);
                if (MENU_HEAD_HEI == 0) {
                    // The status-bar height is measured on APP.getCurrActivity(), while the frame
                    // below is measured on the activity passed in.
                    MENU_HEAD_HEI = Util.getStatusBarHeight(APP.getCurrActivity());
                    // A measured 0 is stored as well. The next call then reads 0 and measures
                    // again, instead of treating 0 as a valid answer.
                    SPHelper.getInstance().setInt(SYSTEM_INFOR_STATUS_HEI, MENU_HEAD_HEI);
                }
            }
            // Copied into Util on every call, including when the value came from the cache, so
            // Util readers see the same height as this class.
            Util.MENU_HEAD_HEI = MENU_HEAD_HEI;

            if (MENU_FOOT_HEI == 0) {//可见区域顶部位置，优先取缓存
                MENU_FOOT_HEI = SPHelper.getInstance().getInt("SYSTEM_INFOR_STATUS_FOOT_HEIGHT", 0);
                if (MENU_FOOT_HEI == 0) {
                    Rect frame = new Rect();
                    // Reads the visible display frame of the decor view. Its top edge becomes
                    // MENU_FOOT_HEI; a top of 0 is stored and measured again on the next call.
                    acvitity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    MENU_FOOT_HEI = frame.top;
                    SPHelper.getInstance().setInt("SYSTEM_INFOR_STATUS_FOOT_HEIGHT", MENU_FOOT_HEI);
                }
            }
        } catch (Exception e) {
            // printStackTrace is wrapped in its own try, so even a failure while logging cannot
            // escape initSysStatusBar.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
