package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.login.AppPrefs;
import app.mall.bean.LoginInfo;
import app.mall.bean.UserInfo;
import com.alletec.mall.AppTestCase;
import com.alletec.tzall.R;

import org.robolectric.shadows.ShadowToast;

/**
 * Screens of a signed-in user: seed user u3, who has resale items, notices and a cancel_group
 * message.
 */
public abstract class SignedInCase extends AppTestCase {

    protected void signIn() {
        signIn("u3", "13800000003");
    }

    protected void signIn(String userId, String phone) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.userId = userId;
        loginInfo.hasInviter = true;
        loginInfo.token = server.tokenFor(phone);
        AppPrefs.saveLoginInfo(loginInfo);
        AppPrefs.saveUserInfo(new UserInfo());
    }

    /** The text of the latest toast, also of the app's warning toast with its own view. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** A view of the list's row at position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position, int id) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
