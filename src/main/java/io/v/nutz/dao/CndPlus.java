/*
 * A Nutz Cnd that can also leave out a condition whose value is null or blank.
 */
package io.v.nutz.dao;

import org.nutz.dao.Cnd;

public class CndPlus extends Cnd {
    public static CndPlus create() {
        return new CndPlus();
    }

    public CndPlus andExcludeEmpty(String name, String op, Object value) {
        andEX(name, op, value);
        return this;
    }
}
