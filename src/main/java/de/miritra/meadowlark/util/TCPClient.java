package de.miritra.meadowlark.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Creates a TCP-Client which can send messages and listen for incoming messages.
 * The Client runs in his own Thread in order to allow it to listen for incoming packages continuously.
 */
public class TCPClient {

    /**
     * Default endpoint; the system properties meadowlark.host and meadowlark.port override it.
     */
    public static final String SERVERIP = "192.168.7.1"; //IP-Adresse des Server

    public static final int SERVERPORT = 25000;

    private String serverMessage;
    private ConnectionListener mMessageListener = null;
    private volatile boolean mRun = false;
    private Thread worker = null;
    private volatile Socket socket;
    volatile PrintWriter out;
    BufferedReader in;

    /**
     * Konstruktor, der uns Client erzeugt
     *
     * @param listener MessageListener
     */
    public TCPClient(ConnectionListener listener) {
        mMessageListener = listener;
    }

    /**
     * Sendet eine Message an den Server
     *
     * @param message Message
     */
    public void sendMessage(final String message) {
        // Each send runs on its own new thread, keeping network I/O off the caller's thread; the
        // order of rapid consecutive sends is not guaranteed.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Messages sent before connecting, or after the writer reports an error, are
                // dropped silently.
                if (out != null && !out.checkError()) {
                    DebugLog.d("sending: " + message);
                    out.print(message + "\r\n");
                    out.flush();
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Sagt dem Client, dass er am Ende seiner Workload sich ausschalten soll
     */
    public void stopClient() {
        // Closing the socket ends a blocked read, so the worker ends and the socket is released.
        mRun = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.e("TCP", "C: Error", e);
        }
    }

    /**
     * Implementiert das tatsächlichen Verbinden mit dem Server auf TCP-Ebene und stellt
     * den Listener bereit
     */
    public void run() {
        // Set before the worker starts, so isRunning() is true as soon as run() returns.
        mRun = true;


        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                mRun = true;

                try {
                    //Hier wird die IP-Adresse im Klartext in eine InetAddress ID übersetzt
                    InetAddress serverAddr = InetAddress.getByName(System.getProperty("meadowlark.host", SERVERIP));
                    DebugLog.e("C: Connecting...");
                    Socket socket = new Socket();
                    TCPClient.this.socket = socket;
                    // Connect times out after 2000 ms; failure lands in the outer catch, which
                    // clears mRun and, like a closed connection, is reported as disconnected.
                    socket.connect(new InetSocketAddress(serverAddr, Integer.getInteger("meadowlark.port", SERVERPORT)), 2000);

                    try {
                        //Hier werden unser Reader & Writer definiert, damit wir Messages lesen/schreiben können
                        out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);

                        //in dem 2. Parameter kann man die Codierung/Charset der empfangenen Packete ändern
                        InputStreamReader isr = new InputStreamReader(socket.getInputStream(), "ISO-8859-1");

                        //Hier werden unser Reader & Writer definiert, damit wir Messages lesen/schreiben können
                        //Reader werden gepuffert um lesekomfort zu erhöhen

                        in = new BufferedReader(isr);
                        DebugLog.d("Connected");
                        // Called on the worker thread after both streams exist and before the
                        // first read.
                        mMessageListener.connected();

                        //Wir hören bis der Client gestoppt wird, denn erst dann soll der Socket geschlossen werden
                        while (mRun) {
                            serverMessage = in.readLine(); //Warten bis was ankommt
                            // null: the module closed the connection
                            if (serverMessage == null) {
                                break;
                            }

                            //Nachricht an den Listener weitergeben
                            if (serverMessage != null && mMessageListener != null) {
                                mMessageListener.messageReceived(serverMessage);
                            }
                            serverMessage = null;
                        }
                        mRun = false;
                    } catch (Exception e) {
                        Log.e("TCP", "S: Error", e);
                    } finally {
                        mRun = false;
                        // Runs on every exit from the read loop; out and in still reference the
                        // closed streams afterwards.
                        socket.close();
                    }
                } catch (Exception e) {
                    mRun = false;
                    Log.e("TCP", "C: Error", e);
                }
                mMessageListener.disconnected();
            }
        };
        worker = new Thread(runnable);
        worker.start();
    }

    /**
     * Reflects only the flag: true from run() until stopClient() is called or the worker ends.
     */
    public boolean isRunning() {
        return mRun;
    }

    public interface ConnectionListener {
        void messageReceived(String message);

        void connected();

        /** Called on the worker thread once the connection has closed or could not be made. */
        void disconnected();
    }
}
