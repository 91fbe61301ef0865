/*
 * Does a host application's part: builds the IoC container over this code, gets the three
 * services by type and runs each job once with the command line's values: activity id, user id,
 * then optionally union id, unit id, search column and keyword.
 */
package io.v.nutz;

import io.v.nutz.jsz.services.JszFillCheckService;
import io.v.nutz.jsz.services.JszTypeService;
import io.v.nutz.jsz.services.JszWxStepService;

import java.util.Arrays;

import org.nutz.ioc.impl.NutIoc;
import org.nutz.ioc.loader.combo.ComboIocLoader;
import org.nutz.json.Json;

public class Example {
    public static void main(String[] args) throws Exception {
        String[] a = Arrays.copyOf(args, 6);
        NutIoc ioc = new NutIoc(new ComboIocLoader("*js", "ioc/", "*anno", "io.v.nutz"));
        JszWxStepService steps = ioc.getByType(JszWxStepService.class);
        System.out.println("step today: " + Json.toJson(steps.getStepByUserId(a[1])));
        System.out.println("leaderboard today: " + Json.toJson(steps.getDataOfLeaderboard(a[0], 0, a[1], a[2], a[3], a[4], a[5])));
        System.out.println("leaderboard all days: " + Json.toJson(steps.getDataOfLeaderboard(a[0], 1, a[1], a[2], a[3], a[4], a[5])));
        System.out.println("prizes yesterday: " + Json.toJson(steps.getDataOfPrize(a[0], a[2], a[3], a[4], a[5])));
        System.out.println("types: " + Json.toJson(ioc.getByType(JszTypeService.class).query(null)));
        System.out.println("fill checks: " + Json.toJson(ioc.getByType(JszFillCheckService.class).query(null)));
        ioc.depose();
    }
}
