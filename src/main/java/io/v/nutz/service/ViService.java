/*
 * Extends the base record operations with a query that returns raw SQL rows as maps.
 */
package io.v.nutz.service;

import io.v.nutz.base.service.BaseService;

import java.util.List;

import org.nutz.dao.sql.Sql;
import org.nutz.lang.util.NutMap;

public interface ViService<T> extends BaseService<T> {
    List<NutMap> listMap(Sql sql);
}
