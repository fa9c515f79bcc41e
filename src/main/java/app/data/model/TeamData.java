/*
 * Holds two team counts together with a list of member summaries.
 */
package app.data.model;

import app.mall.bean.MemberSummary;

import java.util.List;

public class TeamData  {
    public int directPushNum;
    public int managerNum;
    public List<MemberSummary> list;
}
