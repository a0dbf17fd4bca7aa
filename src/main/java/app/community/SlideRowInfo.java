package app.community;

import java.io.Serializable;
import java.util.ArrayList;

import community.BaseRewardPlacement;

/** A row of plug-ins handed to ActivityPluginMain in its "SliedeRow" extra. */
public class SlideRowInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    public ArrayList<BaseRewardPlacement> pluginInfos = new ArrayList<>();
}
