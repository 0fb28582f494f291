package com.example.paotui.base;

/** 数据模型的基类 */
public class BaseModel {
}
