/*
 * Launch activity that decides, based on privacy consent, whether to open the game activity.
 * onCreate skips the check when the version_state string resource equals "1". Otherwise
 * PrivacyCheck reads the AGREE flag and either starts AppActivity at once or shows the agreement
 * dialog. Agreeing stores the flag and continues, and disagreeing ends the process. adInit
 * finishes this activity after starting AppActivity, so it does not stay on the back stack.
 */
package com.callano.cydr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callano.cydr.config.ApiRequest;

import java.util.Objects;

import org.cocos2dx.javascript.AppActivity;

public class MainActivity extends Activity {

    Dialog dialog;
    private static final String TAG = "jswrapper";
    private FrameLayout mSplashContainer;
    private Activity mainActivity;

    /*
    *   客户端初始化后，请求初始化广告接口
    * */
    public static void RequestInitAd(final String url){
        Log.i(TAG, url+"/game/index/initAd");
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiRequest.getRequest(url+"/game/index/initAd");
            }
        }).start();
    }

    public void PrivacyCheck() {
        // Consent is stored under AGREE in the private preferences file "file". A missing value
        // counts as false, so the dialog is shown until the user agrees.
        if (getSharedPreferences("file", MODE_PRIVATE).getBoolean("AGREE", false)) {
            adInit();
        } else{
            showPrivacy();
        }
    }

    public void adInit(){
        startActivity(new Intent(MainActivity.this, AppActivity.class));
        finish();
    }

    public void onClickAgree(View view) {
        // dialog is assigned only in showPrivacy, so this handler has to run after the dialog has
        // been shown. apply() saves the flag asynchronously while adInit proceeds.
        dialog.dismiss();
        SharedPreferences sp = getSharedPreferences("file", MODE_PRIVATE);
        sp.edit().putBoolean("AGREE", true).apply();
        adInit();
    }

    public void onClickDisagree(View view) {
        //直接退出
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version_state = this.getResources().getString(R.string.version_state);
        // When the value is "1", the consent check and dialog are skipped entirely.
        if (version_state.equals("1")) {
            adInit();
        } else {
            PrivacyCheck();
        }
        mainActivity = this;
    }

    public void showPrivacy() {
        //弹出隐私政策dialog
        // 获取LayoutInflater实例
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        // 设置提示框的标题
            TextView titleTv = view.findViewById(R.id.tv_title);
            titleTv.setText("用户协议与隐私保护");
        // 设置提示框的内容
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_content.callOnClick();

        TextView tv_content2 = view.findViewById(R.id.tv_content2);
        String pack_name = getApplicationContext().getPackageName();
        String text_str = "为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《<a href='http://agreement.example/user_policy?pack_name="+pack_name+"'>用户协议</a>";
        text_str = text_str+"》与《";
        text_str = text_str+"<a href='http://agreement.example/privacy_agreement?pack_name="+pack_name+"'>隐私政策</a>";
        text_str = text_str+"》内的所有条款，尤其是:";
        // Html.fromHtml turns the two anchors into link spans, each carrying this app's package
        // name as a query parameter. LinkMovementMethod is what lets those spans respond to taps.
        tv_content2.setText(Html.fromHtml(text_str));
        tv_content2.setMovementMethod(LinkMovementMethod.getInstance());
        // 创建提示框
        dialog = new AlertDialog.Builder(this).setView(view).show();

        // 设置宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The size is set after show(), because the window exists by then. The dialog takes 90
        // percent of the screen each way; on a 1080 by 2340 display that gives 972 by 2106 pixels.
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.9); //设置窗口宽度
        layoutParams.height = (int) (displayMetrics.heightPixels * 0.9);   //设置窗口高度
        // Non-cancelable also blocks the back key, so the dialog closes only through an explicit
        // dismiss.
        dialog.setCancelable(false); // 设置点击屏幕Dialog不消失
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
