package stubs.pipe;

import java.io.Closeable;
import java.io.IOException;

/** Test input: a loader service that takes each request and starts no converter. */
public final class SilentLoader
{
    /** Listens on the loader pipe and answers nothing until closed. */
    public static Closeable start() throws IOException
    {
        return LoaderService.listen(LoaderService.LOADER_PIPE);
    }
}
