package dk.oblarel.oplev_danmark.Activities;

import android.os.Bundle;
import android.webkit.WebView;

import dk.oblarel.oplev_danmark.R;

/**
 * Shows the web page whose url the "see more" buttons pass in the "contentUrl" extra.
 */
public class CustomWebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_web_view);

		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(getIntent().getStringExtra("contentUrl"));
	}

}
