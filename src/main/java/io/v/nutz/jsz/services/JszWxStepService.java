/*
 * Defines the step-activity queries over JszWxStep data: finding a user's entry for today,
 * building a step leaderboard, and listing prize winners. The leaderboard and prize queries share
 * the same filters: activity id, optional unit and union, and an optional keyword search on a
 * named column. Every method returns Object, so callers must know the concrete shape the
 * implementation produces.
 */
package io.v.nutz.jsz.services;

import io.v.nutz.jsz.models.JszWxStep;
import io.v.nutz.service.ViService;

public interface JszWxStepService  extends ViService<JszWxStep> {
    Object getStepByUserId(String userId);

    Object getDataOfLeaderboard(String hdid,
                                Integer type,
                                String userId,
                                String unionId,
                                String unitId,
                                String searchName,
                                String searchKeyword);

    Object getDataOfPrize(String hdid,
                          String unionId,
                          String unitId,
                          String searchName,
                          String searchKeyword);
}
