/*
 * Lazily creates and returns one shared instance holding a public plugin list and platform
 * reference; getFee returns null here.
 */
package com.torbedor.iReader.Plug;

import com.torbedor.iReader.Plug.Fee.IPlugFee;

import java.util.List;

public class PlugMgr{
	public List<PlugInfo> plugins;
	public IPlatform platform;
	public static PlugMgr instance;
	
	public static PlugMgr  getInstance(){
		if(instance == null){
			instance = new PlugMgr();
		}
		return instance;
	}
	
	public IPlugFee getFee(String id){
		return null;
	}
	
	public void loadPlug(String p){
	}
}
