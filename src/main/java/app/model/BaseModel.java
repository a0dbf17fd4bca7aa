package app.model;

/**
 * 基类
 */
public class BaseModel {

}
