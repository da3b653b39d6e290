/*
 * Stand-in for the vendor's loader service and the converter process it starts (both Windows
 * programs). It listens on the loader pipe, a Unix socket that libwinpipe.so connects the
 * client's \\.\pipe\ names to, in $WINPIPE_DIR (default: $TMPDIR, else /tmp). For each message of
 * 37 bytes, "w" and a GUID, it serves one converter session (Session) on the pipe
 * "BclEcPipe_" + GUID, as 014's IPC names it. Run it as a program, or start and close it from a
 * test.
 */
package stubs.pipe;

import java.io.Closeable;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class LoaderService implements Closeable
{
    public static final String LOADER_PIPE = "628A6D53-65BA-44C2-8BBA-CE7C5241CB10";

    private final ServerSocketChannel server;
    private final Path path;
    private final Thread thread;

    private LoaderService() throws IOException
    {
        server = listen(LOADER_PIPE);
        path = pipe(LOADER_PIPE);
        thread = new Thread(this::serve, "loader-service");
        thread.setDaemon(true);
        thread.start();
    }

    public static LoaderService start() throws IOException
    {
        return new LoaderService();
    }

    public static void main(String[] args) throws Exception
    {
        LoaderService service = start();
        System.out.println("Loader service listening on " + service.path);
        service.thread.join();
    }

    @Override
    public void close() throws IOException
    {
        server.close();
        Files.deleteIfExists(path);
    }

    /** Where the socket of a pipe name lies. */
    static Path pipe(String name)
    {
        String dir = System.getenv("WINPIPE_DIR");
        if (dir == null || dir.isEmpty())
            dir = System.getenv("TMPDIR");
        if (dir == null || dir.isEmpty())
            dir = "/tmp";
        return Paths.get(dir, name);
    }

    /** Listens on a pipe, after removing a stale socket of that name. */
    static ServerSocketChannel listen(String name) throws IOException
    {
        Path p = pipe(name);
        Files.createDirectories(p.getParent());
        Files.deleteIfExists(p);
        ServerSocketChannel channel = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        channel.bind(UnixDomainSocketAddress.of(p));
        return channel;
    }

    private void serve()
    {
        while (server.isOpen()) {
            try (SocketChannel client = server.accept()) {
                ByteBuffer message = ByteBuffer.allocate(37);
                while (message.hasRemaining() && client.read(message) >= 0) {
                }
                String text = new String(message.array(), 0, message.position(), StandardCharsets.UTF_8);
                if (text.length() == 37 && text.charAt(0) == 'w')
                    Session.start("BclEcPipe_" + text.substring(1));
            } catch (IOException e) {
                if (server.isOpen())
                    System.err.println("Loader service: " + e);
            }
        }
    }
}
