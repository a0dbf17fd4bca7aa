package com.torbedor.iReader.theme;

/** A skin: the themes it holds by name. */
public interface ITheme {
    void addThemeByThemeName(String name);

    void updateThemeByThemeName(String name);

    void deleteThemeByThemeName(String name);
}
