/*
 * Shows the bookshelf's classes as tappable rows and lets the user add, rename and delete them,
 * saving each change through ClassTypeRegistry. rebuildClassList must run before the other
 * methods, because it looks up bodyLayout, inflates the spare edit row and fills classList. Each
 * row's tag is a BookBytes whose path is the class name and whose offset is the row's index in
 * both bodyLayout and classList. A tap passes the class to the ActionListener, a long press swaps
 * the row for an edit row, and the add button appends an edit row whose finish button calls
 * addClass.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.listener.ActionListener;

import app.book.BookBytes;

import app.bookshelf.cover.ClassTypeRegistry;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ClassLayout extends LinearLayout {

    /**
     * Fraction of the display width that ClassRootFrameLayout gives this panel; with a 1080-pixel
     * display the panel is 702 pixels wide.
     */
    public static final float WIDTH_RATIO = 0.65f;
    /**
     * Fraction of the display height used for the panel's height.
     */
    public static final float HEIGHT_RATIO = 0.55f;

    public LayoutInflater inflater;
    /**
     * When this set is non-empty, tapping a row reports the tapped class together with these names
     * instead of just opening the class.
     */
    public Set<String> classNames;
    public LinearLayout bodyLayout;
    /**
     * Rows and entries must stay in step, because the rename and remove paths use a BookBytes
     * offset as an index into both this list and bodyLayout.
     */
    public List<BookBytes> classList;
    public TextView addButton;
    public ActionListener callBack;
    /**
     * Spare edit row used for adding a class; it is replaced by a new instance on each
     * rebuildClassList.
     */
    public LinearLayout editView;

    public ActionListener getClassCallBack() {
        return callBack;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(Set<String> names) {
        this.classNames = names;
    }

    public void setListener_ClassCallBack(ActionListener l) {
        this.callBack = l;
    }

    public OnClickListener addClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // The "1 " tag marks the add row once it is in the list, so a second tap does not
            // append a second add row; it only refocuses the one already there.
            if (bodyLayout.findViewWithTag("1 ") == null) {
                // 重新加载类别列表
                rebuildClassList();
                editView.setTag("1 ");
                EditText ee = (EditText) editView.findViewById(R.id.class_edit_t);
                ee.setText("");
                bodyLayout.addView(editView, bodyLayout.getChildCount());
                // The scroll is posted so that it runs after the new row has been laid out;
                // scrolling now would stop above it. This needs bodyLayout's parent to be a
                // ScrollView.
                APP.getCurrHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ScrollView scrollView = (ScrollView) bodyLayout.getParent();
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        scrollView.postInvalidate();
                    }
                });
            }

            showEditPanel();
        }
    };

    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            BookBytes data = (BookBytes) v.getTag();
            if (callBack != null && data != null) {
                // A null or empty set means a plain tap that opens the class; otherwise the names
                // are handed over to be saved under this class.
                if (classNames == null || classNames.isEmpty()) {
                    callBack.onUrlOpened(data.path);
                } else {
                    callBack.onTagsSaved(data.path, classNames);
                }
            }
        }
    };

    public OnLongClickListener itemLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The list is rebuilt first so that any other open edit row reverts to a plain row and
            // the offsets match the current children.
            rebuildClassList();
            BookBytes data = (BookBytes) v.getTag();
            switchToEditMode(data);
            return true;
        }
    };

    private void bindItemView(ViewGroup v) {
        TextView cn = (TextView) v.findViewById(R.id.item_name);
        BookBytes b = (BookBytes) v.getTag();

        // The class stored as current in the general config gets the title colour, and every other
        // class gets the normal class colour.
        if (b.path.equals(ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass)) {
            cn.setTextColor(APP.getResources().getColor(R.color.color_font_default_title));
        } else {
            cn.setTextColor(APP.getResources().getColor(R.color.color_class_font));
        }

        // This fixed path is shown with the localized default name instead of its stored text.
        if ("\u5168\u90e8\u56fe\u4e66".equals(b.path)) {
            cn.setText(APP.getString(R.string.bookshelf_class_default_name));
        } else {
            cn.setText(b.path);
        }
    }

    public void rebuildClassList() {
        inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        editView = (LinearLayout) inflater.inflate(R.layout.bookshelf_class_item_edit, null);

        bodyLayout = (LinearLayout) findViewById(R.id.class_body);
        addButton = (TextView) findViewById(R.id.Class_add);

        // Each loaded entry is given its position as its offset below, so offset matches both the
        // list index and the child index.
        classList = ClassTypeRegistry.getInstance().loadFromConfig();

        int len = classList == null ? 0 : classList.size();

        bodyLayout.removeAllViews();

        for (int i = 0; i < len; i++) {
            BookBytes data = classList.get(i);
            ViewGroup v = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
            data.offset = i;
            v.setTag(data);
            bodyLayout.addView(v);
            bindItemView(v);
            v.setOnClickListener(itemClickListener);
            v.setOnLongClickListener(itemLongClickListener);
        }
        ViewGroup btnWrapper = (ViewGroup) addButton.getParent();
        // The click listener sits on the add button's parent view, so the whole wrapper is the
        // touch target.
        btnWrapper.setOnClickListener(addClickListener);
    }


    private void showEditPanel() {
        final EditText editText = (EditText) editView.findViewById(R.id.class_edit_t);
        final Button btn = (Button) editView.findViewById(R.id.class_remove);
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        btn.setText(R.string.plugin_finish);
        btn.setBackgroundResource(R.drawable.select_btn_selector);
        btn.setTextColor(APP.getResources().getColor(R.color.public_white));

        // The finish handler removes the add row before adding the class. As a result,
        // bodyLayout's child count equals the list index that addClass assigns.
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(editText);
                String cc = editText.getText().toString();
                bodyLayout.removeView(editView);
                editText.clearFocus();
                String cn = cc.trim();
                // The duplicate check runs before the empty check and uses the trimmed text. The
                // event is logged on every path, including the rejected ones.
                if (searchClass(cn) != null) {
                    APP.showToast(R.string.Bookshelf_class_exsit);
                } else {
                    if (!TextUtils.isEmpty(cn)) {
                        addClass(cn);
                    } else {
                        APP.showToast(R.string.Bookshelf_class_null);
                    }
                }

                BEvent.event("head02", cn);
            }
        });

        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    private void addClass(String cn) {
        BookBytes data = new BookBytes();
        data.path = cn;
        // A data value of 1 marks a class the user can edit, because switchToEditMode ignores
        // entries whose data is 0.
        data.data = 1;
        data.offset = cn.hashCode();
        if (classList == null) {
            classList = new ArrayList<BookBytes>();
        }
        classList.add(data);

        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
        // The offset becomes the new row's child index. For example, with three rows and the add
        // row already removed, the offset is 3, which is also the new entry's list index.
        data.offset = bodyLayout.getChildCount();
        v.setTag(data);
        bindItemView(v);
        bodyLayout.addView(v);
        v.setOnClickListener(itemClickListener);
        v.setOnLongClickListener(itemLongClickListener);
        // The whole list is saved after each addition, so the stored classes follow what is shown.
        ClassTypeRegistry.getInstance().saveToConfig(classList);
    }

    private BookBytes searchClass(String cn) {
        int len = classList == null ? 0 : classList.size();
        for (int i = 0; i < len; i++) {
            BookBytes b = classList.get(i);
            if (b.path.equals(cn)) {
                return b;
            }
        }
        return null;
    }

    private void removeClass(String cn) {
        int len = classList == null ? 0 : classList.size();
        for (int i = 0; i < len; i++) {
            BookBytes b = classList.get(i);
            if (b.path.equals(cn)) {
                classList.remove(i);
                break;
            }
        }
        if (callBack != null) {
            // The listener is told the removed name even if no entry matched it. The save and the
            // rebuild then renumber the remaining offsets from 0.
            callBack.isWhitelisted(cn);
        }

        ClassTypeRegistry.getInstance().saveToConfig(classList);
        rebuildClassList();
    }

    private void switchToEditMode(BookBytes data) {
        // Entries with data 0 stay as plain rows and cannot be renamed or deleted.
        if (data.data == 0) {
            return;
        }
        int offset = data.offset;
        // The edit row takes the exact index of the row it replaces, so offset still identifies it
        // for renameClass or for the delete.
        bodyLayout.removeViewAt(offset);
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.bookshelf_class_item_edit, null);

        v.setTag(data);
        bodyLayout.addView(v, offset);
        bindEditItem(v);
    }

    private void bindEditItem(ViewGroup v) {
        final BookBytes data = (BookBytes) v.getTag();
        final EditText editText = (EditText) v.findViewById(R.id.class_edit_t);
        final Button btn = (Button) v.findViewById(R.id.class_remove);
        editText.setFocusableInTouchMode(true);
        editText.setText(data.path);
        editText.setSelection(data.path.length());
        // When the field gains focus, the button switches to the finish label. The click handler
        // relies on that label to choose rename over delete.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LOG.I("LOG", "-------onFocusChange-------" + hasFocus);
                if (hasFocus) {
                    if (editText.isFocused() && hasFocus) {
                        btn.setText(R.string.plugin_finish);
                        btn.setBackgroundResource(R.drawable.select_btn_selector);
                        btn.setTextColor(APP.getResources().getColor(R.color.public_white));
                    }
                    btn.postInvalidate();
                }
            }
        });

        btn.setTag(data);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final Button btn = (Button) v;
                final BookBytes data = (BookBytes) v.getTag();
                String cn = data.path;

                editText.clearFocus();
                // The action is chosen by comparing the button text. With the finish label the
                // edit is saved as a rename; with any other label a confirmation dialog offers to
                // delete the class.
                if (btn.getText().equals(APP.getString(R.string.plugin_finish))) {
                    hideSoftInput(editText);
                    String rename = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(rename)) {
                        APP.showToast(R.string.Bookshelf_class_null);
                    } else {
                        BookBytes b = searchClass(rename);
                        // A match on the same offset is the entry being edited, so keeping the
                        // name unchanged is allowed and counts as a rename.
                        if (b != null && b.offset != data.offset) {
                            APP.showToast(R.string.Bookshelf_class_exsit);
                        } else {
                            // The path is overwritten before renameClass runs, so cn still holds
                            // the old name that renameClass needs for the listener and the
                            // current-class check.
                            data.path = rename;
                            renameClass(cn, data);

                        }
                    }
                } else {
                    APP.showConfirmDialog(APP.getString(R.string.Bookshelf_class_remove_title),
                            APP.getString(R.string.Bookshelf_class_remove), new ListenerDialogEvent() {
                                @Override
                                public void onEvent(int code, Object arg, Object env, int eventId) {
                                    // An event id of 4097 returns without doing anything. Deletion
                                    // goes ahead only for code 1 with a true argument.
                                    if (eventId == 4097) {
                                        return;
                                    } else {
                                        if (code == 1) {
                                            boolean result = (Boolean) arg;
                                            if (result) {
                                                // The edit row is removed here by its offset.
                                                // removeClass then rebuilds the whole list anyway.
                                                bodyLayout.removeViewAt(data.offset);
                                                removeClass(data.path);
                                            }
                                        }
                                    }
                                }
                            }, null);
                }
            }
        });
    }

    /**
     * Swaps the edit row at dst.offset back to a plain row that shows the new name, updates the
     * list entry at the same index, and saves. If the renamed class was the current one, the
     * listener is also notified of that through onEventReported.
     */
    private void renameClass(String orig, BookBytes dst) {
        bodyLayout.removeViewAt(dst.offset);
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
        if (callBack != null) {
            callBack.onLinkOpened(orig, dst.path);
            if (orig.equals(ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass)) {
                callBack.onEventReported(orig, dst.path);
            }
        }
        v.setTag(dst);
        bindItemView(v);
        v.setOnClickListener(itemClickListener);
        v.setOnLongClickListener(itemLongClickListener);
        // This relies on the invariant that dst.offset is also the entry's index in classList.
        BookBytes bb = classList.get(dst.offset);
        bb.path = dst.path;

        ClassTypeRegistry.getInstance().saveToConfig(classList);

        // The row is added only after the save, at the index the edit row held.
        bodyLayout.addView(v, dst.offset);
    }

    private void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the window token of the given view, so that view must be
        // attached to a window.
        imm.hideSoftInputFromWindow(
                v.getWindowToken(), 0);
    }

    public ClassLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassLayout(Context context) {
        super(context);
    }

}
