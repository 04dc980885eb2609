/*
 * Tests MyConnectionRepository's parsing and sending rules against a plain ServerSocket on
 * loopback that plays the module and writes exactly the lines given. Setup points the repository
 * at this server through system properties and fills its dependencies by hand: a MyDataRepository
 * and a LocalDataRepository with a fixed password. It then starts the connection and accepts it.
 * Each test writes CR LF lines, reads what the app sent, or closes the socket. It then waits for
 * the effect on the data repository or the connection state.
 */
package de.miritra.meadowlark.domain.repository;

import static de.miritra.meadowlark.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.greenrobot.event.EventBus;
import de.miritra.meadowlark.Looping;
import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository.ConnectionState;
import de.miritra.meadowlark.domain.repository.interfaces.LocalDataRepository;
import de.miritra.meadowlark.util.Events;
import de.miritra.meadowlark.util.TCPClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import launcher.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the module's replies, with a test server that sends exactly the lines given.
 */
@RunWith(RobolectricTestRunner.class)
public class MyConnectionRepositoryTest {
    private ServerSocket server;
    private Socket socket;
    private PrintWriter module;
    private MyConnectionRepository repository;
    private MyDataRepository data;

    @Before
    public void connect() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        // Port 0 lets the system pick a free port; the backlog of 1 on the loopback address is
        // enough for the one local client.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("meadowlark.host", "127.0.0.1");
        System.setProperty("meadowlark.port", String.valueOf(server.getLocalPort()));
        Phone.setWifi(true);
        repository = new MyConnectionRepository();
        repository.context = RuntimeEnvironment.getApplication();
        repository.dataRepository = data = new MyDataRepository();
        repository.localDataRepository = new LocalDataRepository() {
            public String getPassword() { return "1234"; }
            public void savePassword(String password) {}
            public String getProfileName(int profile) { return ""; }
            public void saveProfileName(int profile, String name) {}
        };
        assertTrue(repository.startConnection());
        // accept blocks until the repository's client connects; the 5 s read timeout keeps a read
        // from hanging when the app sends nothing.
        socket = server.accept();
        socket.setSoTimeout(5000);
        // Waits for the repository's sendPassword flag, taken as the sign that the client's
        // streams are open, before the test starts writing.
        waitFor("the client's streams", () -> repository.sendPassword);
        module = new PrintWriter(socket.getOutputStream(), true);
    }

    @After
    public void close() throws Exception {
        repository.stopConnection();
        socket.close();
        server.close();
    }

    private void send(String... lines) {
        for (String line : lines) {
            // Each line ends in CR LF, and one flush after the loop sends the whole batch
            // together.
            module.print(line + "\r\n");
        }
        module.flush();
    }

    @Test
    public void repliesStartingWithPAreNotTakenAsParameters() {
        // p=abc uses "=" rather than ":" and still becomes the parameter, while pw, pc, ap and sp
        // each set their own field. The lines are read in order, and sp comes last, so waiting for
        // the start profile means the earlier lines have been handled.
        send("p=abc", "pw:ok", "pn:2", "pc:3", "ap:4", "sp:2");
        waitFor("the start profile", () -> data.getStartProfile() == 2);
        assertEquals("abc", data.getParameter());
        assertTrue(repository.isLoggedIn());
        assertEquals(3, data.getProfileChange());
        assertEquals(4, data.getProfileAmount());
    }

    @Test
    public void profileAmountIsTakenFromTheOkReply() {
        // setProfileAmount leaves a save pending until the module confirms it.
        repository.setProfileAmount(5);
        assertTrue(repository.isSaving());
        // The confirmation "ap:ok:4" carries the amount, and the repository keeps 4, not the 5 it
        // asked for.
        send("ap:ok:4");
        waitFor("the saved amount", () -> !repository.isSaving());
        assertEquals(4, data.getProfileAmount());
    }

    @Test
    public void unconfirmedSaveFailsOnTheNextMessageAfterOneSecond() throws Exception {
        repository.save();
        // Waits past the one-second limit in real time. The timeout is acted on only when the next
        // message arrives, so isSaving stays true until then.
        Thread.sleep(1100);
        Looping.idle(100);
        assertTrue(repository.isSaving());
        send("ft:hello");
        waitFor("the timed-out save", () -> !repository.isSaving());
        // The message that ends the save is still handled as free text.
        assertEquals("hello", data.getFreetext().get(0));
    }

    @Test
    public void burstOfSliderChangesSendsOnlyTheNewest() throws Exception {
        BufferedReader app = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        // Four volume changes (10, 20, 30, 40) in quick succession.
        for (int volume = 10; volume <= 40; volume += 10) {
            repository.setVolume(volume);
        }
        List<String> sent = new ArrayList<>();
        // Reads until the newest value vc:40 arrives, skipping blank lines; at most one older
        // value may have been sent before it, hence two lines at most.
        while (!sent.contains("vc:40")) {
            String line = app.readLine();
            if (!line.isEmpty()) {
                sent.add(line);
            }
        }
        assertTrue(sent.toString(), sent.size() <= 2);
    }

    @Test
    public void freeTextKeepsTheNewestFiftyLines() {
        for (int i = 0; i < 55; i++) {
            send("ft:line " + i);
        }
        waitFor("the last line", () -> data.getFreetext().contains("line 54"));
        assertEquals(50, data.getFreetext().size());
        assertEquals("line 5", data.getFreetext().get(0));
    }

    @Test
    public void closedConnectionIsRetriedAndTheThirdCloseIsReportedAsBroken() throws Exception {
        // An alive line with its six fields first brings the state to CONNECTED.
        send("alive:1,2,3,4,1,1");
        waitFor("the alive line", () -> repository.getConnectionState() == ConnectionState.CONNECTED);
        // For each of two closes, the repository replaces its TCPClient and goes back to
        // CONNECTING, and the server accepts the new connection.
        for (int close = 1; close <= 2; close++) {
            TCPClient closed = repository.tcpClient;
            socket.close();
            waitFor("a new client", () -> repository.tcpClient != closed);
            assertEquals(ConnectionState.CONNECTING, repository.getConnectionState());
            socket = server.accept();
        }
        // The third close is not retried: a sticky ConnectionBrokenEvent is posted and the state
        // becomes DISCONNECTED.
        socket.close();
        waitFor("the broken connection", () -> EventBus.getDefault().getStickyEvent(Events.ConnectionBrokenEvent.class) != null);
        assertEquals(ConnectionState.DISCONNECTED, repository.getConnectionState());
    }
}
