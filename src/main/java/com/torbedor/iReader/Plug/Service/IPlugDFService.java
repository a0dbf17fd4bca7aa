package com.torbedor.iReader.Plug.Service;

/**
 * The document-feature plug-in: how many characters of a chapter it wants, from which end
 * (true: from the end), and the feature string it makes of them.
 */
public interface IPlugDFService {
    int getDocStrLen();

    boolean getDocDirction();

    String getFeatureStr(String str);
}
