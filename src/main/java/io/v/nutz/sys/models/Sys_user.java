/*
 * A user of the system, looked up by its String id; the leaderboard reads its names.
 */
package io.v.nutz.sys.models;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

@Table("sys_user")
public class Sys_user {
    @Name
    private String id;

    @Column
    private String username;

    @Column
    private String loginname;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getLoginname() {
        return loginname;
    }
}
