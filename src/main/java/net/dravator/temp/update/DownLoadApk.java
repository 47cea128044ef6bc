/*
 * Queues the address with the system download manager, which fetches it in the background; the
 * call returns once the download is queued.
 */
package net.dravator.temp.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class DownLoadApk {

	public static void downloadApk(String url, Activity activity) {
		DownloadManager manager = (DownloadManager) activity
				.getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
	}

}
