/*
 * Settings screen that inflates activity_set. The back button closes the screen, and two rows open
 * the privacy statement and the user agreement screens. Resume and pause are reported to Umeng
 * analytics so the screen is counted in session statistics.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.building.fight.R;
import com.umeng.analytics.MobclickAgent;

public class SetActivity extends Activity {

    ImageView back_btn;
    LinearLayout  yinsi_btn, yonghu_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        // These ids must exist in activity_set. Otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        back_btn = findViewById(R.id.btn_back);
        yinsi_btn = findViewById(R.id.yinsi_btn);
        yonghu_btn = findViewById(R.id.yonghu_btn);


        back_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever activity started this screen.
                SetActivity.this.finish();
            }
        });

        yinsi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetActivity.this, PrivacyStatementActivity.class));
            }
        });

        yonghu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetActivity.this, UserDealActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent needs matching onResume and onPause calls for each activity to measure
        // time on screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
