/*
 * Answers the step-challenge queries with SQL templates over jsz_wx_step and jsz_award_list joined
 * to sys_user, filling a $condition placeholder from a CndPlus criteria object. Both list queries
 * filter the same way: by activity id, optional unit and union, and an optional LIKE search on a
 * caller-named column. That column is admitted only if it looks like a plain identifier. The
 * leaderboard runs its query twice, once for everyone and once narrowed to the caller, and then
 * puts the caller's row first.
 */
package io.v.nutz.jsz.services.impl;

import cn.hutool.core.date.DateUtil;

import io.v.nutz.dao.CndPlus;
import io.v.nutz.jsz.models.JszWxStep;
import io.v.nutz.jsz.services.JszWxStepService;
import io.v.nutz.service.impl.ViServiceImpl;
import io.v.nutz.sys.models.Sys_user;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.dao.Sqls;
import org.nutz.dao.sql.Sql;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.lang.Lang;
import org.nutz.lang.Strings;
import org.nutz.lang.util.NutMap;

@IocBean(args={"refer:dao"})
public class JszWxStepServiceImpl  extends ViServiceImpl<JszWxStep>  implements JszWxStepService {
    // Accepts a bare identifier or a table-qualified one such as u.username; input like "username
    // desc" or "1=1" fails, so only column-shaped text is placed into the condition as a column
    // name.
    private static final Pattern COLUMN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?");

    public JszWxStepServiceImpl(Dao dao) {
        super(dao);
    }

    // Null is rejected before it reaches the matcher, which would throw on a null input.
    private static boolean isColumnName(String name) {
        return name != null && COLUMN_NAME.matcher(name).matches();
    }

    @Override
    public Object getStepByUserId(String userId) {
        // Matches the user's row whose applyDate equals today as a yyyy-MM-dd string from
        // DateUtil.today(), expecting a single record.
        Cnd cnd = Cnd.NEW();
        cnd.and("userId", "=", userId).and("applyDate", "=", DateUtil.today());
        return fetch(cnd);
    }

    @Override
    public Object getDataOfLeaderboard(String hdid,
                                       Integer type,
                                       String userId,
                                       String unionId,
                                       String unitId,
                                       String searchName,
                                       String searchKeyword) {
        // Loaded up front because its name fields fill the caller's placeholder row when the
        // caller has no steps.
        Sys_user user = dao().fetch(Sys_user.class, userId);
        CndPlus cnd = CndPlus.create();
        // Steps are summed per user; $condition receives the WHERE, GROUP BY and ORDER BY built
        // below.
        Sql sql = Sqls.create("SELECT\n" +
                "    userId,\n" +
                "\tsum(step) as step,\n" +
                "\tu.username,\n" +
                "\tu.loginname\n" +
                "FROM\n" +
                "\t`jsz_wx_step` step\n" +
                "\tLEFT JOIN sys_user u ON step.userId = u.id\n" +
                "$condition\n");
        // type 0 limits the ranking to today's steps
        if (type == 0) {
            // Compares only the yyyy-MM-dd prefix of applyDate; any other type sums across all
            // dates, and type must be non-null because comparing it with 0 unboxes it.
            cnd.and("left(applyDate, 10)", "=", DateUtil.today());
        }
        cnd.and("activityId", "=", hdid);
        cnd.andExcludeEmpty("u.unitId", "=", unitId);
        cnd.andExcludeEmpty("u.unionId", "=", unionId);

        // The keyword is wrapped as %keyword% for a substring match; if either value is blank or
        // the column check fails, the search is dropped rather than rejected.
        if (Strings.isNotBlank(searchName) && Strings.isNotBlank(searchKeyword) && isColumnName(searchName)) {
            cnd.and(searchName, "LIKE", "%" + searchKeyword + "%");
        }
        // One row per user, highest summed step first.
        cnd.groupBy("userId");
        cnd.desc("step");
        sql.setCondition(cnd);
        List<NutMap> lists = listMap(sql);
        // Runs the same query with the cloned criteria narrowed to the caller's userId, which
        // yields at most one grouped row.
        Sql sqlMy = sql.duplicate().setCondition(cnd.clone().and("userId", "=", userId));
        List<NutMap> myStep = listMap(sqlMy);
        // the current user's own entry is put first, with 0 steps if none recorded
        if (Lang.isEmpty(myStep)) {
            // Ensures the caller always appears, with step 0, even with no recorded steps.
            NutMap map = NutMap.NEW()
                    .setv("username", user.getUsername())
                    .setv("loginname", user.getLoginname())
                    .setv("userId", user.getId())
                    .setv("step", 0);
            myStep.add(map);
        }
        // Index 0 is always the caller, who also appears again at their ranked position when they
        // have steps; e.g. A 900, me 500 gives [me 500, A 900, me 500].
        lists.addAll(0, myStep);
        return lists;
    }

    @Override
    public Object getDataOfPrize(String hdid,
                                 String unionId,
                                 String unitId,
                                 String searchName,
                                 String searchKeyword) {
        CndPlus cnd = CndPlus.create();
        // Lists award rows with the winner's names and unit name, joining the unit through the
        // user's unitid.
        Sql sql = Sqls.create("SELECT\n" +
                "    userId,\n" +
                "\tu.username,\n" +
                "\tu.loginname,\n" +
                "\tun.`name` as unitname\n" +
                "FROM\n" +
                "\t`jsz_award_list` award\n" +
                "\tLEFT JOIN sys_user u ON award.userId = u.id\n" +
                "\tLEFT JOIN sys_unit un ON un.id = u.unitid\n" +
                "$condition\n");


        cnd.and("activityId", "=", hdid);
        // awards of the previous day
        cnd.and("left(applyDate, 10)", "=", DateUtil.format(DateUtil.offsetDay(new Date(), -1), "yyyy-MM-dd"));
        cnd.andExcludeEmpty("u.unitId", "=", unitId);
        cnd.andExcludeEmpty("u.unionId", "=", unionId);

        if (Strings.isNotBlank(searchName) && Strings.isNotBlank(searchKeyword) && isColumnName(searchName)) {
            cnd.and(searchName, "LIKE", "%" + searchKeyword + "%");
        }
        // Collapses several awards for one user into a single row; no ordering is applied.
        cnd.groupBy("userId");
        sql.setCondition(cnd);
        return listMap(sql);
    }
}
