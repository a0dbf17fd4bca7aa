/*
 * Stores open settings through its setters and, in openFile, packs them into an extras bundle
 * under the WpsIntentKeys names. It then launches the external app's start activity with an
 * explicit ACTION_VIEW intent for the file. The setters only store fields and send nothing, so
 * they must be called before openFile; their values stay in place for later opens.
 */
package app.office;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.tools.Util;

import java.io.File;

public class WpsIntentOpener implements DocumentOpener
{

	public final Context context;

	public int openMode = NORMAL_MODE;
	public boolean sendSaveBroad = false;
	public boolean sendCloseBroad = false;
	public String thirdPackage = "";
	public boolean clearBuffer = false;
	public boolean clearTrace = false;
	public boolean clearFile = false;
	public float readPercent = 0;
	public boolean autoJump = false;
	public String savePath = "";
	/**
	 * Scale factor sent as ViewScale; the default of 1 means original size.
	 */
	public float readZoom = 1;
	public int readOffsetX = 0;
	public int readOffsetY = 0;

	public String filePath = "";

	public WpsIntentOpener(Context context)
	{
		this.context = context;

	}

	@Override
	public void setSendCloseBroad(boolean sendCloseBroad)
	{
		this.sendCloseBroad = sendCloseBroad;

	}

	@Override
	public void setReadOffsetX(int readOffsetX)
	{
		this.readOffsetX = readOffsetX;

	}

	@Override
	public void setAutoJump(boolean autoJump)
	{
		this.autoJump = autoJump;

	}

	/**
	 * Returns false without launching when the file does not exist or the start throws, and true
	 * once startActivity returns.
	 */
	@Override
	public boolean openFile(String filePath)
	{
		this.filePath = filePath;

		Intent intent = new Intent();

		Bundle bundle = new Bundle();
		
		bundle.putString(WpsIntentKeys.OPEN_MODE, toOpenModeString(openMode));

		bundle.putBoolean(WpsIntentKeys.SEND_SAVE_BROAD, sendSaveBroad);

		bundle.putBoolean(WpsIntentKeys.SEND_CLOSE_BROAD, sendCloseBroad);

		bundle.putString(WpsIntentKeys.THIRD_PACKAGE, thirdPackage);

		bundle.putBoolean(WpsIntentKeys.CLEAR_BUFFER, clearBuffer);

		bundle.putBoolean(WpsIntentKeys.CLEAR_TRACE, clearTrace);
		
		bundle.putBoolean(WpsIntentKeys.CLEAR_FILE, clearFile);

		bundle.putFloat(WpsIntentKeys.VIEW_PROGRESS, readPercent);
		bundle.putFloat(WpsIntentKeys.VIEW_SCALE, readZoom);
		bundle.putInt(WpsIntentKeys.VIEW_SCROLL_X, readOffsetX);
		bundle.putInt(WpsIntentKeys.VIEW_SCROLL_Y, readOffsetY);

		bundle.putBoolean(WpsIntentKeys.AUTO_JUMP, autoJump);
		
		// SavePath is added only when set, so an empty savePath leaves the key absent rather than
		// sending an empty string.
		if(!TextUtils.isEmpty(savePath)){
			bundle.putString(WpsIntentKeys.SAVE_PATH, savePath);
		} 
		
		

		// Required because context may not be an Activity, and starting an activity from a
		// non-Activity context needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);

		intent.setClassName(WpsIntentKeys.WPS_PACKAGE_NAME, WpsIntentKeys.WPS_START_ACTIVITY);

		File file = new File(this.filePath);
		if(!file.exists()){
			return false;
		}
		
		
		try
		{
			// From API 24 the flag gives the receiving app read access to the URI that
			// Util.getFileUrl supplies.
			if (Build.VERSION.SDK_INT >= 24) {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}

			intent.setData(Util.getFileUrl(context, file));

			intent.putExtras(bundle);
			context.startActivity(intent);
			return true;
		}
		catch (ActivityNotFoundException e)
		{

			e.printStackTrace();
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

	}

	@Override
	public void setThirdPackage(String thirdPackage)
	{
		this.thirdPackage = thirdPackage;

	}

	@Override
	public void setOpenMode(int openMode)
	{
		this.openMode = openMode;

	}

	@Override
	public void setReadOffsetY(int readOffsetY)
	{
		this.readOffsetY = readOffsetY;

	}

	@Override
	public void setClearFile(boolean clearFile)
	{
		this.clearFile = clearFile;

	}

	@Override
	public void setSendSaveBroad(boolean sendSaveBroad)
	{

		this.sendSaveBroad = sendSaveBroad;
	}

	@Override
	public void setClearTrace(boolean clearTrace)
	{

		this.clearTrace = clearTrace;
	}

	@Override
	public void setReadPercent(float readPercent)
	{

		this.readPercent = readPercent;
	}

	@Override
	public void setClearBuffer(boolean clearBuffer)
	{
		this.clearBuffer = clearBuffer;
	}

	@Override
	public void setSavePath(String path)
	{
		this.savePath = path;
	}

	

	@Override
	public void setReadZoom(int readZoom)
	{
		// Converts a percentage to a scale factor: 150 becomes 1.5 and 100 becomes 1.0.
		this.readZoom = (float)readZoom / 100f;
	}
	
	
	/**
	 * Maps the mode constants to the strings read under OpenMode; any unknown value falls back to
	 * Normal.
	 */
	private String toOpenModeString(int mode){
		switch(mode){
		case READ_ONLY:
			return "ReadOnly";
		case READ_MODE:
			return "ReadMode";
		case NORMAL_MODE:
			return "Normal";
		case SAVE_ONLY:
			return "SaveOnly";
		default:
			return "Normal";
			
		}
		
	}
	


}
