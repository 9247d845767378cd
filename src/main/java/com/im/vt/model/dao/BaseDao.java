package com.im.vt.model.dao;

import java.util.List;

/**
 * 基础数据操作类
 */
public interface BaseDao<T> {

    /**
     * 插入一条数据
     */
    void insert(T data);

    /**
     * 插入或更新一条数据
     */
    void insertOrUpdate(T data);

    /**
     * 插入或更新多条数据
     */
    void insertOrUpdate(List<T> dataList);

    /**
     * 删除指定数据
     */
    void delete(List<T> dataList);

    /**
     * 查询全部数据
     */
    List<T> queryAll();
}
