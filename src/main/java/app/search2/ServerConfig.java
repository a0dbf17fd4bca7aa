/*
 * Holds one shared server environment setting and the base API URL chosen for it; every instance
 * accessor is synchronized, so environment and baseUrl change together.
 */
package app.search2;

public class ServerConfig {

	public static final String SERVER_CONFIG_KEY = "server_config_key";
	
	public static final int ENV_MAIN = 1;
	public static final int ENV_ALT = 2;
	public static final int ENV_BACKUP = 3;
	
	public int environment = ENV_MAIN;
	
	public String baseUrl = null;
	
	public String backupUrl = null;
	
	public String configName = null;
	
	public static volatile ServerConfig instance;
	
	public static ServerConfig getInstance(){
		if(instance != null){
			return instance;
		}
		synchronized (ServerConfig.class) {
			if(instance == null){
				instance = new ServerConfig();
			}
		}
		return instance;
	}
	
	/**
	 * Calling setEnvironment here gives baseUrl a value from construction on.
	 */
	public ServerConfig(){
		environment = ENV_MAIN;
		setEnvironment(environment);
	}
	
	public synchronized boolean isMainEnvironment(){
		return environment == ENV_MAIN;
	}
	
	public synchronized void setEnvironment(int env){
		this.environment = env;
		// ENV_ALT and ENV_BACKUP map to the same URL, and an unknown value falls back to the main
		// URL while environment keeps the number it was given.
		switch (env) {
		
		case ENV_MAIN:
			baseUrl = "https://api.books.example/app/u/p/api.php";
			break;
		case ENV_ALT:
			baseUrl = "http://203.0.113.10:12345/app/u/p/api.php";
			break;
		case ENV_BACKUP:
			baseUrl = "http://203.0.113.10:12345/app/u/p/api.php";
			break;
		default:
			baseUrl = "https://api.books.example/app/u/p/api.php";
			break;
		}
	}
	
	public synchronized String getBaseUrl() {
		return baseUrl;
	}
}
