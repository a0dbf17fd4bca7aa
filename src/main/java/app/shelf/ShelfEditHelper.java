package app.shelf;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;

/**
 * Keeps the shelf edit menu in step with the number of shelf folders (classes): the menu's
 * folder-dependent items are enabled only while there is at least one folder.
 */
public class ShelfEditHelper {
    private static ShelfEditHelper instance;
    public int classCount;
    public AliquotLinearLayout_EX menu;

    public static synchronized ShelfEditHelper getInstance() {
        if (instance == null) {
            instance = new ShelfEditHelper();
        }
        return instance;
    }

    public void bindMenu(AliquotLinearLayout_EX menu) {
        this.menu = menu;
        menu.setEnabledState(classCount);
    }

    public void updateClassCount(int count) {
        classCount = count;
        if (menu != null) {
            menu.setEnabledState(count);
        }
    }
}
