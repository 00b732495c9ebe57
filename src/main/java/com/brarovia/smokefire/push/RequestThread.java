/*
 * Sends queued strings from the application's cached list over the SocketClient's socket, one
 * entry per second, each written as a UTF-8 line. Any exception ends the send loop. Then, if
 * UiUtils.isEnabled is still true after a four-second wait, the thread disconnects, sets
 * SocketClient.isRelogin and reconnects. A DisconnectCheckThread is started after every failure.
 */
package com.brarovia.smokefire.push;

import android.app.Service;
import android.text.TextUtils;
import android.util.Log;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.service.SocketClient;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.UiUtils;

import java.io.BufferedOutputStream;
import java.io.IOException;

/**
 * 发送数据到服务器
 */
public final class RequestThread extends Thread {
    private SocketClient connection;
    /**
     * Package-visible so DisconnectCheckThread can read app and change both flags.
     */
    SmokeFireApplication app;
    boolean running = true;
    
    // 为 false 时断线检查线程停止轮询
    boolean reconnecting = true;
    
    public RequestThread(Service service) {
        super();
        
        app = (SmokeFireApplication) service.getApplication();
        connection = SocketClient.getInstance(app, null);
    }
    
    public final void setRunning(boolean running) {
        this.running = running;
    }
    
    @Override
    public final void run() {
        BufferedOutputStream output = null;
        
        try {
            while (running) {
                if (connection.getSocket() != null) {
                    // A new buffered wrapper is made on every pass, so each write is flushed at
                    // once and no bytes are left in a wrapper that is later dropped.
                    output = new BufferedOutputStream(connection.getSocket()
                            .getOutputStream());
                    
                    if (app.getCachedList() != null
                            && app.getCachedList().size() > 0) {
                        // The list is handled as a queue: the head is sent first and removed only
                        // after the write, so a write that throws leaves it at the head.
                        String data = app.getCachedList().get(0);
                        
                        Logger.error("RequestThread", "data =" + data);
                        
                        // Whitespace-only entries are not sent but are still removed, and a null
                        // entry throws at trim, which ends the loop.
                        if (!TextUtils.isEmpty(data.trim())) {
                            output.write((data + "\n").getBytes("UTF-8"));
                            output.flush();
                        }
                        
                        app.getCachedList().remove(0);
                    }
                }
                
                sleep(1000);
            }
            
        } catch (Exception e) {
            /**
             * 发送失败时按需重连，并启动断线检查线程
             */
            Logger.error("RequestThread", "thread request exception ....");
            e.printStackTrace();
            
            if(UiUtils.isEnabled){
				try {
					// If the wait is interrupted, the thread logs and goes on to the second check.
					Thread.sleep(4000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();

					Log.i("db", "服务中的返回码-------==得到开启了重连接");
				}
				// Checking again after the wait lets a change to isEnabled during the four seconds
				// stop the reconnect.
				if(UiUtils.isEnabled){
					connection.disconnect();
                    SocketClient.isRelogin=true;
				    connection.reconnect();
					Log.i("db", "服务中的返回码-------==得到开启了重连接完毕");
					// Because this runs before the check thread starts, that thread's loop ends at
					// once after a reconnect, so it polls only when the reconnect was skipped.
					reconnecting = false;
				    }
					
			    }
            
            
            new DisconnectCheckThread(this).start();
        } finally {
            if (output != null) {
                try {
                    // Only the wrapper from the last pass is closed, and closing it closes the
                    // socket's output stream and with it the socket.
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
}
