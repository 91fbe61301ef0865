/*
 * Runs each job through the services as the IoC container builds them, on the shipped schema in
 * this machine's MariaDB, with rows dated from today.
 */
package io.v.nutz;

import cn.hutool.core.date.DateUtil;

import io.v.nutz.base.service.BaseService;
import io.v.nutz.jsz.models.Jsz_fillcheck;
import io.v.nutz.jsz.models.Jsz_type;
import io.v.nutz.jsz.services.JszFillCheckService;
import io.v.nutz.jsz.services.JszTypeService;
import io.v.nutz.jsz.services.JszWxStepService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.nutz.dao.Chain;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.dao.Sqls;
import org.nutz.ioc.Ioc;
import org.nutz.ioc.impl.NutIoc;
import org.nutz.ioc.loader.combo.ComboIocLoader;
import org.nutz.lang.Files;
import org.nutz.lang.Lang;
import org.nutz.lang.Mirror;
import org.nutz.lang.util.NutMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Tests each job through the services the IoC container builds, against the schema script run on
 * its dao. The container, the dao and the step service are built once for the class and shared by
 * every test. Before each test, six tables are emptied and refilled with fixed rows whose
 * applyDate values are computed from today's date, so expected sums stay right on any day. The
 * board and prizes helpers turn each result row into a short string so that whole lists can be
 * compared.
 */
public class JszServicesTest {
    /**
     * DateUtil gives yyyy-MM-dd days, the same form the step and award rows store in applyDate, so
     * equality on those strings picks the day.
     */
    private static final String TODAY = DateUtil.today();
    private static final String YESTERDAY = DateUtil.formatDate(DateUtil.yesterday());
    private static final String OLDER = DateUtil.formatDate(DateUtil.offsetDay(new Date(), -2));
    private static Ioc ioc;
    private static Dao dao;
    private static JszWxStepService steps;

    @BeforeClass
    public static void start() throws Exception {
        ioc = new NutIoc(new ComboIocLoader("*js", "ioc/", "*anno", "io.v.nutz"));
        dao = ioc.get(Dao.class, "dao");
        // The script is split at each semicolon; the whitespace-only piece after the last one is
        // skipped rather than run as an empty statement.
        for (String s : Files.read("db/schema.sql").split(";")) {
            if (!s.trim().isEmpty()) {
                dao.execute(Sqls.create(s));
            }
        }
        steps = ioc.getByType(JszWxStepService.class);
    }

    @Before
    public void rows() {
        // Clearing every table first makes each test independent of run order; keeps also relies
        // on the type and fill-check tables starting empty for its final count of zero.
        for (String t : new String[]{"jsz_wx_step", "jsz_award_list", "sys_user", "sys_unit", "jsz_type", "jsz_fillcheck"}) {
            dao.clear(t);
        }
        dao.insert("sys_unit", Chain.make("id", "n1").add("name", "Unit One"));
        // u3 has no step rows and is the only user in union w2, while only u2 is in unit n2.
        user("u1", "Alice", "n1", "w1");
        user("u2", "Bob", "n2", "w1");
        user("u3", "Cy", "n1", "w2");
        step("u1", "h1", 500, TODAY);
        // Summed over all days in h1, u1 has 500 + 100 = 600 and u2 has 900 + 300 = 1200; u2's
        // 5000 belongs to h2 and is never counted.
        step("u1", "h1", 100, YESTERDAY);
        step("u2", "h1", 900, TODAY);
        step("u2", "h1", 300, YESTERDAY);
        step("u2", "h2", 5000, TODAY);
        award("u1", "h1", YESTERDAY);
        // The second yesterday row for u1 carries a time of day, and prizes still expects u1 once.
        award("u1", "h1", YESTERDAY + " 10:00:00");
        award("u3", "h1", YESTERDAY);
        // None of u2's awards is for yesterday in h1, so u2 is never among the prizes.
        award("u2", "h1", TODAY);
        award("u2", "h1", OLDER);
        award("u2", "h2", YESTERDAY);
    }

    @Test
    public void stepOfTodayIsTheUsersOwn() {
        assertEquals(500, Lang.obj2nutmap(steps.getStepByUserId("u1")).getInt("step"));
        assertNull(steps.getStepByUserId("u3"));
    }

    @Test
    public void leaderboardPutsTheCallerFirstThenSumsOfTheActivity() {
        // The expected lists open with the caller's own total, then give every user's total in
        // descending order, so the caller appears again.
        assertEquals(Arrays.asList("u1:600", "u2:1200", "u1:600"), board(1, "u1", null, null, null, null));
        assertEquals(Arrays.asList("u1:500", "u2:900", "u1:500"), board(0, "u1", null, null, null, null));
    }

    @Test
    public void callerWithoutStepsComesFirstWithNoSteps() {
        List<NutMap> rows = (List<NutMap>) steps.getDataOfLeaderboard("h1", 0, "u3", null, null, null, null);
        // u3 has no steps, yet the first row still carries u3's name and a step of 0.
        assertEquals("Cy", rows.get(0).getString("username"));
        assertEquals(Arrays.asList("u3:0", "u2:900", "u1:500"), board(0, "u3", null, null, null, null));
    }

    @Test
    public void unitAndUnionNarrowUnlessBlank() {
        // Only u1 is in both union w1 and unit n1; a blank or empty value adds no condition, which
        // widens the list back to all three rows.
        assertEquals(Arrays.asList("u1:500", "u1:500"), board(0, "u1", "w1", "n1", null, null));
        assertEquals(Arrays.asList("u1:500", "u2:900", "u1:500"), board(0, "u1", " ", "", null, null));
        assertEquals(Arrays.asList("u1 Alice Unit One"), prizes("w1", "n1", null, null));
    }

    @Test
    public void searchNarrowsOnlyByAColumnAndAKeyword() {
        assertEquals(Arrays.asList("u1:500", "u1:500"), board(0, "u1", null, null, "u.username", "li"));
        // "li" matches only Alice; an expression in the column slot, or a blank keyword, is
        // expected to leave the list unfiltered.
        assertEquals(Arrays.asList("u1:500", "u2:900", "u1:500"), board(0, "u1", null, null, "1=1", "li"));
        assertEquals(Arrays.asList("u1:500", "u2:900", "u1:500"), board(0, "u1", null, null, "u.username", " "));
        // Login names are lower-cased user names, so "y" matches only "cy".
        assertEquals(Arrays.asList("u3 Cy Unit One"), prizes(null, null, "u.loginname", "y"));
    }

    @Test
    public void prizesAreYesterdaysWinnersOncePerUser() {
        assertEquals(Arrays.asList("u1 Alice Unit One", "u3 Cy Unit One"), prizes(null, null, null, null));
    }

    @Test
    public void typeRecordsAreKept() {
        keeps(ioc.getByType(JszTypeService.class), Jsz_type.class);
        keeps(ioc.getByType(JszFillCheckService.class), Jsz_fillcheck.class);
    }

    /**
     * The insert must fill the generated id on record, because the row fetched by its new name is
     * compared with it by id.
     */
    private static <T> void keeps(BaseService<T> service, Class<T> type) {
        Mirror<T> mirror = Mirror.me(type);
        T record = mirror.born();
        mirror.setValue(record, "name", "a");
        service._insert(record);
        mirror.setValue(record, "name", "b");
        assertEquals(1, service._update(record));
        T found = service.fetch(Cnd.where("name", "=", "b"));
        assertEquals(mirror.getValue(record, "id"), mirror.getValue(found, "id"));
        assertEquals(1, service._delete(found));
        assertEquals(0, service.count(null));
    }

    private static List<String> board(int type, String userId, String unionId, String unitId, String name, String keyword) {
        List<String> rows = new ArrayList<>();
        for (NutMap m : (List<NutMap>) steps.getDataOfLeaderboard("h1", type, userId, unionId, unitId, name, keyword)) {
            rows.add(m.getString("userId") + ":" + m.getString("step"));
        }
        return rows;
    }

    private static List<String> prizes(String unionId, String unitId, String name, String keyword) {
        List<String> rows = new ArrayList<>();
        for (NutMap m : (List<NutMap>) steps.getDataOfPrize("h1", unionId, unitId, name, keyword)) {
            rows.add(m.getString("userId") + " " + m.getString("username") + " " + m.getString("unitname"));
        }
        // Sorting removes any dependence on the order in which the rows come back.
        Collections.sort(rows);
        return rows;
    }

    private static void user(String id, String name, String unitId, String unionId) {
        dao.insert("sys_user", Chain.make("id", id).add("username", name).add("loginname", name.toLowerCase())
                .add("unitId", unitId).add("unionId", unionId));
    }

    private static void step(String userId, String hdid, int step, String day) {
        dao.insert("jsz_wx_step", Chain.make("userId", userId).add("activityId", hdid).add("step", step).add("applyDate", day));
    }

    private static void award(String userId, String hdid, String day) {
        dao.insert("jsz_award_list", Chain.make("userId", userId).add("activityId", hdid).add("applyDate", day));
    }
}
