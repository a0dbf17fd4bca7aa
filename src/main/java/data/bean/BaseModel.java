package data.bean;

/**
 * 数据模型基类
 */
public class BaseModel {

}
