/*
 * Serves a fixed set of bookshelf resource ids from a separately packaged skin file, and all other
 * ids from the app's own resources. Each overridden getter checks skinResourceIds first. For a
 * listed id it loads skinResources lazily through ensureSkinLoaded, maps the app id to the skin's
 * id by full resource name in getSkinResourceId, and reads from the skin. Any exception on that
 * path returns the normal resource instead, so a missing skin or entry falls back to default art.
 * updateConfiguration keeps both resource sets in step.
 */
package com.torbedor.iReader.plugin;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashSet;

public class IreaderResource extends Resources {

	/**
	 * Only stored and returned by getSkinName; skin loading reads the configured reader skin
	 * instead of this field.
	 */
	public String skinName = null;
	public IreaderResource(AssetManager assets, DisplayMetrics metrics,
			Configuration config, String skinName) {
		super(assets, metrics, config);
		this.skinName = skinName;
	}

	public Resources skinResources = null;
	
	/**
	 * Only ids in this set are looked up in the skin; any other id never triggers skin loading.
	 */
	public static HashSet<Integer> skinResourceIds = new HashSet<Integer>();
	
	static{
		skinResourceIds.add(R.drawable.cover);
		skinResourceIds.add(R.drawable.shape_bg_shelf_folder);
		skinResourceIds.add(R.drawable.bookshelf_bg);
		skinResourceIds.add(R.drawable.bookshelf_dock);
		skinResourceIds.add(R.drawable.bookshelf_header_logo);
		skinResourceIds.add(R.drawable.bookshelf_header_shadow);
		skinResourceIds.add(R.drawable.bookshelf_layer_center);
		skinResourceIds.add(R.drawable.bookshelf_menu_open);
		skinResourceIds.add(R.drawable.bookshelf_sidebar_icon);
		skinResourceIds.add(R.drawable.cover);
		skinResourceIds.add(R.drawable.cover_default_new);
		skinResourceIds.add(R.drawable.ic_cover_plus);
		skinResourceIds.add(R.dimen.bookshelf_dock_yoffset);
		skinResourceIds.add(R.color.bookshelf__header_view__text_color_normal);
		skinResourceIds.add(R.drawable.bookshelf_search_icon);
		skinResourceIds.add(R.color.book_shelf_head_bookname_color);
		skinResourceIds.add(R.color.book_shelf_head_bookcontent_color);
		skinResourceIds.add(R.drawable.bksh_head_recommend_default);
		skinResourceIds.add(R.drawable.recommend_adv_default_background);
		skinResourceIds.add(R.color.book_shelf_head_loading_color);
		skinResourceIds.add(R.drawable.bookshelf_sort_icon);
	}
	
	/**
	 * Maps an app id to the skin package's id for the same type and entry. getResourceName yields
	 * a qualified name like package:type/entry, the package part is swapped for a fixed package
	 * name, and getIdentifier resolves that full name. Id 0 or no match throws NotFoundException,
	 * which the callers catch so they can fall back.
	 */
	private int getSkinResourceId(int id)throws NotFoundException {
		if(id==0){
			throw new NotFoundException("resource id is 0");
		}
		String name = IreaderApplication.getInstance().getApplicationContext().getResources().getResourceName(id);
		try{
			name = name.replace(APP.getAppContext().getPackageName(),"com.chaozh.iReaderFree");
		}catch (Exception e){}
		int i = skinResources.getIdentifier(name, null, null);
		if(i==0){
			throw new NotFoundException("skin resource id is 0");
		}
		return i;
	}
	
	@Override
	public int getColor(int id) throws NotFoundException {
		// Unlisted ids never load the skin. Listed ids fall back to super on any failure,
		// including a skin without the matching entry.
		if(!skinResourceIds.contains(id)){
			return super.getColor(id);
		}
		try{
			ensureSkinLoaded();
			int i = getSkinResourceId(id);
			return skinResources.getColor(i);
		}catch(Exception e){
			return super.getColor(id);
		}	
	}
	
	@Override
	public ColorStateList getColorStateList(int id) throws NotFoundException {
		if(!skinResourceIds.contains(id)){
			return super.getColorStateList(id);
		}
		try{
			ensureSkinLoaded();
			int i = getSkinResourceId(id);
			return skinResources.getColorStateList(i);
		}catch(Exception e){
			return super.getColorStateList(id);
		}	
	}
	
	@Override
	public int getDimensionPixelOffset(int id) throws NotFoundException {
		if(!skinResourceIds.contains(id)){
			return super.getDimensionPixelOffset(id);
		}
		try{
			ensureSkinLoaded();
			int i = getSkinResourceId(id);
			return skinResources.getDimensionPixelOffset(i);
		}catch(Exception e){
			return super.getDimensionPixelOffset(id);
		}	
	}
	

	@Override
	public Drawable getDrawable(int id) throws NotFoundException {
		if(!skinResourceIds.contains(id)){
			return super.getDrawable(id);
		}
		
		if(id==0){
		    return null;
        }
		try{
			ensureSkinLoaded();
			int i = getSkinResourceId(id);
			return skinResources.getDrawable(i);
		}catch(Exception e){
			e.getMessage();
			e.printStackTrace();
			return super.getDrawable(id);
		}	
	}
	
	/**
	 * Takes an id already in the skin package's numbering, such as one from getResourceIdentifier,
	 * and skips name translation. Any failure, or id 0, yields null rather than an app drawable.
	 */
	public Drawable getResourceDrawable(int id) throws NotFoundException {
		if(id==0){
		    return null;
        }
		try{
			ensureSkinLoaded();
			return skinResources.getDrawable(id);
		}catch(Exception e){
		}	
		return null;
	}
	
	
	
	@Override
	public InputStream openRawResource(int id, TypedValue value)
			throws NotFoundException {
		if(!skinResourceIds.contains(id)){
			return super.openRawResource(id, value);
		}
		try{
			ensureSkinLoaded();
			int i = getSkinResourceId(id);
			return skinResources.openRawResource(i, value);
		}catch(Exception e){
			return super.openRawResource(id, value);
		}	
	}
	
	
	@Override
	public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
		// Passes the new configuration and metrics to the skin set as well. Before the first skin
		// load there is nothing to pass them to.
		super.updateConfiguration(config, metrics);
		if(skinResources!=null){
			skinResources.updateConfiguration(config, metrics);
		}
	}
	
	public static String getSkinApkPath(String skinName) {
		return PATH.getSkinsDir() + skinName + "/zy.skin";
	}

	/**
	 * Builds skinResources once, and returns at once on later calls while it is non-null. A fresh
	 * AssetManager gets the skin path through a reflective addAssetPath call. If the configured
	 * skin's file is absent, the configured skin is first reset to a fixed default name and the
	 * application's skinResource is cleared, so the default's path is the one loaded. Reflection
	 * failures propagate to the caller's fallback.
	 */
	private void ensureSkinLoaded() throws Exception {
		if (skinResources != null) {
			return;
		}
		Class<AssetManager> am = AssetManager.class;
		AssetManager assetManager = (AssetManager)am.newInstance();
		Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", new Class[]{String.class});
		
		if(!new File(getSkinApkPath(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)).exists()){
			ConfigMgr.getInstance().getGeneralConfig().setReaderSkin("经典木纹");
			IreaderApplication.getInstance().skinResource = null;
		}
		
		addAssetPath.invoke(assetManager, getSkinApkPath(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin));
		// Uses this object's display metrics and configuration, so skin values scale the same way
		// as app values.
		skinResources = new Resources(assetManager,getDisplayMetrics(),getConfiguration());
	}

	public String getSkinName() {
		return skinName;
	}
	
	/**
	 * Resolves a name inside the skin package and returns 0 when loading fails, the same value
	 * getIdentifier uses for not found.
	 */
	public int getResourceIdentifier(String name, String defType, String defPackage) {
    	try{
    		ensureSkinLoaded();
			return skinResources.getIdentifier(name, defType, defPackage);
    	}catch(Exception e){
    		e.printStackTrace();
    	}	
    	return 0;
	}
}
