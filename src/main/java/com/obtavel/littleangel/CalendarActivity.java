/*
 * Shows a calendar page bundled in the app's assets inside a WebView, with JavaScript and zoom
 * controls turned on. readStream turns the asset stream into a String, and onCreate passes that
 * text to the WebView with no base URL.
 */
package com.obtavel.littleangel;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public class CalendarActivity extends Activity
{

	/**
	 * Reads the whole stream as UTF-8 in chunks of up to 1024 characters and returns an empty
	 * string for a null stream. It does not close the stream, so the caller must.
	 */
	public static String readStream(InputStream is) throws IOException
	{
		if (is == null) return "";

		StringWriter sw = new StringWriter();
		char[] buffer = new char[1024];

		@SuppressWarnings("resource") Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

		int n;
		while ((n = reader.read(buffer)) != -1)
		{
			sw.write(buffer, 0, n);
		}

		return sw.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		WebView webView = (WebView) findViewById(R.id.webView1);

		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDisplayZoomControls(true);

		AssetManager am = getBaseContext().getAssets();
		InputStream inputStream = null;
		try
		{
			// If the asset cannot be opened or read, the stack trace is printed and no page is
			// loaded.
			inputStream = am.open("calender.html", AssetManager.ACCESS_BUFFER);
			String html = readStream(inputStream);
			inputStream.close();
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

}
