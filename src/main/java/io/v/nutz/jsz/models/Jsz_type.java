/*
 * A type record of the step challenge, kept by JszTypeService.
 */
package io.v.nutz.jsz.models;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Id;
import org.nutz.dao.entity.annotation.Table;

@Table("jsz_type")
public class Jsz_type {
    @Id
    private long id;

    @Column
    private String name;
}
