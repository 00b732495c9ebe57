/*
 * Reads newline-terminated UTF-8 lines from the SocketClient's socket and appends each one to the
 * application's temp list, pausing one second after each pass while running is true. The reader is
 * rebuilt only when the socket instance changes. End of stream raises NetworkException, which ends
 * the thread, and any other exception ends it too. The reader is always closed in finally.
 */
package com.brarovia.smokefire.push;

import android.app.Service;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.error.NetworkException;
import com.brarovia.smokefire.service.SocketClient;
import com.brarovia.smokefire.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 接收服务器数据消息
 */
public final class ReceiveThread extends Thread {
    private SmokeFireApplication app;
    private SocketClient connection;
    private boolean running = true;
    
    public ReceiveThread(Service service) {
        super();
        
        app = (SmokeFireApplication) service.getApplication();
        connection = SocketClient.getInstance(app, null);
    }
    
    /**
     * The flag is checked only at the top of each pass, and readLine blocks, so stopping waits for
     * the next line or a read failure.
     */
    public final void setRunning(boolean running) {
        this.running = running;
    }
    
    @Override
    public final void run() {
        super.run();
        
        BufferedReader reader = null;
        Object readerSocket = null;
        
        try {
            while (running) {
                // When there is no socket the thread only sleeps and checks again.
                if (connection.getSocket() != null) {
                    // 同一连接上复用 reader，避免丢失已缓冲的数据
                    if (reader == null || readerSocket != connection.getSocket()) {
                        readerSocket = connection.getSocket();
                        reader = new BufferedReader(new InputStreamReader(
                                connection.getSocket().getInputStream(), "UTF-8"));
                    }
                    
                    // Blocks until a full line arrives and returns null at end of stream.
                    String receiveDataString = reader.readLine();
                    if (receiveDataString == null) {
                        throw new NetworkException(); // 服务器已关闭连接
                    }
                    Logger.error("ReceiveThread", "receiveData = "
                            + receiveDataString);
                    
                    /**
                     * 缓存收到的数据
                     */
                    if (app.getTempList() != null) {
                        // When the temp list is null the received line is dropped.
                        app.getTempList().add(receiveDataString);
                    }
                }
                
                // One readLine per pass followed by a one-second sleep means at most one line is
                // taken from the reader per second, and the rest stay buffered.
                sleep(1000);
            }
            
        } catch (NetworkException e) {
            /**
             * 仅打印错误
             */
            e.printStackTrace();
            Logger.error("ReceiveThread", "thread disconnect exception ....");
        } catch (Exception e) {
            Logger.error("ReceiveThread", "thread receive exception ....");
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the socket's input stream, and for a java.net.Socket
            // that closes the socket.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
