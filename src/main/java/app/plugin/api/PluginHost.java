/*
 * Host contract: toggle visibility, query ready and loaded state, plus a bookshelf identifier.
 */
package app.plugin.api;

/**
 * 插件宿主接口
 */
public interface PluginHost {

    /**
     * 返回书架的标识
     */
    String GO_TO_BOOKSHELF_CLASS = "com.torbedor.iReader.ui.go_to_bookshelf";

    void setVisible(boolean show);

    boolean isReady();

    boolean isLoaded();

}
