// Stand-in for TUIKit TUIChat's TUIBaseChatActivity (customised TUIKit fork, not served on any registry): hosts the
// chat fragment in a container with the app's id "empty_view" and opens the chat named by the intent extras.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public abstract class TUIBaseChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(getResources().getIdentifier("empty_view", "id", getPackageName()));
        setContentView(container);
        openChat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openChat(intent);
    }

    private void openChat(Intent intent) {
        int type = intent.getIntExtra("chatType", 0);
        String id = intent.getStringExtra("chatId");
        if ((type != ChatInfo.TYPE_C2C && type != ChatInfo.TYPE_GROUP) || TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(type);
        chatInfo.setId(id);
        chatInfo.setChatName(intent.getStringExtra("chatName"));
        initChat(chatInfo);
    }

    public abstract void initChat(ChatInfo chatInfo);
}
