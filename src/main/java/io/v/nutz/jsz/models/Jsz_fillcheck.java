/*
 * A fill-check record of the step challenge, kept by JszFillCheckService.
 */
package io.v.nutz.jsz.models;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Id;
import org.nutz.dao.entity.annotation.Table;

@Table("jsz_fillcheck")
public class Jsz_fillcheck {
    @Id
    private long id;

    @Column
    private String name;
}
