/*
 * Keeps a TCP link to a device reached over Wi-Fi, sends it commands and turns its replies into
 * DataRepository updates and EventBus events. startConnection checks the Wi-Fi network, then
 * connectToModule opens a TCPClient whose listener moves each received line onto the main thread,
 * where handleMessage dispatches it by prefix. An alive reply fills the data repository, is
 * answered, and sends the password while a login is pending. Save-style commands set the saving
 * flag and wait for an ok reply or a one-second timeout. Launch, characteristic and volume go
 * through a PublishingQueue task that merges rapid changes, and the running flag stops both that
 * task and reconnects.
 */
package de.miritra.meadowlark.domain.repository;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;
import de.miritra.meadowlark.domain.repository.interfaces.DataRepository;
import de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository;
import de.miritra.meadowlark.util.DebugLog;
import de.miritra.meadowlark.util.Events;
import de.miritra.meadowlark.util.StringUtils;
import de.miritra.meadowlark.util.TCPClient;
import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class MyConnectionRepository implements ConnectionRepository {

    @Inject
    Context context;

    @Inject
    DataRepository dataRepository;

    @Inject
    LocalDataRepository localDataRepository;

    /**
     * Replaced on every connect and reconnect, and null until the first startConnection on the
     * gateway Wi-Fi, so the command methods that use it without a null check must not be called
     * before that.
     */
    TCPClient tcpClient;

    private AsyncTask<String, String, TCPClient> asyncTcpClientTask;
    /**
     * Held in memory until the device answers chpw:ok, when handleMessage stores it as the new
     * local password.
     */
    private String changePassword;

    boolean running = false;
    boolean loggedIn = false;
    /**
     * Set by connected() and cleared by a pw reply or an empty stored password; while it is set,
     * each alive message sends the password again.
     */
    boolean sendPassword = false;
    boolean initializing = false;
    long initializingStart = -1;
    /**
     * True from a save-style command until its ok reply, or until the first message handled more
     * than 1000 ms after savingStart.
     */
    boolean saving = false;
    long savingStart = -1;
    /**
     * Values sent by pending pc and sp commands, which their ok handlers store; the ap handler
     * parses its value from the reply instead.
     */
    int savingProfileChange = -1;
    int savingProfileAmount = -1;
    int savingStartProfile = -1;
    /**
     * Counts closes since the last startConnection; a successful reconnect does not reset it.
     */
    int reconnectCount = 0;

    /**
     * Replaced by a new task whenever the current one is no longer in the RUNNING status.
     */
    private PublishingQueue publishingQueue = null;
    /**
     * Both listener callbacks post here, so handleMessage and the reconnect logic run one after
     * another on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectionState connectionState;

    /**
     * Merges launch, characteristic and volume changes, with -1 meaning nothing pending. A setter
     * called while the task runs overwrites the pending value, so only the latest of each kind is
     * sent. For example, volume 10 starts a task that sends vc:10, and if 11 and then 12 are set
     * during its 100 ms pause, only vc:12 follows.
     */
    public class PublishingQueue extends AsyncTask<Void, String, Void> {
        private int launch = -1;
        private int characteristic = -1;
        private int volume = -1;

        public PublishingQueue(int launch, int characteristic, int volume) {
            this.launch = launch;
            this.characteristic = characteristic;
            this.volume = volume;
        }

        public synchronized void setLaunch(int launch) {
            this.launch = launch;
        }

        public synchronized void setCharacteristic(int characteristic) {
            this.characteristic = characteristic;
        }

        public synchronized void setVolume(int volume) {
            this.volume = volume;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Checked before the loop, so a queue created with all three values at -1 ends
                // without sending anything.
                boolean hasMore = launch >= 0 || characteristic >= 0 || volume >= 0;
                while (running && !isCancelled() && hasMore) {
                    // Taken under the setters' lock, so that a value set while it is sent is
                    // not cleared unsent.
                    synchronized (this) {
                        if (launch >= 0) {
                            // Each value goes out as its own message made of the prefix, a colon
                            // and the decimal number, e.g. launch 3 becomes "el:3".
                            tcpClient.sendMessage("el:" + launch);
                            launch = -1;
                        }
                        if (characteristic >= 0) {
                            tcpClient.sendMessage("sc:" + characteristic);
                            characteristic = -1;
                        }
                        if (volume >= 0) {
                            tcpClient.sendMessage("vc:" + volume);
                            volume = -1;
                        }
                    }
                    // Limits sending to one round per 100 ms; values set during the pause are
                    // merged into the next round.
                    Thread.sleep(100);
                    synchronized (this) {
                        hasMore = launch >= 0 || characteristic >= 0 || volume >= 0;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Until now the setters still saw this queue running; what they set after the loop
            // ended goes out with a new one, unless the connection was stopped.
            if (running && (launch >= 0 || characteristic >= 0 || volume >= 0)) {
                publishingQueue = new PublishingQueue(launch, characteristic, volume);
                publishingQueue.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Inject
    public MyConnectionRepository() {

    }

    @Override
    public void reset() {

    }

    /**
     * Returns true only when Wi-Fi is connected and its SSID contains the gateway name; contains
     * is used rather than equals because Android may return the SSID wrapped in quotes.
     */
    @Override
    public boolean isUsingWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo.getSSID().contains("ActiveSoundGateway")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears running before stopping the client, so the disconnected() callback that stopClient
     * may cause does not reconnect, and the queue loop ends.
     */
    @Override
    public void stopConnection() {
        running = false;
        initializingStart = -1;
        initializing = false;
        setConnectionState(ConnectionState.DISCONNECTED);
        if (tcpClient != null) {
            tcpClient.stopClient();
        }
    }

    /**
     * Returns false and changes nothing when not on the gateway Wi-Fi. Otherwise it resets the
     * reconnect count and reuses a client that is still running, so it returns true before the
     * link is up; CONNECTED is set later by an alive message.
     */
    @Override
    public boolean startConnection() {
        if (isUsingWifi()) {
            running = true;
            setConnectionState(ConnectionState.CONNECTING);
            reconnectCount = 0;
            if (tcpClient != null && tcpClient.isRunning()) {
                return true;
            }
            connectToModule();
            return true;
        }
        return false;
    }

    /**
     * Does nothing before a client exists or after stopConnection. loggedIn stays false until
     * pw:ok. An empty stored password is never sent: sendPassword is cleared so alive messages
     * stop retrying, and a sticky PasswordEmptyEvent is posted.
     */
    @Override
    public void sendPassword() {
        if (tcpClient != null && running) {
            loggedIn = false;
            String password = localDataRepository.getPassword();
            if (StringUtils.isNullOrEmpty(password)) {
                sendPassword = false;
                EventBus.getDefault().postSticky(new Events.PasswordEmptyEvent());
            } else {
                tcpClient.sendMessage("pw:" + localDataRepository.getPassword());
            }
        }
    }

    /**
     * The new password reaches the local repository only on chpw:ok, so a chpw:nok reply leaves
     * the stored password unchanged.
     */
    @Override
    public void changePassword(String password) {
        changePassword = password;
        tcpClient.sendMessage("chpw:" + password);
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public ConnectionState getConnectionState() {
        return connectionState;
    }

    /**
     * Posted sticky, so subscribers that register later still receive the latest change; the event
     * carries no state, and subscribers read it through getConnectionState.
     */
    private void setConnectionState(ConnectionState connectionState) {
        this.connectionState = connectionState;
        EventBus.getDefault().postSticky(new Events.ConnectionStateChangedEvent());
    }

    @Override
    public void setLaunch(int launch) {
        // A queue in PENDING or FINISHED status is replaced by a new one with only this value
        // pending; setCharacteristic and setVolume follow the same pattern.
        if (publishingQueue != null && publishingQueue.getStatus() == AsyncTask.Status.RUNNING) {
            publishingQueue.setLaunch(launch);
        } else {
            publishingQueue = new PublishingQueue(launch, -1, -1);
            publishingQueue.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void setCharacteristic(int characteristic) {
        if (publishingQueue != null && publishingQueue.getStatus() == AsyncTask.Status.RUNNING) {
            publishingQueue.setCharacteristic(characteristic);
        } else {
            publishingQueue = new PublishingQueue(-1, characteristic, -1);
            publishingQueue.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (publishingQueue != null && publishingQueue.getStatus() == AsyncTask.Status.RUNNING) {
            publishingQueue.setVolume(volume);
        } else {
            publishingQueue = new PublishingQueue(-1, -1, volume);
            publishingQueue.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Sends the current profile, e.g. profile 2 gives "save:2". The result arrives as a SaveEvent
     * from handleMessage: true on save:ok, and false when a later message finds no ok within a
     * second.
     */
    @Override
    public void save() {
        saving = true;
        savingStart = System.currentTimeMillis();
        tcpClient.sendMessage("save:" + dataRepository.getProfile());
    }

    @Override
    public boolean isSaving() {
        return saving;
    }

    /**
     * Sends the inverse of the last reported state, "on:0" when the device was on and "on:1"
     * otherwise; the repository's flag is not changed here.
     */
    @Override
    public void setOnOff() {
        tcpClient.sendMessage("on:" + (dataRepository.isOn() ? "0" : "1"));
    }

    /**
     * The device's pn reply is skipped by handleMessage.
     */
    @Override
    public void nextProfile() {
        tcpClient.sendMessage("pn:" + dataRepository.getProfile());
    }

    /**
     * Keeps the sent value so that handleProfileChange can store it on pc:ok, and starts the
     * one-second save timeout as save does.
     */
    @Override
    public void setProfileChange(int profileChange) {
        saving = true;
        savingStart = System.currentTimeMillis();
        savingProfileChange = profileChange;
        tcpClient.sendMessage("pc:" + profileChange);
    }

    /**
     * The value is kept, but the ok handler stores the amount parsed from the reply instead.
     */
    @Override
    public void setProfileAmount(int profileAmount) {
        saving = true;
        savingStart = System.currentTimeMillis();
        savingProfileAmount = profileAmount;
        tcpClient.sendMessage("ap:" + profileAmount);
    }

    @Override
    public void setStartProfile(int startProfile) {
        saving = true;
        savingStart = System.currentTimeMillis();
        savingStartProfile = startProfile;
        tcpClient.sendMessage("sp:" + startProfile);
    }

    /**
     * Sends the string unchanged, with no prefix added.
     */
    @Override
    public void sendParameter(String parameter) {
        tcpClient.sendMessage(parameter);
    }

    /**
     * Each call builds a fresh client with its own listener and replaces tcpClient.
     */
    private void connectToModule() {
        tcpClient = new TCPClient(new TCPClient.ConnectionListener() {
            @Override
            public void messageReceived(final String message) {
                // Handled on the main thread, where the events it posts may touch views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleMessage(message);
                    }
                });
            }

            @Override
            public void connected() {
                DebugLog.e("CONNECTED");
                // Only marks the login as pending; the password goes out on the next alive
                // message, after the device has reported its state.
                sendPassword = true;
            }

            @Override
            public void disconnected() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A stopped connection, or a client already replaced by a newer one, is
                        // not reconnected.
                        if (!running || tcpClient.isRunning()) {
                            return;
                        }
                        DebugLog.e("TCP connection closed. Trying to reconnect...");
                        // Starting from 0 after startConnection, the first two closes reconnect,
                        // and the third stops the connection and posts a sticky
                        // ConnectionBrokenEvent.
                        reconnectCount++;
                        if (reconnectCount > 2) {
                            stopConnection();
                            EventBus.getDefault().postSticky(new Events.ConnectionBrokenEvent());
                        } else {
                            setConnectionState(ConnectionState.CONNECTING);
                            connectToModule();
                        }
                    }
                });
            }
        });
        // run() returns at once; the client reads on its own thread and reports a close through
        // disconnected().
        tcpClient.run();
    }

    /**
     * The order of the prefix tests matters: pw, pc and pn replies also start with "p", so they
     * must be tested before the catch-all parameter branch. Null or empty messages skip dispatch
     * but still reach the save timeout check.
     */
    private void handleMessage(String message) {
        if (message != null && message.length() > 0) {
            DebugLog.e("MESSAGE: " + message);
            if (message.startsWith("alive")) {
                setConnectionState(ConnectionState.CONNECTED);
                handleAlive(message);
                if(sendPassword) {
                    sendPassword();
                }
            } else if (message.startsWith("pw:ok")) {
                loggedIn = true;
                setConnectionState(ConnectionState.CONNECTED);
                EventBus.getDefault().post(new Events.LoggedInEvent());
                sendPassword = false;
            } else if (message.startsWith("pw:nok")) {
                loggedIn = false;
                EventBus.getDefault().post(new Events.WrongPasswordEvent());
                sendPassword = false;
            } else if (message.startsWith("chpw:ok")) {
                localDataRepository.savePassword(changePassword);
                EventBus.getDefault().post(new Events.PasswordChangedEvent(true));
            } else if(message.startsWith("chpw:nok")) {
                EventBus.getDefault().post(new Events.PasswordChangedEvent(false));
            } else if (message.startsWith("pc")) {
                // substring(3) drops the two-letter prefix and one separator, so "pc:5" passes "5"
                // and "pc:ok" passes "ok".
                handleProfileChange(message.substring(3));
            } else if(message.startsWith("ap")) {
                handleProfileAmount(message.substring(3));
            } else if(message.startsWith("sp")) {
                handleStartProfile(message.substring(3));
            } else if(message.startsWith("ft")) {
                handleFreetext(message);
            } else if (message.startsWith("hw")) {
                dataRepository.setHardware(message.substring(3));
            } else if (message.startsWith("fw")) {
                dataRepository.setSoftware(message.substring(3));
            } else if (message.startsWith("pn")) {
                // next-profile replies are ignored and must not be taken as parameters
            } else if (message.startsWith("p")) {
                // Drops only two characters, "p" and the one after it, and passes the rest of the
                // line to the data repository.
                dataRepository.setParameter(message.substring(2));
            } else if (saving && message.startsWith("save:ok")) {
                EventBus.getDefault().post(new Events.SaveEvent(true));
                saving = false;
            }
        }
        // Runs after every message. A save pending for more than 1000 ms is reported as failed:
        // with savingStart at t, a message handled at t+1200 posts SaveEvent(false). Branches
        // above that confirmed the save have already cleared saving, so no second event follows.
        if (saving && savingStart < System.currentTimeMillis() - 1000) {
            EventBus.getDefault().post(new Events.SaveEvent(false));
            saving = false;
        }
    }

    /**
     * Expects "alive" plus one separator, then either "error" or six comma-separated fields:
     * profile, launch, characteristic, volume, on and changeable, where each flag is true only for
     * "1". For example, "alive:2,1,3,10,1,0" stores profile 2, launch 1, characteristic 3 and
     * volume 10, with the device on and not changeable. The app then answers with its profile and
     * posts an AliveEvent.
     */
    private void handleAlive(String value) {
        if (value.substring(6).equals("error")) {
            DebugLog.e("wrong profile in app");
        } else {
            String[] values = value.substring(6).split(",");
            dataRepository.setProfile(Integer.parseInt(values[0]));
            dataRepository.setLaunch(Integer.parseInt(values[1]));
            dataRepository.setCharacteristic(Integer.parseInt(values[2]));
            dataRepository.setVolume(Integer.parseInt(values[3]));
            dataRepository.setOn(values[4].equals("1"));
            dataRepository.setChangeable(values[5].equals("1"));
            tcpClient.sendMessage("alive:" + dataRepository.getProfile());
            EventBus.getDefault().post(new Events.AliveEvent());
        }
    }

    /**
     * An ok reply confirms a pending pc command and stores the value that was sent, not one read
     * from the reply; an ok with no pending save is ignored. Any other reply is the device's
     * current value as a number.
     */
    private void handleProfileChange(String value) {
        if (value.startsWith("ok")) {
            if(saving) {
                dataRepository.setProfileChange(savingProfileChange);
                savingProfileChange = -1;
                EventBus.getDefault().post(new Events.SaveEvent(true));
                saving = false;
            }
        } else {
            dataRepository.setProfileChange(Integer.parseInt(value));
        }
    }

    /**
     * Unlike the pc and sp replies, an ok here carries the amount after "ok" and one separator,
     * and that amount is what gets stored, e.g. "ap:ok:4" stores 4.
     */
    private void handleProfileAmount(String value) {
        if (value.startsWith("ok")) {
            if(saving) {
                dataRepository.setProfileAmount(Integer.parseInt(value.substring(3)));
                savingProfileAmount = -1;
                EventBus.getDefault().post(new Events.SaveEvent(true));
                saving = false;
            }
        } else {
            dataRepository.setProfileAmount(Integer.parseInt(value));
        }
    }

    private void handleStartProfile(String value) {
        if(value.startsWith("ok")) {
            if(saving) {
                dataRepository.setStartProfile(savingStartProfile);
                savingStartProfile = -1;
                EventBus.getDefault().post(new Events.SaveEvent(true));
                saving = false;
            }
        } else {
            dataRepository.setStartProfile(Integer.parseInt(value));
        }
    }

    /**
     * Receives the whole message and drops "ft" plus its separator itself.
     */
    private void handleFreetext(String value) {
        dataRepository.addFreetext(value.substring(3));
    }

}
