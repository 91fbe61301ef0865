/*
 * Registers the Jsz_type service as an IoC bean built from the dao bean. The class-level cache
 * annotation sets jsz_type as the default cache name for this service's cache-annotated methods.
 */
package io.v.nutz.jsz.services.impl;

import io.v.nutz.base.service.impl.BaseServiceImpl;
import io.v.nutz.jsz.models.Jsz_type;
import io.v.nutz.jsz.services.JszTypeService;

import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.plugins.wkcache.annotation.CacheDefaults;

@IocBean(args={"refer:dao"})
@CacheDefaults(cacheName = "jsz_type")
public class JszTypeServiceImpl  extends BaseServiceImpl<Jsz_type>  implements JszTypeService {
    public JszTypeServiceImpl(Dao dao) {
        super(dao);
    }
}
