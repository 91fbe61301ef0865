/*
 * Declares the service contract for Jsz_fillcheck records, using only the generic base operations.
 */
package io.v.nutz.jsz.services;

import io.v.nutz.base.service.BaseService;

import io.v.nutz.jsz.models.Jsz_fillcheck;

public interface JszFillCheckService  extends BaseService<Jsz_fillcheck> {

}
