/*
 * Checks the Team tab for u3: the user and referrer cards, the direct and management tabs with
 * their lists, paging up to an empty page, pull-to-refresh, and the upgrade and invite entries.
 * openTeam signs u3 in, starts the main screen, switches to the tab and waits until the card shows
 * u3's masked phone, so every test starts with the card loaded. The list helper finds a child
 * TeamListFragment by its type, 0 for direct and 1 for management. phoneAt reads the phone from a
 * row that has been laid out.
 */
package com.alletec.mall.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.Arrays;

import app.fragment.TeamListFragment;
import com.alletec.mall.AppTestCase;
import com.alletec.mall.ui.activity.InviteActivity;
import com.alletec.mall.ui.activity.MainActivity;
import com.alletec.mall.ui.activity.MemberCenterActivity;
import com.alletec.tzall.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Team tab of the main screen as user u3 (inviter u2, direct u4 and u5, u6 below u4). */
public class TeamFragmentTest extends AppTestCase {

    private MainActivity main;
    private TeamFragment team;

    private void openTeam() {
        signIn("u3", "13800000003");
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.v_tab_team));
        team = main.teamFragment;
        // mTvPhone is null-checked before its text is read.
        waitUntil(() -> team.mTvPhone != null && "138****0003".equals(team.mTvPhone.getText().toString()));
    }

    private TeamListFragment list(int type) {
        for (Fragment fragment : team.getChildFragmentManager().getFragments()) {
            // Matches the child fragments on type, not position; fails the test when none matches.
            if (fragment instanceof TeamListFragment && ((TeamListFragment) fragment).type == type) {
                return (TeamListFragment) fragment;
            }
        }
        throw new AssertionError("no list " + type);
    }

    private static String phoneAt(TeamListFragment list, int position) {
        // Throws if the row at position has not been laid out.
        View row = list.mSmartRecyclerView.getContentView().findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_phone)).getText().toString();
    }

    @Test
    public void cardsAndBothTeamTabs() {
        openTeam();
        assertEquals("白金", team.mTvLevel.getText().toString());
        assertEquals(View.VISIBLE, team.mTvLevel.getVisibility());
        assertEquals("会员", team.mTvRole.getText().toString());
        assertEquals("138****0002", team.mTvReferrerPhone.getText().toString());
        assertEquals("运营商", team.mTvReferrerRole.getText().toString());

        // The tab titles carry the counts: two direct members, u4 and u5, and one managed member,
        // u6.
        waitUntil(() -> team.tabTitles.equals(Arrays.asList("直推2", "管理1")));
        TeamListFragment direct = list(0);
        waitUntil(() -> direct.adapter.getItemCount() == 2);
        // u5 is listed first among the direct members.
        assertEquals("138****0005", phoneAt(direct, 0));
        assertEquals("直推2", ((TextView) team.mIndicatorView.getChildAt(0)).getText().toString());
        picture(main, "team-01-direct");

        click(team.mIndicatorView.getChildAt(1));
        TeamListFragment managed = list(1);
        // The adapter is null-checked before its count is read.
        waitUntil(() -> managed.adapter != null && managed.adapter.getItemCount() == 1);
        assertEquals("138****0006", phoneAt(managed, 0));
        // Advances the main looper by one second so pending delayed work runs before the picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picture(main, "team-02-management");
    }

    @Test
    public void listsPageOnUntilAnEmptyPage() {
        openTeam();
        TeamListFragment direct = list(0);
        waitUntil(() -> direct.adapter.getItemCount() == 2);
        // Two members fill less than a page of 20, but only the empty page 2 ends the paging.
        assertTrue(direct.mSmartRecyclerView.getRefreshLayout().autoLoadMore(0));
        // The load asks for page 2. Once page is 2 and the layout is idle, no rows have been
        // added, and a further autoLoadMore is refused, so paging has ended.
        waitUntil(() -> direct.page == 2 && direct.mSmartRecyclerView.getRefreshLayout().getState() == RefreshState.None);
        assertEquals(2, direct.adapter.getItemCount());
        assertFalse(direct.mSmartRecyclerView.getRefreshLayout().autoLoadMore(0));
    }

    @Test
    public void pullToRefreshReloadsTheCardsAndLists() {
        openTeam();
        // Clearing the phone first means the restored 138****0003 can only come from the refresh.
        team.mTvPhone.setText("");
        team.getRefreshLayout().autoRefresh(0);
        waitUntil(() -> team.getRefreshLayout().getState() == RefreshState.None
                && "138****0003".equals(team.mTvPhone.getText().toString()));
        waitUntil(() -> team.tabTitles.equals(Arrays.asList("直推2", "管理1")) && list(0).adapter.getItemCount() == 2);
    }

    @Test
    public void upgradeAndInviteEntries() {
        openTeam();
        // Each entry consumes its own started screen: upgrade opens the member centre, invite the
        // invite screen.
        click(team.mVUpgrade);
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.v_invite_friend));
        assertEquals(InviteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
