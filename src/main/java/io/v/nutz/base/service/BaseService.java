/*
 * Declares the generic record operations that every entity service offers over its own table.
 */
package io.v.nutz.base.service;

import java.util.List;

import org.nutz.dao.Condition;
import org.nutz.dao.Dao;

public interface BaseService<T> {
    Dao dao();

    T fetch(Condition cnd);

    List<T> query(Condition cnd);

    int count(Condition cnd);

    T _insert(T obj);

    int _update(T obj);

    int _delete(T obj);
}
