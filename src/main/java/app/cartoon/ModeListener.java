/*
 * Abstract callbacks that a list screen's owner implements to react to toolbar actions, selection
 * changes, item updates and switches between the two EditMode values, edit and normal.
 */
package app.cartoon;

import java.util.ArrayList;
import java.util.List;

import app.download.HeadInfo;

public abstract class ModeListener {


    public abstract void onSelectAll();

    public abstract void onDelete();

    public abstract void onCancel();


    public abstract void onRefresh();

    public abstract void onEdit();

    public abstract void onDownload();

    public abstract void onBack();

    public abstract void onSelectionChanged(ArrayList<Integer> ids);

    public abstract void updateItems(List items, List selectedItems);

    public abstract void onShowSummary(HeadInfo headInfo);

    public abstract void onModeChanged(EditMode mode);

    public static enum EditMode {
        EDIT,
        NORMAL
    }


}
