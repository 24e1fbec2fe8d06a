/*
 * Runs as an Android service that takes messages from start intents and passes them to the
 * navigation side. Each start intent's extras go to dispatchMessage, which parses the "content"
 * string as JSON. It hands the JSON and the "transaction" string to the current protocol from
 * NavManager, but only when that protocol is a BaiduNaviProvider. On Android 8.0 and later,
 * onCreate puts the service in the foreground with a low-importance notification channel.
 */
package com.baidu.baidumaps.opencontrol.core.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.ExtService;
import com.torlarex.carlauncher.ex.baidunavi.BaiduNaviProvider;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.R;

/**
 * 服务接收百度地图消息
 */
public class BDEntryService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding, so the service is reached only through start intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Notification channels exist only from API 26, so below that the service skips the
		// channel and the foreground notification and runs as a plain started service.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
			String CHANNEL_BAIDU_ID = "baidu_service";
			NotificationChannel channel = new NotificationChannel(CHANNEL_BAIDU_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
			manager.createNotificationChannel(channel);
			Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_BAIDU_ID).build();
			// The id must be nonzero, because startForeground rejects 0.
			startForeground(1, notification);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With the default sticky start mode, the system may restart the service with a null
		// intent, which this check skips.
		if (intent != null && intent.getExtras() != null) {
			Bundle extra = intent.getExtras();
			dispatchMessage(extra);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Expects a "content" extra holding a JSON object and a "transaction" extra. When the current
	 * handler is not a BaiduNaviProvider, the service stops itself. Malformed JSON is only logged
	 * and the service keeps running.
	 */
	private void dispatchMessage(Bundle extra) {
		String content = extra.getString("content");
		String transaction = extra.getString("transaction");
		if (content == null) {
			return;
		}
		try {
			// Parsing comes first, so malformed content goes to the catch block before stopSelf
			// can be reached.
			JSONObject jsonObject = new JSONObject(content);
			ExtService handler =
					NavManager.getInstance().getProtocol();
			if (handler instanceof BaiduNaviProvider) {
				BaiduNaviProvider receiver = (BaiduNaviProvider) handler;
				receiver.onServiceResponse(transaction, jsonObject);
				return;
			}
			// No receiver able to handle the message
			stopSelf();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
