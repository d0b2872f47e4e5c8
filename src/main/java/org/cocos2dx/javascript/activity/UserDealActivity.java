package org.cocos2dx.javascript.activity;

import com.building.fight.R;

/**
 * 用户协议 screen, opened from GuideDialog and SetActivity: the privacy statement's screen with
 * the agreement's title and text.
 */
public class UserDealActivity extends PrivacyStatementActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_deal;
    }
}
