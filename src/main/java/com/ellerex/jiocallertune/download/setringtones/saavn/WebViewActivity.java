package com.ellerex.jiocallertune.download.setringtones.saavn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ellerex.jiocallertune.download.setringtones.R;

import unnamed.gx0;
import unnamed.WebBaseActivity;

public class WebViewActivity extends WebBaseActivity {


    public gx0 loadingDialog;
    public WebView webView;
    public TextView headingText;

    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView btnBack = findViewById(R.id.iv_back);
        btnBack.setOnClickListener(v -> onBackPressed());

        //loader
        gx0 loader = new gx0(this);
        loader.a(gx0.b.SPIN_INDETERMINATE);
        gx0.a hud = loader.a;
        hud.g = "Please wait";
        TextView labelText = hud.e;
        if (labelText != null) {
            labelText.setText("Please wait");
            hud.e.setVisibility(View.VISIBLE);
        }
        loader.e = 2;
        Dialog hudDialog = loader.a;
        if (!(hudDialog != null && hudDialog.isShowing())) {
            loader.f = false;
            loader.a.show();
        }
        loadingDialog = loader;

        webView = findViewById(R.id.tips);
        headingText = findViewById(R.id.text1);

        String link = getIntent().getStringExtra("link");
        String heading = getIntent().getStringExtra("heading");

        webView.setWebViewClient(new SslWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(link);
        headingText.setText(heading);
    }



    public class SslWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            gx0 hud = WebViewActivity.this.loadingDialog;
            hud.f = true;
            Context context = hud.d;
            // only dismiss while the owning activity is still alive
            if (context != null && !((Activity) context).isFinishing()) {
                Dialog hudDialog = hud.a;
                if (hudDialog != null && hudDialog.isShowing()) {
                    hud.a.dismiss();
                }
            }
        }
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            final String message;
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
                default:
                    message = "SSL Certificate error.";
                    break;
            }
            // A page with a bad certificate is never loaded; the dialog only says why.
            handler.cancel();
            String alertMessage = message + " The page was not loaded.";
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(alertMessage);
            builder.setPositiveButton("ok", null);
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
