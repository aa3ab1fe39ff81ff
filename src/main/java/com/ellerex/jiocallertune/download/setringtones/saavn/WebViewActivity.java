/*
 * Shows a web page full screen with a title bar and back button, taking the address and title from
 * the "link" and "heading" Intent extras. A spinner dialog goes up in onCreate and is kept in
 * loadingDialog so the inner WebViewClient can take it down when a page finishes. The client keeps
 * all navigation inside this WebView and refuses pages whose certificate fails, explaining why in
 * an alert.
 */
package com.ellerex.jiocallertune.download.setringtones.saavn;

import android.app.Activity;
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

import unnamed.ProgressHud;
import unnamed.WebBaseActivity;

public class WebViewActivity extends WebBaseActivity {


    public ProgressHud loadingDialog;
    public WebView webView;
    public TextView headingText;

    @Override
    public void onBackPressed() {
        // Unlike SongActivity, no finish() follows, so closing is left to the dispatcher.
        backPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView btnBack = findViewById(R.id.iv_back);
        // The on-screen back arrow takes the same path as the system back key.
        btnBack.setOnClickListener(v -> onBackPressed());

        //loader
        ProgressHud loader = new ProgressHud(this);
        loader.setStyle(ProgressHud.Style.SPIN_INDETERMINATE);
        ProgressHud.HudDialog hud = loader.dialog;
        // The label is set on the dialog and also on its text view when that view already exists,
        // so the text appears whether or not the view has been created yet.
        hud.label = "Please wait";
        if (hud.labelText != null) {
            hud.labelText.setText("Please wait");
            hud.labelText.setVisibility(View.VISIBLE);
        }
        loader.animateSpeed = 2;
        // Shows the dialog only when it is not already showing; finished is reset to false first
        // so onPageFinished can later mark the load done.
        if (!(loader.dialog != null && loader.dialog.isShowing())) {
            loader.finished = false;
            loader.dialog.show();
        }
        loadingDialog = loader;

        webView = findViewById(R.id.tips);
        headingText = findViewById(R.id.text1);

        String link = getIntent().getStringExtra("link");
        String heading = getIntent().getStringExtra("heading");

        // Set before loadUrl so the first load and every later link go through this client.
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
            // Loading the url in the same view and returning true keeps links inside this WebView
            // instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The spinner is not shown again here, so it covers only the first page load.
            super.onPageStarted(view, url, favicon);

        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ProgressHud hud = WebViewActivity.this.loadingDialog;
            // Marks the load done before dismissing. onPageFinished also fires for later pages,
            // but by then the dialog is no longer showing and nothing more happens.
            hud.finished = true;
            // only dismiss while the owning activity is still alive
            if (hud.context != null && !((Activity) hud.context).isFinishing()) {
                if (hud.dialog != null && hud.dialog.isShowing()) {
                    hud.dialog.dismiss();
                }
            }
        }
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            final String message;
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            // Only the primary error picks the text; an expired certificate, for example, gives
            // "The certificate has expired. The page was not loaded."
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
            // A null listener means the button only closes the alert.
            builder.setPositiveButton("ok", null);
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
