/*
 * Opens MemberCenterActivity for seed users at different levels and reads the level card, the
 * condition rows and the upgrade button. open signs in and waits for memberInfo, so every check
 * after it sees the loaded centre. When every condition is met, upgrading shows
 * RoleUpgradeSuccessDialog, and closing it reloads the centre at the next level. An operator's
 * application is sent once and leaves the button disabled and pending. The highest level hides the
 * condition block, the button and the task line.
 */
package com.alletec.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alletec.mall.AppTestCase;
import com.alletec.mall.ui.fragment.dialog.RoleUpgradeSuccessDialog;
import com.alletec.tzall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The member centre: levels and conditions from the stand-in's seed (levels "0-1".."2"). */
public class MemberCenterActivityTest extends AppTestCase {

    /**
     * memberInfo turning non-null marks the end of the load; the text views are read only after
     * that.
     */
    private MemberCenterActivity open(String userId, String phone) {
        signIn(userId, phone);
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class, new Intent()).setup().get();
        waitUntil(() -> center.memberInfo != null);
        return center;
    }

    /**
     * Reads a view's text by id; an id that is not a TextView throws ClassCastException.
     */
    private static String text(MemberCenterActivity center, int id) {
        return ((TextView) center.findViewById(id)).getText().toString();
    }

    private static int visibility(MemberCenterActivity center, int id) {
        return center.findViewById(id).getVisibility();
    }

    @Test
    public void levelCardAndTheNextLevelsConditions() {
        // u3, white gold: 3 direct invites needed (has u4, u5), a team of 3 (has u4, u5, u6).
        MemberCenterActivity center = open("u3", "13800000003");
        assertEquals("白金", text(center, R.id.tv_current_level_name));
        assertEquals("138****0003", text(center, R.id.tv_phone));
        assertEquals("升级为黄金需完成以下任务", text(center, R.id.tv_upgrade_task));
        assertEquals("直推用户达到3人", text(center, R.id.tv_direct_condition));
        // Progress reads as met/needed: u3 has 2 of the 3 direct invites needed, while the team of
        // 3 is complete.
        assertEquals("2/3", text(center, R.id.tv_direct_progress));
        assertEquals("3/3", text(center, R.id.tv_team_progress));
        // Only the direct-invite and team rows show at this level; the contract and agreement rows
        // are GONE.
        assertEquals(View.GONE, visibility(center, R.id.ll_contract_condition));
        assertEquals(View.GONE, visibility(center, R.id.ll_agreement_condition));
        // One condition is not met: the button is disabled.
        assertFalse(center.mVUpgrade.isEnabled());
        picture(center, "member-01-conditions");
    }

    @Test
    public void upgradingWhenEveryConditionIsMetShowsTheRoleDialog() {
        // u4, bronze: one direct invite needed, and u6 is one.
        MemberCenterActivity center = open("u4", "13800000004");
        // 1 of 1 is met, so the button is enabled.
        assertEquals("1/1", text(center, R.id.tv_direct_progress));
        assertTrue(center.mVUpgrade.isEnabled());
        click(center.mVUpgrade);
        RoleUpgradeSuccessDialog dialog = dialog(center, RoleUpgradeSuccessDialog.class);
        assertEquals("恭喜您成功升级为白银", dialog.mTvMsg.getText().toString());
        picture(center, "member-02-upgraded");
        click(dialog.getView().findViewById(R.id.v_confirm));
        // Closing it reloads the centre at the new level, whose conditions are not met yet.
        waitUntil(() -> "白银".equals(text(center, R.id.tv_current_level_name)));
        // At the new level the same single invite counts as 1 of 2.
        assertEquals("1/2", text(center, R.id.tv_direct_progress));
        assertFalse(center.mVUpgrade.isEnabled());
    }

    @Test
    public void anOperatorAppliesOnceAndTheHighestLevelShowsNoConditions() {
        // u2, operator: applies to become a base, then waits for the review.
        MemberCenterActivity center = open("u2", "13800000002");
        assertEquals("运营商", text(center, R.id.tv_current_level_name));
        // The agreement condition is met at 1/1, and the button offers an application instead of
        // an upgrade.
        assertEquals("1/1", text(center, R.id.tv_agreement_progress));
        assertEquals("申请成为基地", center.mVUpgrade.getText().toString());
        assertTrue(center.mVUpgrade.isEnabled());
        click(center.mVUpgrade);
        waitUntil(() -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast the button text changes and the button stays disabled, so it cannot send
        // a second application.
        waitUntil(() -> "已申请，审核中".equals(center.mVUpgrade.getText().toString()));
        assertFalse(center.mVUpgrade.isEnabled());

        // u1, base: the highest level.
        MemberCenterActivity highest = open("u1", "13800000001");
        assertEquals("基地", text(highest, R.id.tv_current_level_name));
        // At the highest level the highest-member note shows, and the condition block, the button
        // and the task line are all GONE.
        assertEquals(View.VISIBLE, visibility(highest, R.id.tv_highest_member));
        assertEquals(View.GONE, visibility(highest, R.id.ll_condition));
        assertEquals(View.GONE, visibility(highest, R.id.v_upgrade));
        assertEquals(View.GONE, visibility(highest, R.id.tv_upgrade_task));
    }
}
