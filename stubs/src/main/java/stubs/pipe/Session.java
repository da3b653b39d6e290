/*
 * Stand-in for the vendor's converter process: serves one client of 014's IPC on one pipe,
 * speaking its protocol. A frame is a 4-byte little-endian length and a payload. A request is a
 * function code, object id and member number, then the arguments; a reply is FuncReturn, a
 * result code (0 or one of 014's hrError) and the results. During a conversion each page is
 * announced with CallbackPageStart, whose answer may cancel it, and the end with
 * CallbackFinished. Members are numbered as in 014's PDF2Word; it converts with the Engine. No
 * licence key can be checked here, so the licence key property is always refused.
 */
package stubs.pipe;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;

import stubs.Engine;

final class Session
{
    static final int FuncCallMethod = 0xcafebabe, FuncSetProperty = 0xface00f0,
        FuncGetProperty = 0xface11f1, FuncQuit = 0x000effff, FuncEventReturn = 0x0001deed,
        FuncReturn = 0x000faded, CallbackPageStart = 0xdecadea4, CallbackFinished = 0xdecadea5;

    static final int ERROR_INVALID_PARAM = -2147155964, ERROR_INTERNAL = -2147155962,
        ERROR_INVALID_LICENSE_KEY = -2147155957, ERROR_USER_CANCEL = -2147155954;

    static final int PROP_LICENSE_KEY = 1, PROP_OUTPUT_DOCUMENT_FORMAT = 28, PROP_LAST_WARNINGS = 40;
    static final int METHOD_CONVERT_TO_WORD = 2, PROP_NUMBER_OF_PAGES = 3, METHOD_CONVERT_TO_WORD2 = 5,
        METHOD_CONVERT_TO_WORD3 = 6, METHOD_SET_ADVANCED_OPTION = 35, METHOD_IS_TEXT_PRESENT = 38;

    private final SocketChannel channel;
    /** The arguments of each property set, kept as they came. */
    private final Map<Integer, byte[]> properties = new HashMap<>();
    private final Map<String, String> advancedOptions = new HashMap<>();
    /** The cnvWarnings flags of the last conversion: the stand-in skips nothing. */
    private int lastWarnings;

    private Session(SocketChannel channel)
    {
        this.channel = channel;
    }

    /** Listens on the pipe, and serves the first client that connects to it. */
    static void start(String pipeName) throws IOException
    {
        ServerSocketChannel server = LoaderService.listen(pipeName);
        Thread thread = new Thread(() -> {
            try (SocketChannel client = server.accept()) {
                server.close();
                Files.deleteIfExists(LoaderService.pipe(pipeName));
                new Session(client).serve();
            } catch (IOException e) {
                // the client went away
            }
        }, "converter-" + pipeName);
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() throws IOException
    {
        for (ByteBuffer request; (request = receive()) != null;) {
            int func = request.getInt();
            request.getInt(); // object id: one object a session
            int member = request.getInt();
            send(handle(func, member, request));
            if (func == FuncQuit)
                return;
        }
    }

    private Reply handle(int func, int member, ByteBuffer args) throws IOException
    {
        if (func == FuncQuit)
            return new Reply(0);
        if (func == FuncSetProperty) {
            if (member == PROP_LICENSE_KEY)
                return new Reply(ERROR_INVALID_LICENSE_KEY);
            properties.put(member, Arrays.copyOfRange(args.array(), args.position(), args.limit()));
            return new Reply(0);
        }
        if (func == FuncGetProperty) {
            if (member == PROP_NUMBER_OF_PAGES) {
                String file = string(args);
                try {
                    return new Reply(0).putInt(Engine.pageCount(file, string(args)));
                } catch (Engine.Failure f) {
                    return new Reply(f.hresult());
                }
            }
            return new Reply(0).putInt(member == PROP_LAST_WARNINGS ? lastWarnings : 0);
        }
        if (func != FuncCallMethod)
            return new Reply(ERROR_INTERNAL);
        switch (member) {
        case METHOD_CONVERT_TO_WORD: {
            String input = string(args), output = string(args);
            string(args); // temporary folder: none needed
            return convert(input, input, output, null, args.getInt(), args.getInt());
        }
        case METHOD_CONVERT_TO_WORD2: {
            String input = string(args);
            return convert(input, input, null, string(args), args.getInt(), args.getInt());
        }
        case METHOD_CONVERT_TO_WORD3:
            return convert(bytes(args), "", null, string(args), args.getInt(), args.getInt());
        case METHOD_SET_ADVANCED_OPTION: {
            String name = string(args), value = string(args);
            if (name.isEmpty())
                return new Reply(ERROR_INVALID_PARAM);
            advancedOptions.put(name, value);
            return new Reply(0);
        }
        case METHOD_IS_TEXT_PRESENT:
            try {
                String file = string(args);
                return new Reply(0).putBool(Engine.hasText(file, string(args)));
            } catch (Engine.Failure f) {
                return new Reply(f.hresult());
            }
        default:
            return new Reply(ERROR_INVALID_PARAM);
        }
    }

    /**
     * Converts page by page, announcing each page; writes the document to output, or returns it
     * where output is null.
     */
    private Reply convert(Object input, String fileName, String output, String password, int first, int last)
        throws IOException
    {
        int code = 0;
        byte[] document = null;
        try (PDDocument pdf = Engine.open(input, password)) {
            int[] range = Engine.range(pdf, first, last);
            StringBuilder text = new StringBuilder();
            for (int page = range[0]; page <= range[1] && code == 0; page++) {
                if (pageStart(page, pdf.getNumberOfPages(), fileName) == -1)
                    code = ERROR_USER_CANCEL;
                else
                    text.append(Engine.text(pdf, page, page));
            }
            if (code == 0) {
                int format = properties.containsKey(PROP_OUTPUT_DOCUMENT_FORMAT)
                    ? ByteBuffer.wrap(properties.get(PROP_OUTPUT_DOCUMENT_FORMAT)).order(ByteOrder.LITTLE_ENDIAN).getInt()
                    : 1;
                document = format == 3 || format == 11 ? Engine.docx(text.toString()) : Engine.rtf(text.toString());
                if (output != null)
                    Engine.write(output, document);
                lastWarnings = 0;
            }
        } catch (Engine.Failure f) {
            code = f.hresult();
        }
        send(new Reply(CallbackFinished, code));
        receive();
        Reply reply = new Reply(code);
        return code == 0 && output == null ? reply.putBytes(document) : reply;
    }

    /** Announces a page and answers what the client said: 0 goes on, -1 cancels. */
    private int pageStart(int page, int pages, String fileName) throws IOException
    {
        send(new Reply(CallbackPageStart, page).putInt(pages).putString(fileName));
        ByteBuffer answer = receive();
        if (answer == null || answer.getInt() != FuncEventReturn)
            throw new EOFException("No answer to the page start");
        return answer.getInt();
    }

    private static String string(ByteBuffer in)
    {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(ByteBuffer in)
    {
        byte[] b = new byte[in.getInt()];
        in.get(b);
        return b;
    }

    /** The next frame's payload, or null at the end of the connection. */
    private ByteBuffer receive() throws IOException
    {
        ByteBuffer length = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        if (!fill(length))
            return null;
        ByteBuffer payload = ByteBuffer.allocate(length.getInt(0)).order(ByteOrder.LITTLE_ENDIAN);
        if (!fill(payload))
            throw new EOFException("Frame cut short");
        return payload.flip();
    }

    private boolean fill(ByteBuffer b) throws IOException
    {
        while (b.hasRemaining()) {
            if (channel.read(b) < 0)
                return false;
        }
        return true;
    }

    private void send(Reply reply) throws IOException
    {
        byte[] payload = reply.out.toByteArray();
        ByteBuffer frame = ByteBuffer.allocate(4 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(payload.length).put(payload).flip();
        while (frame.hasRemaining())
            channel.write(frame);
    }

    /** A message to the client: a code, then values, little-endian. */
    private static final class Reply
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Reply(int code)
        {
            this(FuncReturn, code);
        }

        Reply(int op, int value)
        {
            putInt(op).putInt(value);
        }

        Reply putInt(int v)
        {
            out.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array());
            return this;
        }

        Reply putBool(boolean v)
        {
            out.write(v ? 1 : 0);
            return this;
        }

        Reply putBytes(byte[] b)
        {
            putInt(b.length);
            out.writeBytes(b);
            return this;
        }

        Reply putString(String s)
        {
            return putBytes(s.getBytes(StandardCharsets.UTF_8));
        }
    }
}
