/*
 * Downloads an APK through the system DownloadManager and opens the package installer when the
 * download finishes. onCreate registers a completion receiver, and onDestroy unregisters it. Each
 * start command queues one Wi-Fi-only download from the "url" and "version" extras. The receiver
 * then looks up the finished file's path through DownloadHelper, launches the installer and stops
 * the service.
 */
package com.elnedex.yuebaobao.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.elnedex.yuebaobao.config.DownloadHelper;
import com.elnedex.yuebaobao.util.FileUtils;

import java.io.File;

public class UpdateAppService extends Service {

    private DownloadManager downloadManager;
    private DownloadHelper downloadHelper;
    protected DownloadCompleteReceiver downloadReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDownloader();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String version = intent.getStringExtra("version");
        // A "version" extra of "2.3.0" gives the file name "yuebaobao_2.3.0.apk".
        enqueueDownload(url, "yuebaobao_" + version + ".apk");
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    private void initDownloader() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadHelper = new DownloadHelper(downloadManager);
        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);
    }

    private long enqueueDownload(String url, String fileName) {
        File file = new File(FileUtils.getDownloadDir(), fileName);
        // Removes any earlier file of the same name under FileUtils.getDownloadDir() before
        // queuing the new download.
        FileUtils.deleteFile(file);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, "Yuebaobao/" + fileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Limits the download to Wi-Fi; on other networks DownloadManager holds the request until
        // Wi-Fi is available.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setMimeType("application/vnd.android.package-archive");
        return downloadManager.enqueue(request);
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is used when the broadcast carries no download id.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String filePath = downloadHelper.getFilePath(downId);
            Log.d("DownloadCompleteReceive", filePath);
            installApk(filePath);
            // Stops the service after launching the installer, which runs onDestroy and
            // unregisters this receiver.
            stopSelf();
        }
    }

    private void installApk(String path) {

        // Any exception while building or starting the install intent is caught and ignored.
        try {
            Intent intent = new Intent();
            File file = new File(path);
            // 适配7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                // On Android 7.0 and later a content Uri from the FileProvider with authority
                // package name plus ".provider" is used, with read permission granted to the
                // installer.
                Uri contentUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {

        }
    }
}
