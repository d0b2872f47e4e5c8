package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.building.fight.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 隐私政策 screen, opened from GuideDialog and SetActivity. It shows its text; back closes it.
 */
public class PrivacyStatementActivity extends Activity {

    ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        back_btn = findViewById(R.id.btn_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyStatementActivity.this.finish();
            }
        });
    }

    /**
     * The screen's layout, which holds its title and text; UserDealActivity shows its own.
     */
    protected int getLayoutId() {
        return R.layout.activity_privacy_statement;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
