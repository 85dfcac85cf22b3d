/*
 * Shows a dialog-like message with an optional image and one button, driven entirely by intent
 * extras. initViews sizes the window to full width and content height, binds views with
 * ButterKnife, and reads info, imgUrl, url and type. It then loads the image through Picasso when
 * a URL is given. onClick acts on url according to type and always closes the screen.
 */
package com.proxy.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppUtils;
import com.ng.vpn.BaseActivity;
import com.ng.vpn.PicassoRequest;

public class SysMsgNotifyActivity extends BaseActivity implements View.OnClickListener {

    public com.squareup.picasso.Picasso picasso;
    public String url;
    public int type;
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.info_txt)
    public TextView infoTxt;
    @BindView(R.id.btn_ok)
    public Button btnOk;
    public String imgUrl;
    public String info;


    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_notify;
    }

    @Override
    public void initViews() {
        final Window win = getWindow();

        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        picasso = com.squareup.picasso.Picasso.get();
        if (intent != null) {
            info = intent.getStringExtra("info");
            imgUrl = intent.getStringExtra("imgUrl");
            url = intent.getStringExtra("url");
            // A missing type becomes -1, which matches neither branch in onClick, so the button
            // only closes the screen.
            type = intent.getIntExtra("type", -1);
        }
        btnOk.setOnClickListener(this);
        infoTxt.setText(info);
        if (!TextUtils.isEmpty(imgUrl)) {
            // A non-empty but whitespace-only imgUrl, such as "  ", throws here instead of
            // starting a load.
            if (imgUrl.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            new PicassoRequest(picasso, Uri.parse(this.imgUrl), 0).into(imageView, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the message and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Type 1 opens url with a system ACTION_VIEW intent in a new task, and type 2 hands it to
        // AppUtils.openLink. Any other value just finishes.
        if (type == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (type == 2) {
            AppUtils.openLink(this, this.url);
        }
        finish();
    }
}
