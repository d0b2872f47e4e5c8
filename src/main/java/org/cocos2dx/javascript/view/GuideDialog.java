/*
 * Shows the first-run consent dialog over an activity. Two links open the privacy statement and
 * user agreement activities, decline finishes the host activity, and agree writes ISFIRST as false
 * through SPUtils and dismisses. The dialog ignores taps outside, and the back key dismisses it
 * without writing ISFIRST, so the stored flag changes only through the agree button.
 */
package org.cocos2dx.javascript.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.building.fight.R;

import org.cocos2dx.javascript.activity.PrivacyStatementActivity;
import org.cocos2dx.javascript.activity.UserDealActivity;
import org.cocos2dx.javascript.utils.SPUtils;

public class GuideDialog extends Dialog {
    private Activity mContext;
    View contentView;
    private TextView tv_privacy;
    private TextView tv_deal;
    private TextView tv_unagree;
    private TextView tv_agree;

    public GuideDialog(Activity context) {
        super(context);
        this.mContext = context;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_guide, null);
        setContentView(contentView);
        // Replaces the window's default background so only the inflated layout is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView.setOnKeyListener(new View.OnKeyListener() {//只需键盘监听时，需要设置focusable属性
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN dismisses once per press; the matching up event falls
                // through and returns false.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    dismiss();//返回键关闭
                    return true;
                }
                return false;
            }
        });
        this.setCanceledOnTouchOutside(false);
        tv_privacy = contentView.findViewById(R.id.tv_privacy);
        tv_deal = contentView.findViewById(R.id.tv_deal);
        tv_unagree = contentView.findViewById(R.id.tv_unagree);
        tv_agree = contentView.findViewById(R.id.tv_agree);
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the linked activity runs.
                mContext.startActivity(new Intent(mContext, PrivacyStatementActivity.class));
            }
        });
        tv_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, UserDealActivity.class));
            }
        });
        tv_unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity itself; the dialog is not dismissed first here.
                mContext.finish();
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before dismiss, so the stored value is in place by the time the dialog
                // closes.
                SPUtils.put(mContext, "ISFIRST", false);
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
