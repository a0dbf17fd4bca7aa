package com.torbedor.iReader.theme;

/** A skin: the themes it holds by name. */
public interface ITheme {
    void addThemeByThemeName(String name);

    void updateThemeByThemeName(String name);

    void deleteThemeByThemeName(String name);

    /** Applies the skin currentThemeName. */
    void doSkin(String currentThemeName);

    /** Whether currentThemeName is the skin now in use as the default one. */
    boolean isCurrDefaultSkin(String currentThemeName);

    boolean loadThemeCheckXML(int id);
}
