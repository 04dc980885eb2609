/*
 * Stand-in for the sound module (a device, not rebuilt here): a plain program that listens on a
 * loopback port and speaks the module's line protocol, computing each reply from what it was sent
 * and its own state. Run it alone with: java -cp target/test-classes module.SoundModule PORT PASSWORD
 */
package module;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoundModule implements AutoCloseable {
    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private String password;
    private int profile = 1, launch = 30, characteristic = 50, volume = 70;
    private boolean on = true;
    private int profileChange = 2, profileAmount = 3, startProfile = 0;
    private final String hardware = "stand-in board 1", software = "stand-in 1.0";

    public SoundModule(int port, String password) throws IOException {
        this.password = password;
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        SoundModule module = new SoundModule(Integer.parseInt(args[0]), args[1]);
        System.out.println("sound module stand-in on 127.0.0.1:" + module.getPort());
        module.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Accepts connections on a background thread; each client is served on its own. */
    public SoundModule start() {
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    clients.add(socket);
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.start();
        return this;
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket socket : clients) {
            socket.close();
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
             PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
            send(out, "hw:" + hardware, "fw:" + software, "pc:" + profileChange, "ap:" + profileAmount, "sp:" + startProfile);
            Thread alive = new Thread(() -> {
                while (!s.isClosed() && !out.checkError()) {
                    send(out, alive());
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            alive.setDaemon(true);
            alive.start();
            boolean loggedIn = false;
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                if (line.startsWith("pw:")) {
                    loggedIn = line.substring(3).equals(password);
                }
                send(out, reply(line.trim(), loggedIn));
            }
        } catch (IOException e) {
            // the client or the stand-in closed the connection
        } finally {
            clients.remove(socket);
        }
    }

    private static void send(PrintWriter out, String... lines) {
        synchronized (out) {
            for (String line : lines) {
                out.print(line + "\r\n");
            }
            out.flush();
        }
    }

    /** The alive line of the module's current state. */
    public synchronized String alive() {
        return "alive:" + profile + "," + launch + "," + characteristic + "," + volume + "," + (on ? 1 : 0)
                + "," + (profileChange == 1 ? 0 : 1);
    }

    /** The reply lines to one line from the app; a change is also reported as a free-text line. */
    synchronized String[] reply(String line, boolean loggedIn) {
        int colon = line.indexOf(':');
        String command = colon < 0 ? line : line.substring(0, colon);
        String value = colon < 0 ? "" : line.substring(colon + 1);
        switch (command) {
            case "alive":
                return value.equals(String.valueOf(profile)) ? new String[0] : new String[] {"alive:error"};
            case "pw":
                return new String[] {loggedIn ? "pw:ok" : "pw:nok"};
            case "chpw":
                if (!loggedIn || !value.matches("[0-9]{4}")) {
                    return new String[] {"chpw:nok"};
                }
                password = value;
                return new String[] {"chpw:ok", "ft:password changed"};
            case "el":
                launch = Integer.parseInt(value);
                return new String[] {"ft:launch " + launch};
            case "sc":
                characteristic = Integer.parseInt(value);
                return new String[] {"ft:characteristic " + characteristic};
            case "vc":
                volume = Integer.parseInt(value);
                return new String[] {"ft:volume " + volume};
            case "on":
                on = value.equals("1");
                return new String[] {"ft:" + (on ? "on" : "off")};
            case "pn":
                profile = profile % profileAmount + 1;
                return new String[] {"pn:" + profile, "ft:profile " + profile};
            case "save":
                return new String[] {"save:ok", "ft:profile " + value + " saved"};
            case "pc":
                profileChange = Integer.parseInt(value);
                return new String[] {"pc:ok", "ft:profile change " + profileChange};
            case "ap":
                profileAmount = Integer.parseInt(value);
                profile = Math.min(profile, profileAmount);
                startProfile = Math.min(startProfile, profileAmount);
                return new String[] {"ap:ok:" + profileAmount, "ft:profile amount " + profileAmount};
            case "sp":
                startProfile = Integer.parseInt(value);
                return new String[] {"sp:ok", "ft:start profile " + startProfile};
            default:
                return new String[] {"p=" + line};
        }
    }
}
