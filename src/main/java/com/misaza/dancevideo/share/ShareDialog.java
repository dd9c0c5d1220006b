/*
 * Base for the share pop-ups. It builds a full-screen dialog from content_popup_window and routes
 * taps on the four share views to abstract hooks. It closes on the close icon or on a tap of the
 * root view. Subclasses supply only the four share methods. Their fields are set after this
 * constructor runs, which works because the hooks are reached only from clicks.
 */
package com.misaza.dancevideo.share;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.misaza.dancevideo.R;

public abstract class ShareDialog extends Dialog implements View.OnClickListener{


    public ShareDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.content_popup_window, null);

        // A tap on the root layout, outside any child with its own listener, dismisses the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_qq).setOnClickListener(this);
        contentView.findViewById(R.id.tv_qzone).setOnClickListener(this);
        contentView.findViewById(R.id.tv_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.tv_wechatmoment).setOnClickListener(this);
        contentView.findViewById(R.id.img_close).setOnClickListener(this);

        // Clears the decor background and stretches the window to match its parent in both
        // directions, so the inflated layout covers the whole screen.
        Window w = getWindow();
        w.getDecorView().getRootView().setBackgroundResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);

        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch ( id ) {
            // The share cases leave the dialog open. Only the close icon dismisses it here.
            case R.id.tv_wechat:
                shareToWechat();
                break;

            case R.id.tv_wechatmoment:
                shareToWechatMoment();
                break;

            case R.id.tv_qq:
                shareToQQ();
                break;

            case R.id.tv_qzone:
                shareToQzone();
                break;

            case R.id.img_close:
                dismiss();
                break;
        }
    }

    public abstract void shareToQQ();

    public abstract void shareToQzone();

    public abstract void shareToWechat();

    public abstract void shareToWechatMoment();

}
