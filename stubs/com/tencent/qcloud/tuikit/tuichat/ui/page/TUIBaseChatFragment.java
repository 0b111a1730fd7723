// Stand-in for TUIKit TUIChat's TUIBaseChatFragment (customised TUIKit fork, not served on any registry): a minimal
// chat page (messaging itself is not rebuilt) with the fork's title-bar actions, wired to RightButtonInter, and its
// two share actions, which open DollConActivity / DollTopicActivity for result and show what comes back.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

import java.io.Serializable;

public abstract class TUIBaseChatFragment extends Fragment {
    private static final int REQUEST_SHARE_CON = 1002;
    private static final int REQUEST_SHARE_TOPIC = 1003;

    public interface RightButtonInter {
        void rightIconEv(ChatInfo info);

        void rightOtherEv(ChatInfo info);

        void userAvaEv(String userId);

        default void groupLeftBarEv(ChatInfo info) {
        }
    }

    protected ChatPresenter presenter;
    private RightButtonInter rightButtonInter;
    private ChatInfo chatInfo;
    private LinearLayout messageList;

    public void setRightButtonInter(RightButtonInter rightButtonInter) {
        this.rightButtonInter = rightButtonInter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = requireContext();
        chatInfo = (ChatInfo) requireArguments().getSerializable("chatInfo");
        if (presenter != null) presenter.setChatInfo(chatInfo);
        boolean group = chatInfo.getType() == ChatInfo.TYPE_GROUP;

        LinearLayout page = new LinearLayout(ctx);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(ctx);
        if (group) titleBar.addView(action(ctx, "群星球", "groupLeftBar", v -> {
            if (rightButtonInter != null) rightButtonInter.groupLeftBarEv(chatInfo);
        }));
        TextView title = new TextView(ctx);
        title.setText(chatInfo.getChatName());
        title.setTag("title");
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // C2C: the peer's avatar; group (no messages, so no other sender): the signed-in user's
        String avaUser = group ? V2TIMManager.getInstance().getLoginUser() : chatInfo.getId();
        titleBar.addView(action(ctx, "头像", "userAva", v -> {
            if (rightButtonInter != null) rightButtonInter.userAvaEv(avaUser);
        }));
        titleBar.addView(action(ctx, group ? "成员" : "TA的星球", "rightOther", v -> {
            if (rightButtonInter != null) rightButtonInter.rightOtherEv(chatInfo);
        }));
        titleBar.addView(action(ctx, "···", "rightIcon", v -> {
            if (rightButtonInter != null) rightButtonInter.rightIconEv(chatInfo);
        }));
        page.addView(titleBar);

        messageList = new LinearLayout(ctx);
        messageList.setOrientation(LinearLayout.VERTICAL);
        messageList.setTag("messageList");
        page.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout shareBar = new LinearLayout(ctx);
        shareBar.addView(action(ctx, "分享动态", "shareCon", v -> share("DollConActivity", REQUEST_SHARE_CON)));
        shareBar.addView(action(ctx, "分享话题", "shareTopic", v -> share("DollTopicActivity", REQUEST_SHARE_TOPIC)));
        page.addView(shareBar);
        return page;
    }

    private static TextView action(Context ctx, String text, String tag, View.OnClickListener click) {
        TextView view = new TextView(ctx);
        view.setText(text);
        view.setTag(tag);
        view.setContentDescription(tag);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(click);
        return view;
    }

    private void share(String activity, int requestCode) {
        Intent intent = new Intent().setClassName(requireContext(), "com.alreza.world.activity." + activity);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String key = resultCode == REQUEST_SHARE_CON ? "rn_con_key" : resultCode == REQUEST_SHARE_TOPIC ? "rn_topic_key" : null;
        if (data == null || key == null || messageList == null) return;
        Serializable shared = data.getSerializableExtra(key);
        if (shared == null) return;
        TextView line = new TextView(requireContext());
        line.setText(key + ": " + shared);
        line.setTag(key);
        messageList.addView(line);
    }
}
