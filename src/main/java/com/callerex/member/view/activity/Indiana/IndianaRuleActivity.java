package com.callerex.member.view.activity.Indiana;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.callerex.member.R;
import com.callerex.member.util.ScreenUtil;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Rule/agreement page: loads the url of extra "0" in a WebView under a title bar titled by extra "1".
 */
public class IndianaRuleActivity extends BaseActivity {

    @ViewInject(R.id.webView)
    private WebView webView;

    /**
     * No layout holds just a title bar and a WebView, so both are built here with the ids
     * (header, webView) that the base class and the injection look for.
     */
    @Override
    protected void setContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LXHeadView head = new LXHeadView(this, null);
        head.setId(R.id.header);
        root.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(48)));
        WebView web = new WebView(this);
        web.setId(R.id.webView);
        root.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        super.setContentView();
    }

    @Override
    protected void initView() {
        header.setTitle(getIntent().getStringExtra("1"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("0"));
    }

    @Override
    protected void initListener() {
        setBack();
    }
}
