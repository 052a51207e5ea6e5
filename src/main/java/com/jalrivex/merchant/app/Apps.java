/*
 * Sets up the application when its process starts. onCreate publishes the instance through static
 * fields, configures the Universal Image Loader, initializes the Baidu map SDK, starts location
 * updates into AppLocationListener, and sets Umeng analytics options. The order matters:
 * appContext must be assigned before initSdks, because LocationHelper.start receives appContext.
 * getProcessName finds the current process in the running-process list, and location updates start
 * only when a name is found.
 */
package com.jalrivex.merchant.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.jalrivex.merchant.storage.StoragePaths;
import com.jalrivex.merchant.stat.LocationHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class Apps extends Application {
 	private static Apps instance = null;

	public static Context appContext;

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized Apps getInstance() {
		return Apps.instance;
	}

	// 获取当前进程名
	public static String getProcessName(Context context, int pid) {
		// Scans the running processes for the one whose pid matches and returns its name, or null
		// if no entry matches.
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am
				.getRunningAppProcesses();
		String processName = null;
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			try {
				if (procInfo.pid == pid) {
					PackageManager packageManager = context.getPackageManager();
					ApplicationInfo applicationInfo;
					// The package lookup must succeed before the name is returned. If it throws
					// for the matching entry, the error is printed, the scan goes on, and the
					// method ends up returning null.
					applicationInfo = packageManager.getApplicationInfo(
							procInfo.processName,
							PackageManager.GET_META_DATA);
					packageManager.getApplicationLabel(applicationInfo);
					processName = procInfo.processName;
					return processName;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Images are cached in memory and on disk by default. Disk files are named by an MD5 of the
	 * image key and stored under StoragePaths.CACHE_DIR. LIFO order loads the most recent request
	 * first. The size passed is 50 * 1024 * 1024 = 52,428,800 bytes.
	 */
	private static void initImageLoader(Context context) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 50 Mb
				.diskCache(new UnlimitedDiscCache(new File(StoragePaths.CACHE_DIR)))
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}

	private void initSdks() {
		SDKInitializer.initialize(this);
		String processName = Apps.getProcessName(this, android.os.Process.myPid());
		// Location updates start only when the current process name resolves to a non-empty
		// string.
		if (null != processName && !processName.equals("")) {
			LocationHelper.start(appContext, new AppLocationListener(Apps.this));
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// This must run before initSdks, which hands appContext to LocationHelper.
		appContext = this;
		Apps.instance = this;
		initImageLoader(this);
		initSdks();
		// With automatic activity tracking turned off, page names reach Umeng only through the
		// manual onPageStart and onPageEnd calls in BaseActivity and BaseFragment.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(appContext);
	}

}
