/*
 * One user's step count for one activity on one day; applyDate holds the yyyy-MM-dd day.
 */
package io.v.nutz.jsz.models;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Id;
import org.nutz.dao.entity.annotation.Table;

@Table("jsz_wx_step")
public class JszWxStep {
    @Id
    private long id;

    @Column
    private String userId;

    @Column
    private String activityId;

    @Column
    private int step;

    @Column
    private String applyDate;
}
