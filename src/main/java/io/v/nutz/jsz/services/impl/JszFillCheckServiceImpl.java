/*
 * Registers the Jsz_fillcheck service as an IoC bean built from the bean named dao. The inherited
 * base implementation supplies all of its behaviour.
 */
package io.v.nutz.jsz.services.impl;

import io.v.nutz.base.service.impl.BaseServiceImpl;

import io.v.nutz.jsz.models.Jsz_fillcheck;
import io.v.nutz.jsz.services.JszFillCheckService;

import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.IocBean;

@IocBean(args={"refer:dao"})
public class JszFillCheckServiceImpl  extends BaseServiceImpl<Jsz_fillcheck>  implements JszFillCheckService {
    public JszFillCheckServiceImpl(Dao dao) {
        super(dao);
    }
}
