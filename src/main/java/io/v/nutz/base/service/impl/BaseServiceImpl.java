/*
 * Implements BaseService through Nutz's EntityService, which takes the entity type from the
 * subclass's type argument.
 */
package io.v.nutz.base.service.impl;

import io.v.nutz.base.service.BaseService;

import org.nutz.dao.Dao;
import org.nutz.service.EntityService;

public class BaseServiceImpl<T> extends EntityService<T> implements BaseService<T> {
    public BaseServiceImpl(Dao dao) {
        super(dao);
    }
}
