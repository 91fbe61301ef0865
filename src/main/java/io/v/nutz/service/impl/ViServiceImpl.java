/*
 * Runs a caller's SQL through the dao and hands back its rows as a list of maps that the caller
 * may change.
 */
package io.v.nutz.service.impl;

import io.v.nutz.base.service.impl.BaseServiceImpl;
import io.v.nutz.service.ViService;

import java.util.List;

import org.nutz.dao.Dao;
import org.nutz.dao.Sqls;
import org.nutz.dao.sql.Sql;
import org.nutz.lang.util.NutMap;

public class ViServiceImpl<T> extends BaseServiceImpl<T> implements ViService<T> {
    public ViServiceImpl(Dao dao) {
        super(dao);
    }

    @Override
    public List<NutMap> listMap(Sql sql) {
        sql.setCallback(Sqls.callback.maps());
        dao().execute(sql);
        return sql.getList(NutMap.class);
    }
}
