/*
 * Declares the service contract for Jsz_type records, with only the inherited BaseService
 * operations.
 */
package io.v.nutz.jsz.services;

import io.v.nutz.base.service.BaseService;
import io.v.nutz.jsz.models.Jsz_type;

public interface JszTypeService  extends BaseService<Jsz_type> {

}
