/*
 * Holds the string keys used in the extras bundle of the intent that opens a document in the
 * external viewer, plus the package and activity names that intent targets. The trailing comments
 * give the values each key takes.
 */
package app.office;

public class WpsIntentKeys {
	public static final String OPEN_MODE = "OpenMode";//ReadOnly,ReadMode,Normal,SaveOnly
	public static final String SEND_SAVE_BROAD = "SendSaveBroad";//true,false
	public static final String SEND_CLOSE_BROAD = "SendCloseBroad";//true,false
	public static final String THIRD_PACKAGE = "ThirdPackage";
	public static final String CLEAR_BUFFER = "ClearBuffer";//true,false
	public static final String CLEAR_TRACE = "ClearTrace";//true,false
	public static final String CLEAR_FILE = "ClearFile";
	public static final String CLOSE_FILE = "CloseFile";
	public static final String VIEW_PROGRESS = "ViewProgress";
	public static final String VIEW_SCALE = "ViewScale";
	public static final String VIEW_SCROLL_X = "ViewScrollX";
	public static final String VIEW_SCROLL_Y = "ViewScrollY";
	public static final String AUTO_JUMP = "AutoJump";//true,false
	public static final String SAVE_PATH = "SavePath";
	/**
	 * WpsIntentOpener passes these two names to setClassName, so the intent goes to that one
	 * activity and no chooser appears.
	 */
	public static final String WPS_PACKAGE_NAME = "cn.wps.moffice_eng";
	public static final String WPS_START_ACTIVITY = "cn.wps.moffice.documentmanager.PreStartActivity2";
	
	public static String getWpsPackageName(){
		return WpsIntentKeys.WPS_PACKAGE_NAME;

	}
}
