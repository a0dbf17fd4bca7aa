package net.api;

/**
 * API URL 管理类
 * 统一管理 API 的 Base URL
 */
public class ApiUrls {
    
    /** 生产环境 Base URL */
    public static final String PROD_HOST = "https://api.bookstore.example";
    /** 开发环境 Base URL */
    public static final String DEV_HOST = "https://api-dev.bookstore.example";
    /** 备用 Base URL */
    public static final String BACKUP_HOST = "https://api.bookstore.example";
}
